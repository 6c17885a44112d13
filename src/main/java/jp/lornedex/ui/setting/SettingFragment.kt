/*
 * Builds the settings screen: onCreateView inflates a data-bound layout, stores the binding and
 * calls setupView, which fills in static text, attaches click listeners and subscribes to app-wide
 * LiveData in MyApplication. Plan, expiry and student or temp-pay rows are redrawn by observers
 * tied to the view lifecycle, and some of them write the same views, so the last update delivered
 * decides their state. The companion object holds @JvmStatic navigation helpers that open an
 * activity, browser, custom tab or in-app web view. Several of them read login state, entity id
 * and token from PreferencesManager, and several require the host to be a BaseActivity.
 */
package jp.lornedex.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.FragmentSettingBinding
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.AppUtils
import jp.lornedex.utill.combineWith
import jp.lornedex.utill.toDate
import jp.lornedex.utill.toFormatedString

class SettingFragment : BaseFragment() {
    /**
     * Created on first access, which calls requireContext(), so it must first be read while the
     * fragment is attached; only openPlanHelpOrGuidance and openMyChannel use it.
     */
    private val preferencesManager by lazy { PreferencesManager(requireContext()) }

    companion object {
        /**
         * Passes an empty arguments Bundle; nothing in this fragment reads it.
         */
        fun newInstance(): SettingFragment {
            val args = Bundle()
            val fragment = SettingFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun openPlanSelection(fragment: SettingFragment, view: View) = with(fragment) {
            startActivity(PlanSelectionActivity.createIntent(requireContext()))
        }

        /**
         * Requires the host to be a MainActivity: the cast throws ClassCastException for any other
         * activity type, and !! throws if the fragment is detached.
         */
        @JvmStatic
        fun openRedeem(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as MainActivity?)!!.goRedeem()
        }

        @JvmStatic
        fun openGuidance(fragment: SettingFragment, view: View) = with(fragment) {
            startActivity(GuidanceActivity.createIntent(requireContext(), false, false, true))
        }

        /**
         * Users who skipped login get the guidance screen. Others get the plan help page in a
         * Chrome custom tab, with a URL that DataModule builds from the stored entity id and
         * token.
         */
        @JvmStatic
        fun openPlanHelpOrGuidance(fragment: SettingFragment, view: View) = with(fragment) {
            if(preferencesManager.skipLogin) startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            else (activity as BaseActivity).openChromeCustomTab(DataModule.getPlanHelpUrl(preferencesManager.entityId, preferencesManager.token))
        }

        @JvmStatic
        fun openMultiView(fragment: SettingFragment, view: View) = with(fragment) {
            startActivity(MultiViewActivity.createIntent(requireActivity()))
        }

        @JvmStatic
        fun openUnivasWebsite(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openBrowser("https://www.collegesports.example")
        }

        /**
         * Opens the same page as the logged-in branch of openPlanHelpOrGuidance, but reads a new
         * PreferencesManager instead of the fragment's lazy one and does not check skipLogin.
         */
        @JvmStatic
        fun openPlanHelp(fragment: SettingFragment, view: View) = with(fragment) {
            val preferencesManager = PreferencesManager(requireContext())
            (activity as BaseActivity).openChromeCustomTab(DataModule.getPlanHelpUrl(preferencesManager.entityId, preferencesManager.token))
        }

        /**
         * Skipped-login users are sent to guidance with the same flags as openGuidance instead of
         * to My Channel.
         */
        @JvmStatic
        fun openMyChannel(fragment: SettingFragment, view: View) = with(fragment) {
            if(preferencesManager.skipLogin) startActivity(GuidanceActivity.createIntent(requireContext(), false, false, true))
            else startActivity(MyChannelActivity.createIntent(requireContext()))
        }

        @JvmStatic
        fun openNews(fragment: SettingFragment, view: View) = with(fragment) {
            startActivity(NewsListActivity.createIntent(requireContext()))
        }

        /**
         * The in-app web view title comes from a string resource, while the page address is a
         * fixed literal.
         */
        @JvmStatic
        fun openContactUs(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_contact_us), "https://www.collegesports.example/app/faq/")
        }

        @JvmStatic
        fun openTermsOfUse(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_term_of_use), "https://app.collegesports.example/app/term/73.html")
        }

        @JvmStatic
        fun openPrivacyPolicy(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openWebview(resources.getString(R.string.privacy_policy), "https://app.collegesports.example/app/term/70.html")
        }

        @JvmStatic
        fun openLicense(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_license), "https://app.collegesports.example/app/term/71.html")
        }

        @JvmStatic
        fun openUnivasHomepage(fragment: SettingFragment, view: View) = with(fragment) {
            (activity as BaseActivity).openBrowser("https://www.collegesports.example/app/")
        }

        /**
         * As in openPlanHelp, the cancel URL carries the entity id and token; this helper also
         * passes an extra true flag to openWebview, which the other web view helpers leave out.
         */
        @JvmStatic
        fun openPlanCancel(fragment: SettingFragment, view: View) = with(fragment) {
            val preferencesManager = PreferencesManager(requireContext())
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_plan_cancel), DataModule.getPlanCancelUrl(preferencesManager.entityId, preferencesManager.token), true)
        }
    }

    /**
     * Set in onCreateView before setupView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentSettingBinding>(inflater, R.layout.fragment_setting, container, false).also {
        binding = it
        // skipLogin is read once at inflation, so the layout does not react to later changes to
        // that preference.
        it.skipLogin = PreferencesManager(requireContext()).skipLogin

        setupView()
    }.root

    /**
     * Both student and temp-pay observers call this with the current value of the other LiveData,
     * so either update redraws both rows. Plan text is written only when isStudent is true;
     * otherwise the text set by the isFreeAccount observer stays.
     */
    private fun observeStudentInfo(isStudent: Boolean, isTemp: Boolean) {
        if (isStudent) binding.currentPlan.text = getString(R.string.setting_plan_subscription)
        binding.studentDescription.isVisible = isStudent
        binding.viewTempPay.isVisible = isTemp
        if (isTemp) {
            val limitDateTime = PreferencesManager(requireContext()).premiumRegistLimitDate
            // The limit date has no time, so the end of that day is shown
            binding.txtTempUserExpire.text = try {
                // A date-only string parses to midnight, and setting hours 23 and minutes 59 turns
                // it into 23:59 of that day before formatting. A null parse or any exception
                // leaves the text empty.
                limitDateTime.toDate("yyyy-MM-dd")?.apply {
                    hours = 23
                    minutes = 59
                }?.toFormatedString("yyyy年MM月dd日 HH:mm") ?: ""
            } catch (e: Exception) {
                ""
            }

        }
    }


    private fun setupView() {

        // Each row's listener gets this fragment and an integer code, and across the screen the
        // codes 0 to 14 are each used once.
        binding.txtRegistration.setOnClickListener(SettingClickListener(this, 2))

        // Read once when the view is built; the long-press copy below captures this same value.
        val entityId = PreferencesManager(requireContext()).entityId
        binding.txtEntityId.text = resources.getString(R.string.menu_entity_id, entityId)
        // Returning true marks the long press as handled, so no click follows it.
        binding.txtEntityId.setOnLongClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)  as ClipboardManager?
            val clip = ClipData.newPlainText("label", entityId)
            // If the clipboard service is unavailable, the copy is skipped but the toast still
            // shows.
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(requireContext(), requireContext().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show()
            true
        }
        // The version text is a fixed literal and is not read from the installed package.
        binding.txtAppVersion.text = resources.getString(R.string.menu_app_version, "2.1.24")
        // My Channel
        binding.txtMyChannel.setOnClickListener(SettingClickListener(this, 7))
        // お知らせ
        binding.txtNotice.setOnClickListener(SettingClickListener(this, 8))
        // Contact us
        binding.txtContactUs.setOnClickListener(SettingClickListener(this, 9))
        // Term of use
        binding.txtTerm.setOnClickListener(SettingClickListener(this, 10))
        // Privacy policy
        binding.txtPrivacy.setOnClickListener(SettingClickListener(this, 11))
        // License
        binding.txtLicense.setOnClickListener(SettingClickListener(this, 12))
        binding.viewUnivasWebsite.setOnClickListener(SettingClickListener(this, 5))
        // 月額プラン（解約）
        binding.txtPlanCancel.setOnClickListener(SettingClickListener(this, 14))
        // 月額プラン（ヘルプ）
        binding.txtApplicationForUse.setOnClickListener(SettingClickListener(this, 3))

        // Loads the banner and passes the screen key "setting" to AdsUtils for ad targeting.
        AdsUtils.loadAds(binding.adManagerAdView)
        AdsUtils.sendCustomTargetingAds("setting")


        // The button shows only when the game-change flag is true and the account is not free;
        // both values are force-unwrapped, so each must be set before this emits.
        MyApplication.showGameChangeButton.combineWith(MyApplication.isFreeAccount).observe(viewLifecycleOwner) {
            binding.gamesChangeButton.isVisible = it.first!! && !it.second!!
        }

        binding.gamesChangeButton.setOnClickListener(SettingClickListener(this, 4))
        binding.planSelectionButton.setOnClickListener(SettingClickListener(this, 13))
        binding.viewRegistInfoButton.setOnClickListener(SettingClickListener(this, 6))




        // Tied to the view lifecycle, so updates arrive only while the view is started and the
        // observer goes with the view; requireContext() below needs the fragment attached.
        MyApplication.isFreeAccount.observe(viewLifecycleOwner) { isFree ->
            if (!isAdded) return@observe
            // The plan-help row and its divider are shown only for free accounts.
            binding.applicationForUseLayout.isVisible = isFree
            binding.lineApplicationForUse.isVisible = isFree
            // Free accounts show a dash as the plan and get the upgrade and redeem buttons, whose
            // listeners are reattached on every emission.
            if (isFree) {
                //无料
                binding.currentPlan.text = "ー"
                binding.labelExpire.isVisible = false
                binding.expire.isVisible = false
                binding.premiumButton.apply {
                    isVisible = true
                    // プラン変更
                    setOnClickListener(SettingClickListener(this@SettingFragment, 0))
                }
                binding.redeemButton.apply {
                    isVisible = true
                    setOnClickListener(SettingClickListener(this@SettingFragment, 1))
                }

            } else {
                binding.premiumButton.isVisible = false
                binding.redeemButton.isVisible = false
                // For paid accounts the stored plan id picks the label, and an expiry that fails
                // to parse as yyyy-MM-dd HH:mm shows as empty text.
                val premiumPlan = PreferencesManager(requireContext()).premiumPlan
                val expiryDate = PreferencesManager(requireContext()).premiumExpiryDate
                val expiryDateString = try {
                    expiryDate.toDate("yyyy-MM-dd HH:mm")?.toFormatedString("yyyy年MM月dd日 HH:mm")
                        ?: ""
                } catch (e: Exception) {
                    ""
                }
                // Only the two ticket plans show an expiry; any other plan value falls through to
                // the monthly branch.
                if (premiumPlan == "1day_tickets") {
                    //1day
                    binding.currentPlan.text = getString(R.string.setting_plan_one_day)
                    binding.labelExpire.isVisible = true
                    binding.expire.isVisible = true
                    binding.expire.text = expiryDateString


                } else if (premiumPlan == "7days_tickets") {
                    //7day
                    binding.currentPlan.text = getString(R.string.setting_plan_seven_days)
                    binding.labelExpire.isVisible = true
                    binding.expire.isVisible = true
                    binding.expire.text = expiryDateString
                } else {
                    //月額
                    binding.currentPlan.text = if(AppUtils.isTempPayedAccount(requireContext())) getString(R.string.setting_plan_subscription) else getString(R.string.setting_plan_subscription_not_student)
                    binding.labelExpire.isVisible = false
                    binding.expire.isVisible = false
                    if(AppUtils.isStudentAccount(requireContext())){
                        binding.studentDescription.isVisible = true
                        binding.viewTempPay.isVisible = false
                    }
                }
            }
        }

        // Hidden before the observers attach, so the row stays hidden until a temp-pay update
        // shows it.
        binding.viewTempPay.isVisible = false
        // Each observer pairs its new value with the other LiveData's current value, and an unset
        // value counts as false.
        MyApplication.isStudentAccount.observe(viewLifecycleOwner) {
            observeStudentInfo(it, MyApplication.isTempPayAccount.value == true)
        }
        MyApplication.isTempPayAccount.observe(viewLifecycleOwner) {
            observeStudentInfo(MyApplication.isStudentAccount.value == true, it)
        }

    }

}
