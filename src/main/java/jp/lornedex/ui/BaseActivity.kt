/*
 * Holds behaviour shared by the app's activities: a version check on every resume, event-bus
 * handling for authentication and version errors, and helpers for dialogs, web views, browsers and
 * in-app review. Each onResume starts an asynchronous version request and registers the activity
 * on the default EventBus, and onPause unregisters it, so events reach only activities that are
 * currently registered. When the version response is judged invalid, an InvalildVersionEvent is
 * posted and onInvalidVersion shows a maintenance or update dialog. An AuthenticateEvent clears
 * stored data and restarts the app from SplashActivity.
 */
package jp.lornedex.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat

import com.google.android.play.core.review.ReviewManagerFactory

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.enums.InvalidVersionType
import jp.lornedex.eventbus.AuthenticateEvent
import jp.lornedex.eventbus.InvalildVersionEvent
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.VersionInfo
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.ui.competitionfavorite.SelectFavoriteCompetitionActivity
import jp.lornedex.ui.favorite.FavoriteActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import jp.lornedex.ui.universityfavorite.PrefectureListActivity
import jp.lornedex.ui.universityfavorite.RegionListActivity
import jp.lornedex.ui.universityfavorite.UniversityListActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.ui.userprofileconfirm.UserProfileConfirmActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.utill.showDialog
import jp.lornedex.utill.showNoButtonDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this !is SplashActivity &&
            this !is TutorialActivity &&
            this !is AgreementActivity &&
            this !is GuidanceActivity &&
            this !is UserProfileActivity &&
            this !is FavoriteActivity &&
            this !is RegionListActivity &&
            this !is PrefectureListActivity &&
            this !is UniversityListActivity &&
            this !is SelectFavoriteCompetitionActivity &&
            this !is UserProfileConfirmActivity &&
            this !is MyChannelActivity &&
            this !is NewsListActivity
        ) {

        }
    }

    override fun onResume() {
        super.onResume()

        // バージョンチェック
        getVersionInfo()

        // This registration is paired with the unregister in onPause, and EventBus rejects
        // registering the same subscriber twice, so both calls have to stay in this resume/pause
        // pair.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()

        // After this, an event posted while the activity is in the background, including a late
        // version result, reaches only activities registered at that moment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 最新バージョン情報を取得する
     */
    private fun getVersionInfo() {
        // The installed package's versionName is captured here and compared with the server's data
        // inside the callback.
        val currentVersion = packageManager.getPackageInfo(packageName, 0).versionName

        DataModule.versionInfoRepository.getVersionInfo()
            .enqueue(object : Callback<VersionInfo> {
                override fun onResponse(call: Call<VersionInfo>, response: Response<VersionInfo>) {
                    // A null body, as Retrofit gives for an error response, ends the check without
                    // any dialog.
                    val versionInfo = response.body() ?: return

                    // A null result from verifyVersion, which means no invalid type was found,
                    // also ends the check here.
                    val invalidType = InvalidVersionType.verifyVersion(versionInfo, currentVersion)
                        ?: return
                    // The event goes to every registered subscriber on the default bus, so the
                    // activity resumed at that time shows the dialog through onInvalidVersion.
                    EventBus.getDefault().post(InvalildVersionEvent(versionInfo, invalidType))
                }

                override fun onFailure(call: Call<VersionInfo>, t: Throwable) {
                    Log.e("AppLifecycle", "api onFailure")
                }
            })
    }

    /**
     * アップデートページを開く
     */
    private fun openUpdateLink(url: String) {
        // An empty URL, which showVersionErrorDialog passes when the server sends none, opens
        // nothing.
        if (url.isNotEmpty()) {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * バージョン不正時のエラーダイアログを表示する
     */
    private fun showVersionErrorDialog(event: InvalildVersionEvent) {
        val closeEventListener = DialogInterface.OnClickListener { _, _ ->
            openUpdateLink(event.versionInfo.url ?: "")
        }

        // A maintenance value equal to MAINTENANCE.errorValue gets a dialog without buttons; any
        // other invalid state gets an ok button that opens the update URL.
        if (event.versionInfo.maintenance == InvalidVersionType.MAINTENANCE.errorValue) {
            showNoButtonDialog(
                message = event.versionInfo.message ?: " "
            )
        } else {
            // Both the cancel button and cancelable follow dialogCancelable, so a non-cancelable
            // type shows only ok and passes cancelable as false.
            showDialog(
                message = event.versionInfo.message ?: " ",
                positiveButtonText = "ok",
                positiveListener = closeEventListener,
                negativeButtonText = if (event.invalidType.dialogCancelable) "cancel" else null,
                cancelable = event.invalidType.dialogCancelable
            )
        }
    }

    /**
     * Starts WebviewActivity with the header, URL and withdrawal flag as extras under these keys;
     * isWithdrawalUrl defaults to false.
     */
    fun openWebview(header: String, url: String, isWithdrawalUrl: Boolean = false) {
        val intent = Intent(this, WebviewActivity::class.java).apply {
            putExtra("jp.lornedex.header", header)
            putExtra("jp.lornedex.webview_url", url)
            putExtra("is_withdrawal_url", isWithdrawalUrl)
        }
        startActivity(intent)
    }

    fun openReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()

        // The review flow launches only if the request for review info succeeded; a failed request
        // is dropped without notice.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(this, task.result)
            }
        }
    }

    /**
     * Shows a single OK button with no listener, and the dialog can be dismissed.
     */
    fun showErrorMessageDialog(message: String) {
        showDialog(
            message = message,
            positiveButtonText = resources.getString(R.string.ok),
            positiveListener = null,
            negativeButtonText = null,
            cancelable = true
        )
    }

    fun showInfoMessageDialog(
        message: String,
        positiveButtonTitle: String,
        listener: DialogInterface.OnClickListener?
    ) {

        showDialog(
            message = message,
            positiveButtonText = positiveButtonTitle,
            positiveListener = listener,
            negativeButtonText = null,
            cancelable = true
        )
    }

    fun openBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openChromeCustomTab(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        // The null session binder under EXTRA_SESSION is what marks a plain ACTION_VIEW intent as
        // a Custom Tabs request for browsers that support them.
        if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            val bundle = Bundle()
            BundleCompat.putBinder(bundle, CustomTabsIntent.EXTRA_SESSION, null)
            intent.putExtras(bundle)
        }

        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
        intent.putExtras(Bundle())

        intent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, 0)

        intent.data = Uri.parse(url)

        // The activity itself is the starting context, so no new-task flag is needed.
        ContextCompat.startActivity(this, intent, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 認証エラー
     */
    @Subscribe
    open fun onAuthenticate(event: AuthenticateEvent) {
        // Preferences are cleared first, so the restart below begins from cleared stored data.
        PreferencesManager(this).clearData()
        // Subscribers use EventBus's default posting mode and run on whatever thread posted the
        // event, so the navigation is moved onto the UI thread.
        runOnUiThread {
            val intent = Intent(this, SplashActivity::class.java)
            // These flags clear the existing task so SplashActivity becomes its only activity, and
            // finish ends this one as well.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * バージョン不正
     */
    @Subscribe
    open fun onInvalidVersion(event: InvalildVersionEvent) {
        // Runs on the thread that posted the event; for events from getVersionInfo that is
        // Retrofit's callback thread, which is the main thread on Android.
        showVersionErrorDialog(event)
    }

    companion object
}
