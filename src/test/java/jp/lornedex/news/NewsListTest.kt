/*
 * Drives the news list screen under Robolectric against the local backend that Backend.server
 * starts on first use. One test waits for the list to load and reads its rows from the view model.
 * It then taps rows and checks the intent each tap starts: a row with a link opens that link with
 * ACTION_VIEW, and a row without one opens WebviewActivity. That activity is then built from the
 * same intent to check its article layout. The other test points the service URL system property
 * at a server that answers an empty array, then at a path that fails, and restores it in finally.
 */
package jp.lornedex.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import jp.lornedex.Backend
import jp.lornedex.R
import jp.lornedex.setting.latestDialogMessage
import jp.lornedex.settle
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.visibleTexts
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NewsListTest {
    /**
     * setup runs the activity through create, start and resume, so the screen starts loading
     * before any test line after open runs.
     */
    private fun open() = Robolectric.buildActivity(NewsListActivity::class.java,
        NewsListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun newsListOpensLinksOutsideAndArticlesInTheWebView() {
        // Reading the property starts the shared backend and sets the service URL before the
        // activity exists. The order matters because the screen loads as soon as it is created.
        Backend.server
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.rcl_news)
        // The list turns visible only after the load has finished, so this wait also makes sure
        // the view model's news is set on the next line.
        waitForMain { list.visibility == View.VISIBLE }
        val news = screen.binding.viewModel!!.news.value!!
        assertTrue(screen.window.decorView.visibleTexts().contains(news[0].postTitle))
        // the row's time on the 24-hour clock: a post at 12:00 reads 12:00, not 00:00
        assertTrue(screen.window.decorView.visibleTexts().contains(news[0].createdAt.substring(0, 16).replace('-', '.')))

        // Scrolls first because findViewHolderForAdapterPosition gives null for rows that are not
        // laid out. nextStartedActivity removes the intent it returns, so each tap returns its own
        // intent.
        fun tap(position: Int): Intent {
            list.scrollToPosition(position)
            settle(200)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            settle(200)
            return shadowOf(screen).nextStartedActivity
        }
        // indexOfFirst gives -1 when no row has a link, and tap(-1) would then fail on the missing
        // view holder.
        val linked = news.indexOfFirst { !it.link.isNullOrEmpty() }
        val outside = tap(linked)
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(news[linked].link, outside.dataString)

        val article = tap(0)
        assertEquals(WebviewActivity::class.java.name, article.component!!.className)
        assertEquals(news[0].postTitle, article.getStringExtra("webview_intro"))
        // the article mode of the web page screen: title, time and the HTML text
        val page = Robolectric.buildActivity(WebviewActivity::class.java, article).setup().get()
        val b = page.binding
        assertEquals(View.VISIBLE, b.groupTop.visibility)
        assertEquals(news[0].postTitle, b.viewWebviewHeader.txtTitle.text.toString())
        assertEquals(news[0].postTitle, b.txtIntroTitle.text.toString())
        assertEquals(article.getStringExtra("webview_time"), b.txtTime.text.toString())
        // The time text starts with the date, with dots in place of dashes. For example, createdAt
        // "2024-04-01 15:30:00" must start "2024.04.01".
        assertTrue(b.txtTime.text.startsWith(news[0].createdAt.substring(0, 10).replace('-', '.')))
        assertTrue(b.txtNewsContent.text.toString().startsWith(news[0].postTitle))
        assertTrue(!b.txtNewsContent.text.contains("<p>"))

        // an afternoon article keeps its 24-hour time
        val pm = news.indexOfFirst { it.link.isNullOrEmpty() && it.createdAt.substring(11, 13) > "12" }
        assertEquals(news[pm].createdAt.take(16).replace('-', '.').replace(" ", ". "), tap(pm).getStringExtra("webview_time"))
    }

    @Test
    fun noNewsShowsTheEmptyTextAndAFailureTheDialog() {
        Backend.server
        // Keeps the URL that Backend.server set, so finally can put it back for later tests.
        val service = System.getProperty("lornedex.serviceUrl")
        // Port 0 lets the system choose a free loopback port. Every path answers 200 with the body
        // "[]".
        val noNews = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = "[]".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // Set before open so the new screen's first load goes to the empty server. The screen
            // shows txtEmpty and hides the list.
            System.setProperty("lornedex.serviceUrl", "http://127.0.0.1:${noNews.address.port}/")
            val empty = open()
            waitForMain { empty.binding.txtEmpty.visibility == View.VISIBLE }
            assertEquals(View.GONE, empty.binding.rclNews.visibility)

            // A path under the real service URL that the backend does not serve. The screen
            // reports the failed call with the api_fail dialog text.
            System.setProperty("lornedex.serviceUrl", service + "missing/")
            val failed = open()
            waitForMain { latestDialogMessage() != null }
            assertEquals(failed.getString(R.string.api_fail), latestDialogMessage())
        } finally {
            System.setProperty("lornedex.serviceUrl", service)
            noNews.stop(0)
        }
    }
}
