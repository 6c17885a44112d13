/*
 * Handles incoming links by matching the link's path without its query, applying login or
 * account-deletion side effects, and then routing by the stored login state. If both a token and
 * an entity id are stored, it asks DeepLinkViewModel for the user's favourites and finishes
 * routing in the observer that setupViewModel registers. Otherwise it sends the user to the
 * tutorial, agreement or guidance screen, or, for a guest who skipped login, it dispatches the
 * link or opens the main screen. setupViewModel runs before handleIntent so the observer exists
 * before any reply arrives. isLoginIntent carries the login case from handleIntent to that
 * observer.
 */
package jp.lornedex.ui.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import jp.lornedex.PreferencesManager
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.utill.ReproProfiels

class DeepLinkActivity : Activity() {

    /**
     * Set only by the login link. The fans observer reads it to choose the main screen over
     * dispatching the link.
     */
    private var isLoginIntent = false

    private lateinit var viewModel: DeepLinkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = DeepLinkViewModel()
        setupViewModel()
        handleIntent()
    }

    private fun handleIntent() {
        val preferencesManager = PreferencesManager(this)

        // Everything from the first '?' on is dropped before matching, so a login link carrying
        // entity_id and token queries still matches the login case. When the intent has no data,
        // no routing happens.
        intent?.data?.toString()?.split("?")?.getOrNull(0)?.let { intentAction ->
            when (intentAction) {
                "univas-plus-app://action/login" -> {
                    isLoginIntent = true
                    // The full link is parsed again so that its query parameters can be read.
                    val uri = Uri.parse(intent?.data?.toString())
                    val entityId = uri.getQueryParameter("entity_id")
                    val token = uri.getQueryParameter("token")
                    // Both parameters are required. If either is missing, nothing is saved and
                    // skipLogin keeps its value.
                    if (entityId != null && token != null) {
                        viewModel.saveEntityIdAndTokenToLocal(this, entityId, token)
                        // Clearing skipLogin keeps a newly logged-in user out of the guest branch
                        // below.
                        preferencesManager.skipLogin = false
                    }
                }
                "univas-plus-app://action/id_delete_completion" -> {
                    // Runs before the routing checks below, so those checks read the cleared
                    // preferences.
                    preferencesManager.clearData()
                }
            }
            // In the logged-in path, routing continues in the onFinishedAPIGetFans observer, so
            // this activity is not finished here.
            if (preferencesManager.token.isNotEmpty() && preferencesManager.entityId.isNotEmpty()) {
                viewModel.getFans(this)
                return
            } else if (!preferencesManager.skipLogin) {
                // The checks run in order: tutorial first, then terms agreement, and only then
                // guidance.
                if (preferencesManager.isDoneTutorial) {
                    if (preferencesManager.isDoneAgreedTerm) {
                        val intent =
                            GuidanceActivity.createIntent(
                                this
                            )
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back
                        // cannot return to this link handler.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    } else {
                        val intent = AgreementActivity.createIntent(this)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                    finish()
                } else {
                    val intent =
                        TutorialActivity.createIntent(
                            this
                        )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
            } else {
                // A guest who skipped login: the link is routed with no favourites to fetch. The login and
                // deletion links lead back here, so they open the main screen, as the splash does for a guest.
                if (isLoginIntent || intentAction == "univas-plus-app://action/id_delete_completion") {
                    startActivity(MainActivity.createIntent(this))
                } else {
                    DeepLinkDelegate(DeepLinkModuleRegistry()).dispatchFrom(this)
                }
                finish()
            }
        }
    }

    private fun setupViewModel() {
        // observeForever has no lifecycle owner, so it receives values whether or not this
        // activity is started.
        viewModel.onFinishedAPIGetFans.observeForever { fansResponse ->
            if (fansResponse?.university != null && fansResponse.games != null) {
                val preferencesManager = PreferencesManager(this)
                // Favourites are saved as JSON strings in preferences so they can be read back
                // later.
                val universitiesJson = Gson().toJson(fansResponse.university)
                preferencesManager.favoriteUniversitiesJson = universitiesJson

                val competitionJson = Gson().toJson(fansResponse.games)
                preferencesManager.favoriteCompetitionsJson = competitionJson
                if (isLoginIntent) {
                    val intent = MainActivity.createIntent(this)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    // After login, the login state is sent through LOGIN_STATE.sendUserProfile.
                    ReproProfiels.LOGIN_STATE.sendUserProfile("")
                } else {
                    // The login link is itself an entry for this activity: dispatching it would re-enter here.
                    DeepLinkDelegate(DeepLinkModuleRegistry()).dispatchFrom(this)
                    finish()
                }
            } else {
                startActivity(UserProfileActivity.createIntent(this))
            }
        }
    }
}
