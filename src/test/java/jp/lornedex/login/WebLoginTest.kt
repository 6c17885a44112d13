/*
 * Drives the WebView account login end to end under Robolectric, without any real page navigation.
 * Each test opens the WebView screen from Guidance, posts the account form itself with OkHttp to
 * get a session cookie and a landing URL, then stores that cookie in CookieManager and hands the
 * URL to the screen's WebViewClient. The tests then check which activity starts, which dialog
 * appears and what PreferencesManager holds. Some tests point the account system properties at a
 * closed port to force failures, and restore them in finally blocks so later tests see the real
 * backend.
 */
package jp.lornedex.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.util.Base64
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.settle
import jp.lornedex.waitForMain
import jp.lornedex.withPlainTextErrors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 10 and 11: the account pages in the WebView and Sign in with Apple. No page navigates under
 * Robolectric, so the tests post the account form as the page would, set its cookie in CookieManager
 * and hand the WebViewClient the URLs the page would reach.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val web get() = Backend.server.webUrl()

    @Before
    fun standIn() {
        // Reads Backend.server before each test, so the server object exists before webUrl is
        // needed.
        Backend.server
        // nextStartedActivity removes one intent from the queue each time it is read, so this loop
        // drains intents left by earlier tests. Without it, later nextStarted or assertNull checks
        // could see a stale intent.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The account page's form post: the session cookie and the page it sends the browser to. */
    private fun signInOnPage(page: String, email: String, password: String): Pair<String, String> {
        // Redirects are not followed, so the 3xx response's Location header can be read as the
        // page the browser would land on.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val form = FormBody.Builder().add("email", email).add("password", password).build()
        client.newCall(Request.Builder().url(web + page).post(form).build()).execute().use {
            // Keeps only the cookie's name=value pair: "session=abc; Path=/" becomes
            // "session=abc". If either header is missing, `!!` throws and the test fails.
            return it.header("Set-Cookie")!!.substringBefore(";") to it.header("Location")!!
        }
    }

    /** Guidance's button, then the WebView screen it opens. */
    private fun openFromGuidance(button: Int, expectedPage: String): WebviewActivity {
        val guidance = Robolectric.buildActivity(GuidanceActivity::class.java).setup().get()
        guidance.findViewById<android.view.View>(button).performClick()
        val intent = shadowOf(guidance).nextStartedActivity
        assertEquals(web + expectedPage, intent.getStringExtra("jp.lornedex.webview_url"))
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        assertEquals(web + expectedPage, shadowOf(activity.binding.wvContent).lastLoadedUrl)
        return activity
    }

    /**
     * The cookie is set before the client is called, so the client sees it when it reads cookies
     * for the URL. With the default null, cookies already in CookieManager are left as they are.
     */
    private fun navigate(activity: WebviewActivity, url: String, cookie: String? = null) {
        cookie?.let { CookieManager.getInstance().setCookie(url, it) }
        val webView = activity.binding.wvContent
        // Calls the client directly, standing in for the navigation that never happens under
        // Robolectric.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // The popped intent is captured inside the predicate, because reading nextStartedActivity
        // again would return the next intent or null.
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** The showing dialog with this message (the version check may show its own dialog as well). */
    private fun dialogShowing(message: String): AlertDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.message() == message }

    /**
     * If there is no message view, `null.toString()` gives "null", so such dialogs never match a
     * real message.
     */
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun memberWithFavouritesLogsInOnThePagesAndReachesMain() {
        val activity = openFromGuidance(R.id.btn_login, "account/signin")
        val (cookie, landing) = signInOnPage("account/signin", "taro@example.com", "password1")
        // A successful sign-in redirects to the web root, and the client treats that URL as
        // completion.
        assertEquals(web, landing)

        navigate(activity, landing, cookie)
        val main = nextStarted(activity)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // After completion the WebView is expected to be reset to about:blank.
        assertEquals("about:blank", shadowOf(activity.binding.wvContent).lastLoadedUrl)
        val prefs = PreferencesManager(app)
        // "7000001" is the backend's member id for this account. Later tests compare against it.
        assertEquals("7000001", prefs.entityId)
        assertTrue(prefs.token.isNotEmpty())
        assertTrue(prefs.favoriteUniversitiesJson.contains("300006"))
        assertTrue(prefs.favoriteCompetitionsJson.contains("サッカー"))
    }

    @Test
    fun newMemberWithoutFavouritesGoesToProfileAfterARetry() {
        val activity = openFromGuidance(R.id.btn_register, "account/login")
        // nanoTime makes the address unique, so the account is new on every run and the server
        // sends it to registration.
        val (cookie, landing) = signInOnPage("account/login", "new${System.nanoTime()}@example.com", "pw")
        assertEquals(web + "account/register", landing)

        val accountUrl = System.getProperty("lornedex.accountUrl")
        // Points the account API at a closed port, so the first completion attempt fails with the
        // network error dialog.
        System.setProperty("lornedex.accountUrl", "http://127.0.0.1:1/account/")   // nothing listens there
        try {
            navigate(activity, landing, cookie)
            waitForMain { dialogShowing(app.getString(R.string.message_network_error)) != null }
        } finally {
            // The real URL is restored before the retry, so the retry reaches the backend.
            System.setProperty("lornedex.accountUrl", accountUrl)
        }
        // The positive button retries the completion, and the retry leads to the profile screen
        // because this member has no favourites.
        dialogShowing(app.getString(R.string.message_network_error))!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val profile = nextStarted(activity)
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertNotEquals("", PreferencesManager(app).entityId)
        // The new member must get an id that is neither empty nor the existing member's.
        assertNotEquals("7000001", PreferencesManager(app).entityId)
    }

    @Test
    fun completionWithAStaleSessionShowsTheServersError() {
        val activity = openFromGuidance(R.id.btn_login, "account/signin")
        // No cookie at all and a stale one (below) must both produce the server's error message,
        // and neither may start an activity.
        navigate(activity, web) // no cookie at all: the screen cleared them
        waitForMain { dialogShowing("会員IDが指定されていません。") != null }
        dialogShowing("会員IDが指定されていません。")!!.dismiss()
        navigate(activity, web, "session=stale")
        waitForMain { dialogShowing("会員IDが指定されていません。") != null }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun completionFailuresEndTheLoginWithTheFailure() {
        val activity = openFromGuidance(R.id.btn_login, "account/signin")
        val (cookie, landing) = signInOnPage("account/signin", "taro@example.com", "password1")
        val pages = System.getProperty("lornedex.accountWebUrl")
        // Points the account page base at a closed port; the navigation below targets that same
        // base, and the attempt must end with api_fail.
        System.setProperty("lornedex.accountWebUrl", "http://127.0.0.1:1/web/")   // nothing listens there
        try {
            navigate(activity, "http://127.0.0.1:1/web/")
            waitForMain { dialogShowing(app.getString(R.string.api_fail)) != null }
        } finally {
            System.setProperty("lornedex.accountWebUrl", pages)
        }
        dialogShowing(app.getString(R.string.api_fail))!!.dismiss()
        // The second failure path runs the real completion inside withPlainTextErrors for the
        // account API, and it must also end with api_fail and no started activity.
        withPlainTextErrors("lornedex.accountUrl") {
            navigate(activity, landing, cookie)
            waitForMain { dialogShowing(app.getString(R.string.api_fail)) != null }
        }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loginAfterTheScreenWasRecreatedOpensMainOnce() {
        val screen = Robolectric.buildActivity(WebviewActivity::class.java,
            Intent(app, WebviewActivity::class.java).putExtra("jp.lornedex.webview_url", web + "account/signin")).setup()
        // Recreating before login checks that the recreated screen still completes the login.
        screen.recreate()
        val (cookie, landing) = signInOnPage("account/signin", "taro@example.com", "password1")
        navigate(screen.get(), landing, cookie)
        assertEquals(MainActivity::class.java.name, nextStarted(screen.get()).component!!.className)
        // settle gives any duplicate start time to happen, so assertNull can prove MainActivity
        // was started only once.
        settle(500)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun idToken(sub: String): String {
        // Base64 URL-safe encoding without padding or line breaks, as in a JWT segment.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // Builds a token in JWT form: header, payload carrying the given sub, and a literal "sig"
        // as the third part. An empty sub gives `"sub":""`.
        return part("{\"alg\":\"RS256\"}") + "." + part("{\"iss\":\"https://appleid.apple.com\",\"sub\":\"$sub\"}") + ".sig"
    }

    @Test
    fun signInWithAppleStoresTheSessionAndReachesMain() {
        val activity = openFromGuidance(R.id.btn_login, "account/signin")
        // The custom-scheme link must make the screen load the Apple authorize page.
        navigate(activity, "sportsportal-app://action/siwa")
        assertTrue(shadowOf(activity.binding.wvContent).lastLoadedUrl.startsWith("https://appleid.apple.com/auth/authorize?"))

        // A callback whose fragment holds an error must end with api_fail.
        navigate(activity, "https://app.sportsportal.example/siwa/callback#error=user_cancelled_authorize&state=s")
        waitForMain { dialogShowing(app.getString(R.string.api_fail)) != null }
        dialogShowing(app.getString(R.string.api_fail))!!.dismiss()

        val callback = "https://app.sportsportal.example/siwa/callback#state=s&code=c&id_token="
        // A callback token with an empty subject must also end with api_fail.
        navigate(activity, callback + idToken(""))
        waitForMain { dialogShowing(app.getString(R.string.api_fail)) != null }
        dialogShowing(app.getString(R.string.api_fail))!!.dismiss()

        // A callback token with a non-empty subject completes the login, reaching Main with the
        // same member id as the password login.
        navigate(activity, callback + idToken("000123.apple.taro"))
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertEquals("7000001", PreferencesManager(app).entityId)
        assertTrue(PreferencesManager(app).token.isNotEmpty())
    }
}
