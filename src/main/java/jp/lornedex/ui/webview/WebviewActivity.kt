/*
 * Shows a WebView screen that either renders a news item from intent extras (time, intro, HTML
 * body) or loads a URL from the launching intent, and steers login and account flows by
 * intercepting navigation. setupView configures the WebView and installs a client whose
 * shouldOverrideUrlLoading sends special URLs to other apps, to the Apple authorization page or to
 * a background token fetch, while onPageStarted and onPageFinished toggle the progress bar through
 * the shared onPageStarted flag. saveEntityIdAndToken runs on a worker thread, stores response
 * headers in the view model and calls getFans. The observers in setupViewModel then save favorites
 * and open the main or profile screen, or show error and retry dialogs.
 */
package jp.lornedex.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityWebviewBinding
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.utill.ReproProfiels
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.getExtention
import jp.lornedex.utill.showRetryAPIDialog

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException
import java.util.UUID

class WebviewActivity : BaseActivity() {

    companion object {}

    // ================================================================================
    // Variable
    // ================================================================================

    lateinit var binding: ActivityWebviewBinding
    lateinit var viewModel: WebViewViewModel
    /**
     * Set true by the client's onPageStarted and cleared at the end of every onPageFinished path,
     * so the PDF check in onPageFinished only runs when a page finishes without a start seen since
     * the previous finish.
     */
    var onPageStarted = false

    /**
     * Holds the WebView's default agent plus a fixed suffix once setupView has run, and is empty
     * before that; saveEntityIdAndToken sends the same value so its direct request matches the
     * WebView's.
     */
    private var userAgent: String = ""

    // ================================================================================
    // Overriding
    // ================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViewModel and setupView run, because both touch its
        // views.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_webview)

        // The view model is scoped to this activity, so observed data and pending calls survive
        // configuration changes.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(WebViewViewModel::class.java)

