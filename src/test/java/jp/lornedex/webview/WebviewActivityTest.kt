/*
 * Builds WebviewActivity from header, URL and withdrawal extras and checks the title, the loaded
 * URL, the user agent, back handling, and how the WebViewClient redirects special URLs. The
 * Robolectric WebView shadow records loads and history instead of rendering, so the tests push
 * history entries and call shouldOverrideUrlLoading on the installed client directly. Started
 * activities are read from the activity shadow after each redirect.
 */
package jp.lornedex.webview

import android.content.Intent
import android.view.KeyEvent
import jp.lornedex.Backend
import jp.lornedex.R
import jp.lornedex.settle
import jp.lornedex.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {
    /** The intent BaseActivity.openWebview builds. */
    private fun page(url: String, withdrawal: Boolean = false) = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java)
        .putExtra("jp.lornedex.header", "ヘッダー").putExtra("jp.lornedex.webview_url", url).putExtra("is_withdrawal_url", withdrawal)

    /**
     * Calls onKeyDown directly with a back press; the Boolean result says whether the screen
     * handled it.
     */
    private fun back(screen: WebviewActivity) =
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun pageShowsItsTitleAndGoesBackThroughItsHistory() {
        // Read only so that it is initialised before the activity is built.
        Backend.server
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, page("https://app.collegesports.example/app/term/73.html")).setup().get()
        val web = shadowOf(screen.binding.wvContent)
        assertEquals("ヘッダー", screen.binding.viewWebviewHeader.txtTitle.text.toString())
        assertEquals("https://app.collegesports.example/app/term/73.html", web.lastLoadedUrl)
        // The screen appends its own marker to the WebView's user agent.
        assertTrue(screen.binding.wvContent.settings.userAgentString.endsWith(" SPORTSPORTAL_APP"))

        web.pushEntryToHistory("https://app.collegesports.example/app/term/73.html")
        web.pushEntryToHistory("https://app.collegesports.example/app/term/70.html")
        // With two entries in history, back is used for the web view's goBack instead of
        // finishing.
        assertTrue(back(screen))
        assertEquals(1, web.goBackInvocations)
        assertFalse(screen.isFinishing)
        // Once the history is empty, one more back finishes the screen.
        while (screen.binding.wvContent.canGoBack()) back(screen)
        back(screen)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun appLinkGoesToItsAppInsteadOfTheWebView() {
        Backend.server
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, page("https://app.collegesports.example/app/term/73.html")).setup().get()
        val webView = screen.binding.wvContent
        // A custom-scheme link returns true, so the web view does not load it and an intent with
        // that URI is started instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "auonemkt://details?id=1"))
        assertEquals("auonemkt://details?id=1", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun withdrawalPageHandsCompletionOnAndCancelCloses() {
        Backend.server
        val url = "https://account.example/plan-withdrawal?token=t&entityID=e"
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, page(url, true)).setup().get()
        val webView = screen.binding.wvContent
        val client = shadowOf(webView).webViewClient

        // On the withdrawal page, a link to the site root opens outside the app as ACTION_VIEW.
        client.shouldOverrideUrlLoading(webView, "https://my.sportsportal.example/")
        val root = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, root.action)
        assertEquals("https://my.sportsportal.example/", root.dataString)

        // Loading the success page changes the back button: it starts the completion deep link
        // instead of closing the screen.
        webView.loadUrl("https://my.sportsportal.example/sportsportal-withdrawal-success")
        screen.binding.viewWebviewHeader.btnBack.performClick()
        assertEquals("univas-plus-app://action/id_delete_completion", shadowOf(screen).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)

        // The cancel link finishes the screen even with a query appended.
        client.shouldOverrideUrlLoading(webView, "sportsportal-app://action/id_delete_cancel?x=1")
        assertTrue(screen.isFinishing)
        settle(100)
    }
}
