/*
 * Helpers for Google Mobile Ads Ad Manager. loadAds sends a plain ad request to the given view.
 * The two targeting functions build requests tagged with the keys view, platform and env. The
 * game-detail variant also adds tournament, sports and post_id, read from the current event detail
 * in the view model.
 */
package jp.lornedex.utill

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import jp.lornedex.ui.gamedetail.GameDetailViewModel

object AdsUtils {
    /**
     * The env targeting value is always "production".
     */
    private fun getTargetEnv(): String {
        return "production"
    }

    /**
     * Loads a request without custom targeting into the given view, then reapplies the global
     * request configuration.
     */
    fun loadAds(adManagerAdView: AdManagerAdView) {
        val adRequest = AdManagerAdRequest.Builder().build()
        adManagerAdView.loadAd(adRequest)
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .build()

        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    fun sendCustomTargetingAds(targetView: String) {
        AdManagerAdRequest.Builder().addCustomTargeting("view", targetView)
            .addCustomTargeting("platform", "lornedex")
            .addCustomTargeting("env", getTargetEnv())
            .build()
    }

    /**
     * Calling toString on a null value yields the text "null", so when the event detail is not
     * loaded, the tournament, sports and post_id values are the literal "null".
     */
    fun sendCustomTargetingAdsGameDetail(targetView: String, viewModel: GameDetailViewModel) {
        AdManagerAdRequest.Builder().addCustomTargeting("view", targetView)
            .addCustomTargeting("platform", "lornedex")
            .addCustomTargeting("env", getTargetEnv())
            .addCustomTargeting(
                "tournament",
                viewModel.eventDetailReasponse.value?.detail?.tournament_id.toString()
            )
            .addCustomTargeting(
                "sports",
                viewModel.eventDetailReasponse.value?.detail?.competition_name_eng.toString()
            )
            .addCustomTargeting("post_id", viewModel.eventDetailReasponse.value?.detail?.id.toString())
            .build()
    }
}