        setupViewModel()
        setupView()
    }

    /**
     * A back press walks the WebView history first and closes the screen only when there is
     * nothing to go back to; returning true consumes the event, and other keys or non-down back
     * events get the default handling.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.wvContent.canGoBack()) {
                        binding.wvContent.goBack()
                    } else {
                        finish()
                    }
                    return true
                }
                return super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Observers are bound to this activity's lifecycle; onCreate calls this once, before any API
     * result can be posted.
     */
    fun setupViewModel() {
        viewModel.onFinishedAPIGetFans.observe(this, Observer {
            // The cast keeps a null result, which then falls into the profile branch below.
            val putFansResponse = it as PutFansResponse?
            // Create new Intent and apply new task flag
            if (putFansResponse?.university != null && putFansResponse.games != null) {
                // Only when both lists are present are they stored as JSON and the main screen
                // opened; the new-task and clear-task flags drop the existing stack so back cannot
                // return to the login pages.
                PreferencesManager(this).favoriteUniversitiesJson = (
                    Gson().toJson(putFansResponse.university)
                )
                PreferencesManager(this).favoriteCompetitionsJson = (
                    Gson().toJson(putFansResponse.games)
                )
                val mainIntent = MainActivity.createIntent(this)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)

                ReproProfiels.LOGIN_STATE.sendUserProfile("ログイン")
            } else {
                // If either list is missing, the user is sent to the profile screen instead.
                val intent = UserProfileActivity.createIntent(this)
                intent.addFlags(0)
                startActivity(intent)
            }

            // In both branches finishAffinity then closes this activity and the ones below it in
            // the task.
            finishAffinity()
        })
        // A failed response hides the progress bar and shows its message, while a call failure
        // offers a retry dialog that re-runs getFans through retryGetFansAPI.
        viewModel.onFailedAPIGetFans.observe(this, Observer {
            binding.progress.visibility = View.GONE
            showErrorMessageDialog(it)
        })
        viewModel.onAPIGetFansFailure.observe(this, Observer {
            showRetryAPIDialog(this, retryGetFansAPI)
        })
        // The Apple sign-in login follows the same pattern: a failed response shows a message and
        // a call failure offers a retry through retryLoginSiwaAPI.
        viewModel.onFailedAPILoginSiwa.observe(this, Observer {
            binding.progress.visibility = View.GONE
            showErrorMessageDialog(it)
        })
        viewModel.onAPILoginSiwaFailure.observe(this, Observer {
            showRetryAPIDialog(this, retryLoginSiwaAPI)
        })
    }

    /**
     * Builds the header, WebView settings and client, then either fills the news block or loads
     * the requested URL; cookies and storage are cleared before anything loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupView() {
        val time = intent.getStringExtra("webview_time")
        val intro = intent.getStringExtra("webview_intro")
        val newsContent = intent.getStringExtra("webview_content")

        // The intro extra wins whenever it is present, even if empty; otherwise the header extra
        // supplies the title.
        binding.viewWebviewHeader.txtTitle.text =
            if (intent.hasExtra("webview_intro")) intro
            else intent.getStringExtra("jp.lornedex.header")

        binding.viewWebviewHeader.btnBack.setOnClickListener {
            // On the withdrawal-success page the header back button opens a custom-scheme deep
            // link instead; elsewhere it calls onBackPressed, which does not pass through
            // onKeyDown's history handling.
            if ("https://my.sportsportal.example/sportsportal-withdrawal-success" == binding.wvContent.url) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("univas-plus-app://action/id_delete_completion"))
                startActivity(intent)
            } else {
                onBackPressed()
            }
        }


        // Add User Agent
        userAgent = binding.wvContent.settings.userAgentString + " SPORTSPORTAL_APP"
        // Appending keeps the platform agent intact, and storing it first lets the background
        // request reuse it.
        binding.wvContent.settings.userAgentString = userAgent

        // Fix scale for large screen
        binding.wvContent.settings.loadWithOverviewMode = true
        // Together with overview mode, pages lay out in a wide viewport and are scaled to fit the
        // screen.
        binding.wvContent.settings.useWideViewPort = true

        // Enable zoom
        binding.wvContent.settings.setSupportZoom(true)

        // Enable js
        binding.wvContent.settings.javaScriptEnabled = true

        // Enable dom storage
        binding.wvContent.settings.domStorageEnabled = true
        // Runs before any URL loads so each screen starts without earlier cookies or web storage;
        // the account branch later reads only cookies set during this session.
        clearCookies()

        binding.wvContent.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // If getExtention yields pdf and the host contains the viewer host, the URL is
                // loaded again and the method returns before hiding the progress bar.
                if (!onPageStarted) {
                    val fileExtension = url?.let { it.getExtention() }
                    if (fileExtension == "pdf") {
                        val host: String? = Uri.parse(url).host
                        var showPdf = false
                        host?.let { _host ->
                            if (_host.contains("docs.google.com")) {
                                showPdf = true
                            }
                        }
                        if (showPdf) {
                            url?.let { view?.loadUrl(it) }
                            onPageStarted = false
                            return
                        }
                    }
                }

                // about:blank is loaded after the account URL is intercepted, so its finish must
                // not hide the progress bar shown for the background request.
                if (!url.equals("about:blank")) {
                    binding.progress.visibility = View.GONE
                }
                onPageStarted = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progress.visibility = View.VISIBLE
                onPageStarted = true
            }

            // Only the first matching branch runs. Branches returning true consume the navigation,
            // and the others reach the final super call, which returns false, so the WebView still
            // loads the URL.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // The query string is stripped so the cancel link matches whatever parameters
                // follow the question mark.
                val setting_url: String? = url?.split("?")?.getOrNull(0)
                when {
                    setting_url == "sportsportal-app://action/id_delete_cancel" -> {
                        finish()
                        return true
                    }
                    // Matches the account root with or without its trailing slash, but only when
                    // the intent flagged a withdrawal URL; the page opens externally and, not
                    // being consumed, also loads here.
                    url != null && ("https://my.sportsportal.example/" == url || url + "/" == "https://my.sportsportal.example/") && intent.getBooleanExtra(
                        "is_withdrawal_url",
                        false
                    ) -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view?.context?.startActivity(intent)
                    }
                    (url ?: "").startsWith("intent://") -> {

                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            fallbackUrl?.let {
                                view?.loadUrl(it)
                                return true
                            }

                            return false
                        }
                    }
                    // The account base can be changed through a system property. The root or its
                    // register page starts the token fetch: cookies are read on the UI thread, the
                    // request runs on a new thread, and the WebView is blanked.
                    System.getProperty("lornedex.accountWebUrl", "https://my.sportsportal.example/") + "account/register" == url || System.getProperty("lornedex.accountWebUrl", "https://my.sportsportal.example/") == url -> {
                        // A URL with no cookies sends an empty cookie header.
                        val cookie: String = CookieManager.getInstance().getCookie(url) ?: ""
                        url?.let {
                            binding.progress.visibility = View.VISIBLE
                            Thread {
                                saveEntityIdAndToken(it, cookie)
                            }.start()
                        }

                        view?.loadUrl("about:blank")
                        return true
                    }
                    url == "sportsportal-app://action/siwa" -> {
                        // The custom-scheme sign-in link is replaced by a freshly built Apple
                        // authorization URL.
                        view?.loadUrl(appleAuthUrl)
                        return true
                    }
                    // The Google login is handed to an external view of the app login page, and
                    // finish() leaves this screen; the navigation is not consumed.
                    url == "https://my.sportsportal.example/auth/google_oauth2" -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://my.sportsportal.example/google_login?plus_app_login=true")
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        view?.context?.startActivity(intent)

                        finish()
                    }
                    // The authorization redirect carries the response after the #, because
                    // response_mode is fragment, so the full URL goes to the view model; the
                    // navigation is not consumed.
                    url.toString().startsWith("https://app.sportsportal.example/siwa/callback") -> {
                        url?.let { viewModel.handleLoginWithApple(it, applicationContext) }
                    }
                    // Any other URL containing one of these schemes is handed to the system; all
                    // remaining URLs load in the WebView.
                    url != null -> {
                        if (url.contains("control-auoneidsetting://") ||
                            url.contains("ast-servicestart://") ||
                            url.contains("auonemkt://") ||
                            url.contains("sportsportal-app://")
                        ) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            view?.context?.startActivity(intent)
                            return true
                        }
                    }
                    else -> {
                        val fileExtension: String? = null
                        if (fileExtension == "pdf") {
                            var showPdf = false
                            val host: String? = Uri.parse(url).host
                            host?.let { _host ->
                                if (!_host.contains("docs.google.com")) {
                                    showPdf = true
                                }
                            }
                            if (showPdf) {
                                binding.progress.visibility = View.VISIBLE
                                view?.stopLoading()
                                view?.clearHistory()
                                view?.loadUrl("https://docs.google.com/viewer?url=$url")
                            }
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // A non-empty intro switches to the news layout; the HTML body uses legacy mode on API 24
        // and above and the deprecated overload below that.
        if (intent.getStringExtra("webview_intro")?.isNotEmpty() == true) {
            binding.groupTop.visibility = View.VISIBLE
            binding.txtTime.text = time
            binding.txtIntroTitle.text = intro
            binding.txtNewsContent.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        newsContent,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(newsContent)
                }
        } else {
            // Without an intro, the URL extra is loaded if present, and a missing extra leaves the
            // WebView empty.
            val url = intent.getStringExtra("jp.lornedex.webview_url")
            url?.let { binding.wvContent.loadUrl(it) }

            when (url) {
                "https://my.sportsportal.example/account/login",
                "https://www.sportsportal.example/sportsportal/faq/",
                "https://my.sportsportal.example/account/signin",
                "https://static.sportsportal.example/sportsportal/term/69.html",
                "https://static.sportsportal.example/sportsportal/term/70.html",
                "https://static.sportsportal.example/sportsportal/term/71.html",
                "https://static.sportsportal.example/sportsportal/term/73.html" -> {

                }
            }
        }

    }

    // ================================================================================
    // Method
    // ================================================================================

    private fun clearCookies() {
        // API 22 and above removes cookies asynchronously and flushes them to storage; older
        // versions use the synchronous removal and CookieSyncManager.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
        // Also clears web storage such as localStorage, so pages cannot restore a session from it.
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * It runs off the main thread because execute() blocks. It repeats the intercepted request
     * with the WebView's cookies and user agent, then reads entity_id and token from the response
     * headers.
     */
    fun saveEntityIdAndToken(url: String, cookie: String) {
        val okHttpclient: OkHttpClient = OkHttpClient.Builder().build()

        val requestBuilder = Request.Builder()

        var _url: String = url
        if (_url.startsWith("ws:", true)) {
            _url = "http:${_url.substring(3)}"
        } else if (_url.startsWith("wss:", true)) {
            _url = "https:${_url.substring(4)}"
        }
        requestBuilder.url(_url.toHttpUrl())
        val request = requestBuilder.addHeader("user-agent", userAgent)
            .addHeader("cookie", cookie)
            .build()

        val okResponse = try {
            okHttpclient.newCall(request).execute()
        } catch (e: IOException) {
            // The request failed: end the login with the error the other calls show.
            runOnUiThread {
                binding.progress.visibility = View.GONE
                showErrorMessageDialog(getString(R.string.api_fail))
            }
            return
        }
        // A missing header is stored as an empty string.
        viewModel.setEntityId(
            if (okResponse.headers.get("entity_id") != null) okResponse.headers.get("entity_id").toString() else "")
        viewModel.setToken(
            if (okResponse.headers.get("token") != null) okResponse.headers.get("token").toString() else "")
        // Both calls run on this worker thread, and the getFans results come back through the
        // observers in setupViewModel.
        viewModel.saveEntityIdAndTokenToLocal(this)
        viewModel.getFans(this)
        // Keeps the progress bar visible while getFans runs; the failure observers hide it, and
        // success navigates away.
        runOnUiThread {
            binding.progress.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputed on each read, so each use carries a new random state; the response type asks for
     * both code and id_token.
     */
    val appleAuthUrl: String
        get() {
            val builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()

            builder.appendQueryParameter("response_type", "code id_token")

            val clientId = "YOUR_SIWA_CLIENT_ID"
            builder.appendQueryParameter("client_id", clientId)

            // This must start with the prefix matched in shouldOverrideUrlLoading so the callback
            // is intercepted there.
            val redirectUri = "https://app.sportsportal.example/siwa/callback"
            builder.appendQueryParameter("redirect_uri", redirectUri)

            val state = UUID.randomUUID().toString()
            builder.appendQueryParameter("state", state)

            builder.appendQueryParameter("response_mode", "fragment")

            return builder.build().toString()
        }

    /**
     * Passed to showRetryAPIDialog, each listener re-runs its call through the view model using
     * the application context.
     */
    private val retryGetFansAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetFans(applicationContext)
        }
    }

    private val retryLoginSiwaAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryLoginSiwa(applicationContext)
        }
    }


}
