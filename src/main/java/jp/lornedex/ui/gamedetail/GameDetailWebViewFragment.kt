/*
 * Shows one game's detail page in a WebView and bridges that page to native screens. newInstance
 * stores the event id and title as arguments, and setupView reads them back to build the page URL.
 * A query flag is added to the URL when MyApplication.isFreeAccount holds true. The WebViewClient
 * handles two custom-scheme links natively: the plan link opens PlanSelectionActivity, and the
 * share link pauses the page's player and then opens a share sheet. The WebChromeClient lays the
 * page's full-screen view over the whole activity in landscape and restores the window when that
 * view is hidden.
 */
package jp.lornedex.ui.gamedetail

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.lornedex.MyApplication
import jp.lornedex.R
import jp.lornedex.databinding.FragmentGameDetailWebviewBinding
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.utill.removeFragmentFromParent

class GameDetailWebViewFragment : BaseFragment() {

    companion object {
        private const val KEY_EVENT_ID = "KEY_EVENT_ID"
        private const val KEY_EVENT_TITLE = "KEY_EVENT_TITLE"

        /**
         * Arguments survive fragment recreation, so building the fragment here keeps the id and
         * title that setupView reads.
         */
        fun newInstance(eventId: Int, title: String): GameDetailWebViewFragment {
            val args = Bundle()
            args.putInt(KEY_EVENT_ID, eventId)
            args.putString(KEY_EVENT_TITLE, title)
            val fragment = GameDetailWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in onCreate, which runs before onCreateView, so setupView can already set gameId and
     * call getGameDetail on it.
     */
    private lateinit var viewModel: GameDetailViewModel

    /**
     * Set in onCreateView. pausePlayerControl, called from onPause, reads it, so onPause must not
     * run before the view exists.
     */
    lateinit var binding: FragmentGameDetailWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GameDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentGameDetailWebviewBinding>(inflater, R.layout.fragment_game_detail_webview, container, false)!!
        setupView()
        return binding.root
    }
    override fun onPause() {
        super.onPause()
        // Stops in-page playback whenever the fragment leaves the foreground.
        pausePlayerControl()
    }

    private fun setupView() {
        // Missing arguments give an empty title and id 0, so the URL would end in /game/0.
        val title = arguments?.getString(KEY_EVENT_TITLE) ?: ""
        val eventId = arguments?.getInt(KEY_EVENT_ID) ?: 0
        // gameId is set before getGameDetail at the end of setupView uses it.
        viewModel.gameId = eventId
        var url = "https://exampleapp.example/game/$eventId"

        val isFreeAccount = MyApplication.isFreeAccount
        // Comparing with true treats a null value the same as false.
        if (isFreeAccount.value == true) {
            // For example, event 12 on a free account loads the /game/12 path with ?islock=1
            // appended.
            url += "?islock=1"
        }

        Log.d("URL", url)

        binding.viewWebviewHeader.txtTitle.text = title
        binding.viewWebviewHeader.btnBack.setOnClickListener {
            removeFragmentFromParent(parentFragmentManager, this)
        }

        val webSettings = binding.wvContent.settings
        // Adds a marker to the default user agent, so the page can tell that it is running inside
        // the app.
        webSettings.userAgentString = webSettings.userAgentString + " EXAMPLEAPP_APP"
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        // JavaScript is required by pausePlayerControl, which runs its script through
        // evaluateJavascript.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        binding.wvContent.webViewClient = object : WebViewClient() {
            // App action links from the page are handled natively
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning true stops the WebView from trying to load the custom-scheme URL
                // itself.
                if (url != null && url.startsWith("exampleapp-app://action/plan")) {
                    startActivity(PlanSelectionActivity.createIntent(requireContext()))
                    return true
                }
                if (url != null && url.startsWith("exampleapp-app://action/share")) {
                    pausePlayerControl()
                    // The detail is null until getGameDetail has delivered a response, and in that
                    // case null is passed on to the share sheet.
                    ShareBottomSheetFragment.show(childFragmentManager, null, viewModel.eventDetailReasponse.value?.detail, false)
                    return true
                }
                // Any other link keeps the WebView's default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            // This field is non-null only while a full-screen view is attached to the decor view.
            private var mCustomView: View? = null
            private var mCustomViewCallback: CustomViewCallback? = null
            private var mOriginalSystemUiVisibility = 0
            private var mOriginalOrientation = 0

            override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
                // A second show request while a view is already showing only closes the current
                // one.
                if (mCustomView != null) {
                    onHideCustomView()
                    return
                }
                mCustomView = paramView
                mOriginalSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                // The current orientation is saved before landscape is forced, so onHideCustomView
                // can put it back.
                mOriginalOrientation = requireActivity().requestedOrientation
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                mCustomViewCallback = paramCustomViewCallback
                (requireActivity().window.decorView as FrameLayout)
                    .addView(mCustomView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // API 30 and later hide the bars through the insets controller, and older versions
                // use the system UI visibility flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requireActivity().window.insetsController?.hide(
                        android.view.WindowInsets.Type.statusBars()
                                or android.view.WindowInsets.Type.navigationBars()
                    )
                    requireActivity().window.insetsController?.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                } else {
                    requireActivity().window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }

            override fun onHideCustomView() {
                // requireActivity throws when the fragment is detached, so the guard returns
                // before any window access.
                if (activity == null || !isAdded) {
                    return
                }
                (requireActivity().window.decorView as FrameLayout).removeView(mCustomView)
                mCustomView = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requireActivity().window.insetsController?.show(
                        android.view.WindowInsets.Type.statusBars()
                                or android.view.WindowInsets.Type.navigationBars()
                    )
                    requireActivity().window.insetsController?.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_DEFAULT

                } else {
                    requireActivity().window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                requireActivity().requestedOrientation = mOriginalOrientation
                // Tells the WebView that the full-screen view is gone. The callback is then
                // cleared so that the next show starts fresh.
                mCustomViewCallback!!.onCustomViewHidden()
                mCustomViewCallback = null
            }
        }
        binding.wvContent.loadUrl(url)
        // The page load and the detail request run independently. The share handler reads whatever
        // detail has arrived by the time the link is tapped.
        viewModel.getGameDetail()
    }

    private fun pausePlayerControl() {
        // The call works only if the loaded page defines this object, and the script's result is
        // discarded.
        val js = "INIPlayerController.pause();"
        binding.wvContent.evaluateJavascript(js, null)
    }
}
