/*
 * Drives the onboarding screens end to end under Robolectric: most tests seed the preference
 * flags, boot the splash from the launcher intent, check which activity the splash starts, and
 * then build that activity from the captured intent. nextStarted polls the main looper through
 * waitForMain until the shadow records a started activity, so navigation that a screen starts
 * later is still seen. Web links are checked only through the URL extra handed to WebviewActivity.
 * The last test builds guidance directly to cover its close and back variants.
 */
package jp.lornedex.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tutorial, agreement and guidance, each reached from the launcher as the splash routes to it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new PreferencesManager is created on every access; no instance is kept across steps.
     */
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        // Read only so that it is initialised before any activity is built.
        Backend.server
        prefs.isForceLogout202411 = true
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started activity is seen once
        // and a later call waits for a newer one.
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Boots the launcher; the intent of the screen the splash starts. */
    private fun launcherRoute(): Intent {
        // This is the package's own launcher intent, so the splash starts as it would from the
        // home screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get())
    }

    private fun <T : Activity> fromLauncher(type: Class<T>): T {
        val next = launcherRoute()
        // Fails as soon as the splash routes elsewhere, before the intent is used to build the
        // screen.
        assertEquals(type.name, next.component!!.className)
        // The captured intent is passed on, so the built activity sees the extras the splash set.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun webviewUrl(activity: Activity): String {
        val next = nextStarted(activity)
        assertEquals(WebviewActivity::class.java.name, next.component!!.className)
        // This is the key the web screen reads for its page; a missing extra fails here through
        // the !!.
        return next.getStringExtra("jp.lornedex.webview_url")!!
    }

    @Test
    fun tutorialPagesToStartThenOpensTheAgreement() {
        val tutorial = fromLauncher(TutorialActivity::class.java)
        val button = tutorial.binding.nextButton
        // Three clicks move the pager from page 0 to page 3; the label is checked before each
        // click, so pages 0 to 2 must show the next label.
        for (page in 1..3) {
            assertEquals(app.getString(R.string.tutorial_next_button), button.text)
            button.performClick()
            // Lets the page change run before currentItem is read.
            settle(300)
            assertEquals(page, tutorial.binding.viewPager.currentItem)
        }
        assertEquals(app.getString(R.string.tutorial_start_button), button.text)
        // On the last page the same button ends the tutorial: it records the flag, finishes and
        // starts the agreement.
        button.performClick()
        assertTrue(prefs.isDoneTutorial)
        assertTrue(tutorial.isFinishing)
        assertEquals(AgreementActivity::class.java.name, nextStarted(tutorial).component!!.className)
    }

    @Test
    fun agreementShowsTermsAndPrivacyThenAgreeOpensGuidance() {
        // With the tutorial already done, the splash routes to the agreement instead.
        prefs.isDoneTutorial = true
        val agreement = fromLauncher(AgreementActivity::class.java)
        agreement.binding.btnTerm.performClick()
        // Each button must start the web view with its own page; webviewUrl consumes the started
        // intent, so the second check waits for a new one.
        assertEquals("https://app.example/terms/69.html", webviewUrl(agreement))
        agreement.binding.btnPrivacyPolicy.performClick()
        assertEquals("https://app.example/terms/70.html", webviewUrl(agreement))

        agreement.binding.btnAgree.performClick()
        assertTrue(prefs.isDoneAgreedTerm)
        assertTrue(agreement.isFinishing)
        assertEquals(GuidanceActivity::class.java.name, nextStarted(agreement).component!!.className)
    }

    @Test
    fun guidanceOpensAccountPagesAndSkipEntersMainAsGuest() {
        // With both earlier steps done, the splash routes on to guidance.
        prefs.isDoneTutorial = true
        prefs.isDoneAgreedTerm = true
        val guidance = fromLauncher(GuidanceActivity::class.java)
        // When reached from the splash, guidance offers skipping and hides the close button.
        assertEquals(View.VISIBLE, guidance.binding.btnSkipLogin.visibility)
        assertEquals(View.GONE, guidance.binding.viewHeader.closeButton.visibility)
        guidance.binding.btnRegister.performClick()
        assertEquals(Backend.server.webUrl() + "account/login", webviewUrl(guidance))
        guidance.binding.btnLogin.performClick()
        assertEquals(Backend.server.webUrl() + "account/signin", webviewUrl(guidance))

        guidance.binding.btnSkipLogin.performClick()
        // Skip records the guest flag before starting the main screen.
        assertTrue(prefs.skipLogin)
        assertEquals(MainActivity::class.java.name, nextStarted(guidance).component!!.className)
        // the next start goes straight to the main screen
        assertEquals(MainActivity::class.java.name, launcherRoute().component!!.className)
    }

    @Test
    fun closeAndBackVariantsFinishWithoutSkip() {
        // Built directly from createIntent rather than through the splash, with skip hidden and
        // only the close control shown.
        val close = Robolectric.buildActivity(GuidanceActivity::class.java,
            GuidanceActivity.createIntent(app, showSkip = false, showClose = true)).setup().get()
        assertEquals(View.GONE, close.binding.btnSkipLogin.visibility)
        assertEquals(View.GONE, close.binding.viewHeader.backButton.visibility)
        close.binding.viewHeader.closeButton.performClick()
        assertTrue(close.isFinishing)

        // This variant shows the back control instead; either control only finishes the screen.
        val back = Robolectric.buildActivity(GuidanceActivity::class.java,
            GuidanceActivity.createIntent(app, showSkip = false, showBack = true)).setup().get()
        assertEquals(View.GONE, back.binding.viewHeader.closeButton.visibility)
        back.binding.viewHeader.backButton.performClick()
        assertTrue(back.isFinishing)
        // Neither variant sets the guest flag, unlike the skip button.
        assertFalse(prefs.skipLogin)
    }
}
