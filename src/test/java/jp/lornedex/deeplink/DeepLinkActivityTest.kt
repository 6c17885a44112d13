/*
 * Checks where DeepLinkActivity sends links. Each link is resolved through the package manager,
 * the activity is built with Robolectric, and the next started Intent is read from its shadow.
 * Sessions come from the login endpoint's headers or, for a new member, from the account sign-up
 * pages. They are written to PreferencesManager before a link opens, since routing depends on the
 * stored session, the skip-login flag and the onboarding flags.
 */
package jp.lornedex.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.installManifestProviders
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.ui.deeplink.DeepLinkActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.settle
import jp.lornedex.waitForMain
import jp.lornedex.withPlainTextErrors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Links entering through DeepLinkActivity (the manifest's VIEW filter), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read builds a new PreferencesManager rather than holding one across the
     * test.
     */
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        Backend.server
        // Manifest providers are installed before any activity is built in the test.
        installManifestProviders()
    }

    private fun session(sub: String): Pair<String, String> {
        val headers = DataModule.myUnivasApiRepository.loginSiwa(sub).execute().headers()
        // Entity id first, then token, the order logIn destructures.
        return headers["entity_id"]!! to headers["token"]!!
    }

    /** A member who has just signed up on the account web pages (no favourites yet). */
    private fun newMember(): Pair<String, String> {
        // Redirects are not followed, so the Set-Cookie of the sign-up response and the headers of
        // the register page can be read directly.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        // A random address makes each call create a fresh member.
        val form = FormBody.Builder().add("email", "${UUID.randomUUID()}@example.com").add("password", "pw").build()
        val signUp = client.newCall(Request.Builder().url(Backend.server.webUrl() + "account/login").post(form).build()).execute()
        val page = client.newCall(Request.Builder().url(Backend.server.webUrl() + "account/register")
            .header("Cookie", signUp.header("Set-Cookie")!!.substringBefore(";")).build()).execute()
        return page.header("entity_id")!! to page.header("token")!!
    }

    /**
     * An empty sub means a fresh member from the sign-up pages; any other sub logs in with that
     * id.
     */
    private fun logIn(sub: String) = (if (sub.isEmpty()) newMember() else session(sub)).let { (entityId, token) ->
        prefs.setEntityId(entityId)
        prefs.setToken(token)
    }

    /** Opens link the way the system does (resolved through the manifest) and returns what it starts next. */
    private fun open(link: String): Pair<Activity, Intent?> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // single() fails if the link resolves to no activity or to more than one.
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        var next: Intent? = null
        // Polls until the activity starts something, which may come after a network call;
        // waitForMain fails the test if nothing is started.
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return activity to next
    }

    @Test
    fun loginLinkStoresTheSessionAndOpensMainOnce() {
        val (entityId, token) = session("000123.apple.taro")
        // skipLogin is set first, so the test can see the login link clear it.
        prefs.skipLogin = true
        val (activity, next) = open("univas-plus-app://action/login?entity_id=$entityId&token=$token")
        assertEquals(entityId, prefs.entityId)
        assertEquals(token, prefs.token)
        assertFalse(prefs.skipLogin)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the MainActivity intent.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        settle(500)
        // After the settle no second start appears, so the link is handled only once.
        assertNull(shadowOf(activity).nextStartedActivity) // not dispatched back into DeepLinkActivity
    }

    @Test
    fun signedInLinkIsDispatchedWithItsQueryOrProfileForNullFavourites() {
        logIn("000123.apple.taro")
        val (activity, next) = open("univas-plus-app://action/calendar?year=2026&month=5&day=3")
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals("univas-plus-app://action/calendar?year=2026&month=5&day=3", next!!.dataString)
        assertEquals("2026", next!!.getStringExtra("year"))
        assertEquals("3", next!!.getStringExtra("day"))
        assertTrue(next!!.getBooleanExtra("is_deep_link_flag", false))
        assertTrue(activity.isFinishing)
        // A signed-in link also stores the member's favourite competitions.
        assertTrue(prefs.favoriteCompetitionsJson.isNotEmpty())

        logIn("") // a new member: favourites still null
        val (_, profile) = open("univas-plus-app://action/top")
        assertEquals(UserProfileActivity::class.java.name, profile!!.component!!.className)
    }

    @Test
    fun guestLinkIsDispatchedAndAPlainTextErrorLeavesTheLinkOpen() {
        prefs.skipLogin = true
        val (activity, next) = open("univas-plus-app://action/calendar?year=2026&month=5&day=3")
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("is_deep_link_flag", false))
        assertTrue(activity.isFinishing)

        logIn("000123.apple.taro")
        // Within the block the account service answers errors as plain text; DeepLinkActivity must
        // then start nothing.
        withPlainTextErrors("lornedex.accountUrl") {
            val link = Robolectric.buildActivity(DeepLinkActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("univas-plus-app://action/top"))).setup().get()
            settle(1_000)
            assertNull(shadowOf(link).nextStartedActivity)
        }
    }

    @Test
    fun signedOutLinkGoesToOnboarding() {
        // Each onboarding flag moves a signed-out link one step further: tutorial, then agreement,
        // then guidance.
        assertEquals(TutorialActivity::class.java.name, open("univas-plus-app://action/top").second!!.component!!.className)
        prefs.isDoneTutorial = true
        assertEquals(AgreementActivity::class.java.name, open("univas-plus-app://action/top").second!!.component!!.className)
        prefs.isDoneAgreedTerm = true
        assertEquals(GuidanceActivity::class.java.name, open("univas-plus-app://action/top").second!!.component!!.className)
    }

    @Test
    fun withdrawalPageLinkClearsTheStoredUser() {
        logIn("000123.apple.taro")
        val webview = Robolectric.buildActivity(WebviewActivity::class.java, Intent(app, WebviewActivity::class.java)
            .putExtra("is_withdrawal_url", true)).setup().get()
        webview.findViewById<WebView>(R.id.wv_content).loadUrl("https://my.sportsportal.example/sportsportal-withdrawal-success")
        webview.findViewById<android.view.View>(R.id.btn_back).performClick()
        // The back button on the withdrawal-success page fires an intent whose data is then opened
        // as a link like any other.
        val fired = shadowOf(webview).nextStartedActivity
        val (_, next) = open(fired.dataString!!)
        // Opening that link empties the stored entity id and token.
        assertEquals("", prefs.entityId)
        assertEquals("", prefs.token)
        assertEquals(GuidanceActivity::class.java.name, next!!.component!!.className)
    }
}
