/*
 * Applies a loaded event detail to GameDetailFragment, doing nothing once the fragment is
 * detached. When the detail's multi_angle flag equals 1 it hides the progress bar and shows an
 * error dialog. Otherwise it fills the header, overview and participant settings, sets up the
 * video and ad targeting, and loads the multi-angle web view with the detail's video_id. Both
 * branches first refresh the premium-only view. The companion functions take the fragment
 * explicitly: onDialogConfirm leaves the screen, and collapseOverview measures the overview after
 * layout.
 */
package jp.lornedex.ui.gamedetail

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import jp.lornedex.R
import jp.lornedex.remote.model.response.EventDetailReasponse
import jp.lornedex.ui.BaseActivity
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.showDialog

internal class EventDetailObserver(private val fragment: GameDetailFragment) :
    (EventDetailReasponse) -> Unit {
    override fun invoke(event: EventDetailReasponse) {
        // Results that arrive after the fragment is detached are dropped, because its resources
        // and host activity are only usable while it is added.
        if (fragment.isAdded) {
            fragment.setPremiumOnlyView()
            // A null detail fails this check and takes the else branch, where each field read then
            // yields null.
            if (event.detail?.multi_angle == 1) {
                // The dialog's only button goes through GameDetailDialogListener with code 0, and
                // the dialog can be cancelled.
                fragment.binding.progress.visibility = View.GONE
                (fragment.activity as BaseActivity).showDialog(
                    message = fragment.resources.getString(R.string.api_fail),
                    positiveButtonText = fragment.resources.getString(R.string.ok),
                    positiveListener = GameDetailDialogListener(fragment, 0),
                    negativeButtonText = null,
                    cancelable = true)
            } else {
                fragment.binding.progress.visibility = View.GONE

                event.detail?.run {
                    // Puts each comma separated member on its own line, so "A,B" becomes "A" and
                    // "B" on two lines. The response object itself is changed, so later readers
                    // see the converted text.
                    this.member_text = event.detail?.member_text?.replace(",", "\n")
                }
                fragment.binding.txtParticipants.maxLines = 5
                // The overview is reset to an unellipsized three-line state before the post below
                // measures it. collapseOverview then adds the end ellipsis.
                fragment.binding.txtOverview.ellipsize = null
                fragment.binding.txtHideOverview.visibility = View.GONE
                fragment.binding.txtOverview.maxLines = 3
                // Line count is only known after layout, so check it on the next frame
                fragment.binding.txtOverview.post(GameDetailSwitchRunnable(fragment, 0))

                fragment.binding.viewHeader.txtTitle.text = event.detail?.game_name

                fragment.setupBrightCoreVideo()

                AdsUtils.sendCustomTargetingAdsGameDetail("game_detail", fragment.viewModel)
                // Stored on the fragment for later use and may be null when the detail is missing.
                fragment.competitionId = event.detail?.competition_id
                fragment.binding.multiAngleWebview.settings.loadWithOverviewMode = true
                fragment.binding.multiAngleWebview.settings.useWideViewPort = true
                fragment.binding.multiAngleWebview.settings.setSupportZoom(false)
                // The multi-angle page is loaded with JavaScript on and zoom off. The wide
                // viewport and overview mode fit the page to the view's width.
                fragment.binding.multiAngleWebview.settings.javaScriptEnabled = true

                fragment.binding.multiAngleWebview.loadUrl("https://dev.example/multiangle?url=${event.detail?.video_id}")
                fragment.binding.multiAngleWebview.setInitialScale(1)
            }

        }
    }

    companion object {
        @JvmStatic
        fun onDialogConfirm(fragment: GameDetailFragment, dialog: DialogInterface, which: Int) {
            // dialog and which are ignored; confirming only runs the fragment's back handling.
            fragment.onBackPressed()
        }

        @JvmStatic
        fun collapseOverview(fragment: GameDetailFragment) {
            // Must run after layout, since lineCount is 0 before that and the show-all link would
            // stay hidden. For example, 4 laid-out lines show the link and 3 hide it.
            fragment.overviewLineCount = fragment.binding.txtOverview.lineCount
            fragment.binding.txtOverview.ellipsize = TextUtils.TruncateAt.END
            fragment.binding.txtShowAllOverview.visibility =
                if (fragment.overviewLineCount > 3) View.VISIBLE else View.GONE
        }
    }
}
