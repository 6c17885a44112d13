/*
 * Shows a bottom sheet that shares either the app itself or one game, chosen by the is_top_share
 * flag in the fragment arguments. show() packs the flag and an EventDetail into the arguments, and
 * the getters read them back on each access. onCreateDialog inflates the binding and wires each
 * button to a handler. Each handler builds a link or text from the flag or the game id through
 * DataModule, then hands it to the clipboard, the system chooser, or the Facebook, LINE or Twitter
 * SDK or app. When Facebook, LINE or Twitter is not installed, its handler opens that app's store
 * page instead.
 */
package jp.lornedex.ui.gamedetail

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.ShareApi
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.tweetcomposer.ComposerActivity

import java.net.URLEncoder

import jp.lornedex.R
import jp.lornedex.databinding.FragmentBottomSheetShareBinding
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.EventDetail
import jp.lornedex.utill.getBitmapFromDrawable
import jp.lornedex.utill.getImageURIFromBitmap

class ShareBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on each access, so it is null when show() got null or the arguments
     * are missing.
     */
    private val eventDetail: EventDetail?
        get() = arguments?.getSerializable("event_detail") as EventDetail?

    lateinit var binding: FragmentBottomSheetShareBinding

    /**
     * A new instance is created on each Facebook tap and registered with both LoginManager and the
     * ShareDialog.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Defaults to false without arguments, which selects the game-sharing branch in every handler.
     */
    private val isTopShare: Boolean
        get() = arguments?.getBoolean("is_top_share") ?: false

    /**
     * Shared by ShareDialog and ShareApi.share in shareFacebook; each outcome is only logged, and
     * nothing else happens.
     */
    private val shareCallback = object : FacebookCallback<Sharer.Result> {

        override fun onSuccess(result: Sharer.Result) {
            Log.d("HelloFacebook", "success")
        }

        override fun onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        override fun onError(error: FacebookException) {
            Log.d("HelloFacebook", "error")
        }
    }

    companion object {
        /**
         * The tag goes straight to FragmentManager.show. When isTopShare is true, every handler
         * shares the app link and eventDetail is not read.
         */
        fun show(fragmentManager: FragmentManager, tag: String?, eventDetail: EventDetail?, isTopShare: Boolean) {
            // eventDetail and isTopShare travel in the arguments, so they are restored when the
            // system recreates the sheet.
            ShareBottomSheetFragment().apply {
                val arguments = Bundle()
                this.arguments = arguments
                arguments.putSerializable("event_detail", eventDetail)
                arguments.putBoolean("is_top_share", isTopShare)
            }.run {
                show(fragmentManager, tag)
            }
        }
    }

    /**
     * In game mode without a game id the url is null, so nothing is copied and no toast appears.
     */
    private fun copyLink() {

        val url: String? = if (isTopShare) {
            "https://app.adjust.com/1tk84ja"
        } else {
            eventDetail?.id?.let { DataModule.getWebGameUrl(it) }
        }

        if (url != null) {
            // When the service lookup yields null, the safe call skips setting the clip but the
            // toast below still shows.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("label", url)
            clipboard?.primaryClip = clip

            Toast.makeText(requireContext(), requireContext().getString(R.string.copy_link_successfully), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Produces three lines: tournament name, game name, web game link. A missing tournament or
     * game name is interpolated as the text null.
     */
    private fun getDefaultOSShareGameText(gameId: Int, eventDetail: EventDetail?) : String {
        val link = DataModule.getWebGameUrl(gameId)
        val tournamentName = eventDetail?.tournament?.name
        val gameName = eventDetail?.game_name
        return "$tournamentName\n$gameName\n$link"
    }

    /**
     * Produces game name, link, app hashtag, then competition and tournament each prefixed with #.
     * For game A, competition B and tournament C the result is A, the link, the hashtag, #B and #C
     * on five lines.
     */
    private fun getShareGameText(gameId: Int, eventDetail: EventDetail?): String {
        val link = DataModule.getWebGameUrl(gameId)
        val gameName = eventDetail?.game_name
        val competitionName = eventDetail?.competition_name
        val tournamentName = eventDetail?.tournament?.name
        return "${gameName}\n${link}\n${getString(R.string.lornedex_hashtag)}\n#$competitionName\n#$tournamentName"
    }

    /**
     * App share text followed on the next line by the fixed app link, the same link copyLink and
     * shareFacebook use in top mode.
     */
    private fun getShareAppText(): String {
        return getString(R.string.share_app_text) + "\n" + "https://app.adjust.com/1tk84ja"
    }

    /**
     * The non-null assertion depends on && short-circuiting: the token is read only after it was
     * reported active.
     */
    private fun hasPublishPermission(): Boolean {
        return AccessToken.isCurrentAccessTokenActive()
                && AccessToken.getCurrentAccessToken()!!.permissions.contains("publish_actions")
    }

    /**
     * Must run after binding is assigned in onCreateDialog.
     */
    private fun setupView() {
        binding.btnShareTwitter.setOnClickListener { shareTwitter() }
        binding.btnShareFacebook.setOnClickListener { shareFacebook() }
        binding.btnShareLine.setOnClickListener { shareLine() }
        binding.btnCopyLink.setOnClickListener { copyLink() }
        binding.btnShareOthers.setOnClickListener { shareDefaultOS() }
    }

    private fun shareDefaultOS() {
        var shareIntent: Intent? = null
        if (isTopShare) {
            val subject = "${getShareAppText()}\n${getString(R.string.lornedex_hashtag)}"
            // If the drawable or its bitmap conversion is null, shareIntent stays null and no
            // chooser opens.
            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_launcher)?.let { icon ->
                getBitmapFromDrawable(requireActivity(), icon)?.let { bitmap ->
                    val uri = getImageURIFromBitmap(requireActivity(), bitmap)
                    shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, subject)
                        putExtra(Intent.EXTRA_STREAM, uri)
                        setType("*/*")
                    }
                }

            }
        } else {
            eventDetail?.id?.let { gameId ->
                val subject = getDefaultOSShareGameText(gameId, eventDetail)
                shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, subject)
                    setType("text/plain")
                }

            }
        }
        // Only launches when one of the branches above produced an intent.
        shareIntent?.let {
            startActivity(Intent.createChooser(it, resources.getString(R.string.share_title)))
        }

    }

    private fun shareFacebook() {
        // A non-null launch intent is used as the test that the Facebook app is installed.
        if (requireActivity().packageManager.getLaunchIntentForPackage("com.facebook.katana") != null) {
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    TODO()
                }

                override fun onCancel() {
                    TODO()
                }

                override fun onError(error: FacebookException) {
                    TODO()
                }
            })

            // The dialog reports its outcome through shareCallback via the callbackManager created
            // above.
            val shareDialog = ShareDialog(requireActivity())
            shareDialog.registerCallback(callbackManager!!, shareCallback)


            val shareLinkContent: ShareContent<*, *>?
            val url = if (isTopShare) {
                "https://app.adjust.com/1tk84ja"
            } else {
                eventDetail?.id?.let { DataModule.getWebGameUrl(it) }
            }
            if (url != null) {
                shareLinkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()

                // The dialog is preferred. The direct ShareApi post is tried only with a current
                // profile and publish permission; otherwise the tap does nothing.
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    shareDialog.show(shareLinkContent)
                } else if (Profile.getCurrentProfile() != null && hasPublishPermission()) {
                    ShareApi.share(shareLinkContent, shareCallback)
                }
            }
        } else {
            // The market scheme URI opens an installed store app. ActivityNotFoundException means
            // none is present, so the web store URI is opened instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreSchemeUri("com.facebook.katana")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreWebUri("com.facebook.katana")
                    )
                )
            }
        }
    }

    /**
     * The whole message is form-encoded with URLEncoder, so spaces become + and newlines %0A, and
     * it is passed as the text query of the LINE share URL.
     */
    private fun shareLine() {
        if (requireActivity().packageManager.getLaunchIntentForPackage("jp.naver.line.android") != null) {
            val url = if (isTopShare) {
                val text = getShareAppText()
                URLEncoder.encode(text, "utf-8")
            } else {
                eventDetail?.id?.let { gameId ->
                    val text = getShareGameText(gameId, eventDetail)
                    URLEncoder.encode(text, "utf-8")
                }
            }
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                // Opened as a VIEW intent, so the LINE app or a browser resolves the link.
                intent.data = Uri.parse("https://line.me/R/share?text=$url")
                startActivity(intent)
            }
        } else {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreSchemeUri("jp.naver.line.android")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreWebUri("jp.naver.line.android")
                    )
                )
            }
        }
    }

    /**
     * Uses the existing Twitter session when there is one; otherwise it authorizes first and
     * continues in the callback.
     */
    private fun shareTwitter() {
        if (requireActivity().packageManager.getLaunchIntentForPackage("com.twitter.android") != null) {
            val twitterAuthClient = TwitterAuthClient()

            //check if user is already authenticated or not
            val session = TwitterCore.getInstance().sessionManager.activeSession
            if (session == null) {
                // Authorization completes asynchronously. The composer opens only if the result
                // carries session data, and a failure is only logged.
                twitterAuthClient.authorize(requireActivity(), object : Callback<TwitterSession>() {
                    override fun success(result: Result<TwitterSession>?) {
                        result?.data?.let {
                            shareTwitterUsingNativeComposer(it)
                        }
                    }

                    override fun failure(exception: TwitterException) {
                        Log.e("Twitter", "Failed to authenticate user " + exception.message)

                    }
                })
            } else {
                shareTwitterUsingNativeComposer(session)
            }
        } else {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreSchemeUri("com.twitter.android")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        DataModule.getPlayStoreWebUri("com.twitter.android")
                    )
                )
            }
        }
    }

    /**
     * Top mode builds the composer intent synchronously into firstComposer. Game mode loads the
     * header image with Picasso and starts its own composer from the load callback, so
     * firstComposer stays null there.
     */
    private fun shareTwitterUsingNativeComposer(twitterSession: TwitterSession) {
        val url: String?
        var firstComposer: Intent? = null
        if (isTopShare) {
            url = getShareAppText()
            val subject = "${url}\n${getString(R.string.lornedex_hashtag)}"
            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_launcher)?.let { icon ->
                getBitmapFromDrawable(requireActivity(), icon)?.let { bitmap ->
                    val iconUri = getImageURIFromBitmap(requireActivity(), bitmap)
                    firstComposer = ComposerActivity.Builder(requireContext())
                        .session(twitterSession)
                        .image(iconUri)
                        .text(subject)
                        .createIntent()

                }
            }
        } else {
            eventDetail?.id?.let { gameId ->
                val subject = getShareGameText(gameId, eventDetail)

                // Loading is asynchronous, so the composer below opens only after the header image
                // arrives.
                val picasso = Picasso.with(requireContext())
                picasso
                    .load(eventDetail?.header_image)
                    .into(object: Target {
                        // Without a loaded image no composer opens for the game.
                        override fun onBitmapFailed(errorDrawable: Drawable?) {

                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // A sheet dismissed before the image arrived has no activity left
                            // to start the composer from, so nothing happens then.
                            if (!isAdded) return
                            bitmap?.let {
                                // The composer takes an image URI, so the bitmap is written out
                                // and referenced by URI.
                                val reqUri = getImageURIFromBitmap(requireActivity(), bitmap)

                                val composer = ComposerActivity.Builder(requireContext())
                                    .session(twitterSession)
                                    .image(reqUri)
                                    .text(subject)
                                    .createIntent()

                                requireActivity().startActivity(composer)
                            }
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }
                    })
            }
        }

        // Set only in top mode, and only when the icon drawable and bitmap conversion both
        // succeeded.
        if (firstComposer != null) {
            requireActivity().startActivity(firstComposer)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the root becomes the dialog content directly below.
        binding = DataBindingUtil
            .inflate(
                requireActivity()
                    .layoutInflater,
                R.layout.fragment_bottom_sheet_share,
                null,
                false
            )

        setupView()

        // The superclass supplies the BottomSheetDialog that receives the inflated layout.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.run {
                val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back presses and touches outside the sheet dismiss it.
        this.isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
    }
}
