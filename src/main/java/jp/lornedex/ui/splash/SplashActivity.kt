/*
 * Chooses the first screen after launch and then finishes. A notification launch with a signed-in
 * user goes straight to the news list. A user with both an entityId and a token triggers getFans,
 * whose outcome leads to the main screen, a deep link from the rpr_url extra, the profile screen,
 * an error dialog or a retry dialog. Anyone else is routed after a 500 ms delay by the stored
 * skip-login, tutorial and terms flags.
 */
package jp.lornedex.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import jp.lornedex.PreferencesManager
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.utill.ReproProfiels
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.showRetryAPIDialog

class SplashActivity : BaseActivity() {

    private lateinit var viewModel: SplashViewModel

    private fun checkMoveScreenAfterSplash() {
        // This path reports the signed-out login state before routing.
        ReproProfiels.LOGIN_STATE.sendUserProfile("未ログイン")

        val prefs = PreferencesManager(this)
        // Skip-login overrides everything else. Otherwise the tutorial comes before the terms
        // agreement, and the guidance screen opens only once both are done.
        if (prefs.skipLogin) {
            startActivity(MainActivity.createIntent(this))
        } else {
            if (prefs.isDoneTutorial) {
                if (prefs.isDoneAgreedTerm) {
                    startActivity(GuidanceActivity.createIntent(this))
                } else {
                    startActivity(AgreementActivity.createIntent(this))
                }
            } else {
                startActivity(TutorialActivity.createIntent(this))
            }
        }
        finish()
    }

    private fun checkOpenNewsListFromNotification() {
        // Only the presence of the from key is checked, not its value. The news list opens only
        // for a nonzero userId and a non-empty accessToken; otherwise startup continues normally.
        if (intent.extras?.keySet()?.contains("from") == true) {
            val userId = PreferencesManager(this).userId
            val accessToken = PreferencesManager(this).accessToken
            if (userId != 0 && accessToken.length > 0) {
                startActivity(NewsListActivity.createIntent(applicationContext))
                finish()
            }
        }
    }

    private fun setupView() {

        checkOpenNewsListFromNotification()
        // finish() was called if the news list opened, so the rest of startup is skipped.
        if (isFinishing) return

        // The infix and evaluates both sides, and both values must be non-empty before the fans
        // request is made.
        if (PreferencesManager(this).entityId.isNotEmpty() and PreferencesManager(this).token.isNotEmpty()) {
            viewModel.getFans(this)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                checkMoveScreenAfterSplash()
            }, 500)
        }
    }

    private val retryGetFansAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetFans(applicationContext)
        }
    }

    private fun setupViewModel() {
        viewModel.handleFlow(applicationContext)
        viewModel.onFinishedAPIGetFans.observe(this) {
            // A body with both lists present counts as a completed profile. A null body or a
            // missing list sends the user to the profile screen instead.
            if (it?.university != null && it.games != null) {


                // The server's lists are cached in preferences as JSON before leaving the splash
                // screen.
                PreferencesManager(this).favoriteUniversitiesJson = (
                    Gson().toJson(it.university)
                )
                PreferencesManager(this).favoriteCompetitionsJson = (
                    Gson().toJson(it.games)
                )

                // A non-empty rpr_url extra (the push link) takes priority. startDeepLink finishes the activity
                // itself, hence the early return.
                if (intent.getStringExtra("rpr_url")?.isNotEmpty() == true) {
                    startDeepLink()
                    return@observe

                }

                ReproProfiels.LOGIN_STATE.sendUserProfile("ログイン")
                val intent = MainActivity.createIntent(this)
                // Clearing the task leaves the main screen as the only activity, so pressing back
                // does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)

            } else {
                startActivity(UserProfileActivity.createIntent(this))
            }
            finish()
        }
        viewModel.onFailedAPIGetFans.observe(this) {
            showErrorMessageDialog(it!!)
        }
        viewModel.onAPIGetFansFailure.observe(this) {
            // A retry reruns getFans, and its outcome comes back through these same observers.
            showRetryAPIDialog(this, retryGetFansAPI)
        }
    }

    private fun startDeepLink() {
        val url = intent.getStringExtra("rpr_url")
        if (url != null) {
            //URLからパラメータを取得
            val parseUrl = Uri.parse(url)
            val id = parseUrl.getQueryParameter("id")?.toInt()
            val month = parseUrl.getQueryParameter("month")?.toInt()
            val year = parseUrl.getQueryParameter("year")?.toInt()

            val intent = MainActivity.createIntent(this)

            val bundle = Bundle()
            // Every query parameter as a String, as DeepLinkDispatch gives them; id/month/year then as Int.
            parseUrl.queryParameterNames.forEach { bundle.putString(it, parseUrl.getQueryParameter(it)) }
            // putInt replaces the String entry under the same key. For ?id=12&tab=news, the bundle
            // holds id as Int 12 and tab as String "news".
            id?.let {
                bundle.putInt("id", id)
            }

            month?.let {
                bundle.putInt("month", month)
            }

            year?.let {
                bundle.putInt("year", year)
            }

            // The raw URL also travels as the intent data, alongside the parsed extras.
            intent.data = Uri.parse(url)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("is_deep_link_flag", true)
            startActivity(intent)

            ReproProfiels.LOGIN_STATE.sendUserProfile("ログイン")
            finish()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(
            SplashViewModel::class.java
        )
        lifecycle.addObserver(viewModel)

        // setupView needs viewModel assigned above. The observers registered just after still
        // catch the getFans result, because it arrives asynchronously.
        setupView()
        setupViewModel()
    }

    companion object
}
