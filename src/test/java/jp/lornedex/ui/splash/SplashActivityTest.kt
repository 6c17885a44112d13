/*
 * Checks where the splash sends the user in each start-up case, against Backend.server and local
 * HTTP servers swapped in through the lornedex.accountUrl system property. Tests log in through
 * the repository to store the entity id and token, launch the splash with the launcher intent, and
 * then wait on the main looper for either the next started activity or an AlertDialog. The
 * property is global state, so restoreAccountUrl puts it back after every test; otherwise a
 * redirected URL would carry into the next test.
 */
package jp.lornedex.ui.splash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.waitForMain
import jp.lornedex.settle
import jp.lornedex.withPlainTextErrors
import org.junit.After
import org.junit.Assert.assertEquals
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
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The launcher's routing for stored sessions, notifications and the device user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        // Read only so that it is initialised before any login call or activity uses it.
        Backend.server
    }

    @After
    fun restoreAccountUrl() {
        System.setProperty("lornedex.accountUrl", Backend.server.accountUrl())
    }

    private fun launch(from: Boolean = false): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The extra is what marks a launch as coming from a notification in these tests.
        if (from) intent.putExtra("from", "123456789")
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun login(sub: String) {
        // Calls the login endpoint synchronously and stores the two response headers; a missing
        // header fails at the !!.
        val headers = DataModule.myUnivasApiRepository.loginSiwa(sub).execute().headers()
        prefs.setEntityId(headers["entity_id"]!!)
        prefs.setToken(headers["token"]!!)
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    private fun awaitDialog(): AlertDialog {
        // ShadowDialog keeps only the latest dialog, so this waits until that one is showing.
        waitForMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the platform message view of a dialog that is already shown.
     */
    private val AlertDialog.message get() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun storedSessionGoesToMainWithFavouritesOrToProfileWhenAListIsNull() {
        // With this login the splash stores both favourite lists and goes to main.
        login("000123.apple.taro")
        val splash = launch()
        val main = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Masking keeps only the two task flags, so any other flags the splash adds do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            main.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(prefs.getFavoriteUniversityList()!!.isNotEmpty())
        assertTrue(prefs.getFavoriteCompetitionList()!!.isNotEmpty())
        assertTrue(splash.isFinishing)

        // This account's data sends the splash to the profile screen instead of main.
        login("000456.apple.hanako")
        val profile = nextStarted(launch())
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)

        // Port 0 lets the system pick a free port; every path answers 204 with no body.
        val noContent = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)   // answers 204, no body
        noContent.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        noContent.start()
        // Redirects the account API to that server for the third launch only; the finally block
        // stops the server even when the assert fails.
        System.setProperty("lornedex.accountUrl", "http://127.0.0.1:${noContent.address.port}/")
        try {
            assertEquals(UserProfileActivity::class.java.name, nextStarted(launch()).component!!.className)
        } finally {
            noContent.stop(0)
        }
    }

    @Test
    fun fansErrorBodyShowsItsDetail() {
        login("000123.apple.taro")
        // a base URL the stand-in does not serve: it answers 404 with its error body
        System.setProperty("lornedex.accountUrl", Backend.server.baseUrl() + "gone/")
        val splash = launch()
        val dialog = awaitDialog()
        // The dialog shows the detail from the error body, so the message starts with that text
        // and the requested path.
        assertTrue(dialog.message, dialog.message.startsWith("Unknown path: /gone/v1/app/users/"))
        // After 700 ms nothing has been started, so the error stops the routing instead of falling
        // through.
        settle(700)
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.dismiss()
        // Inside withPlainTextErrors the expected message is the generic api_fail string rather
        // than a detail from the body.
        withPlainTextErrors("lornedex.accountUrl") {
            launch()
            assertEquals(app.getString(R.string.api_fail), awaitDialog().message)
        }
    }

    @Test
    fun noConnectionOffersRetryWhichFetchesAgain() {
        login("000123.apple.taro")
        // Opens and closes a socket only to get a port that nothing listens on, so requests fail
        // to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("lornedex.accountUrl",
            Backend.server.accountUrl().replace(":${Backend.server.port()}/", ":$closedPort/"))
        val splash = launch()
        val dialog = awaitDialog()
        assertEquals(app.getString(R.string.message_network_error), dialog.message)
        assertNull(shadowOf(splash).nextStartedActivity)

        // The URL is restored before the retry, so the fetch started by the positive button
        // succeeds and the splash goes on to main.
        System.setProperty("lornedex.accountUrl", Backend.server.accountUrl())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun notificationLaunchWithStoredUserOpensOnlyTheNewsList() {
        // A stored user id and token make the app treat the device user as already created.
        prefs.setUserId(42)
        prefs.accessToken = "device-token"
        val splash = launch(from = true)
        assertEquals(NewsListActivity::class.java.name, nextStarted(splash).component!!.className)
        assertTrue(splash.isFinishing)
        // Finding no further start after 800 ms shows that the splash opens only the news list and
        // not main behind it.
        settle(800)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun firstStartCreatesTheAnonymousDeviceUser() {
        // Before the first start, the stored user id is 0.
        assertEquals(0, prefs.userId)
        launch()
        // The device user is created asynchronously, so the test waits for a non-zero id before
        // reading the token and uuid.
        waitForMain { prefs.userId != 0 }
        assertTrue(prefs.accessToken.isNotEmpty())
        assertTrue(prefs.uuid.isNotEmpty())
    }
}
