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
     * Lazy, because requireContext() is only valid once attached. It is first used inside click
     * handlers.
     */
    private val preferencesManager by lazy { PreferencesManager(requireContext()) }

    companion object {
        fun newInstance(): SettingFragment {
            val args = Bundle()
            val fragment = SettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentSettingBinding>(inflater, R.layout.fragment_setting, container, false).also {
        binding = it
        // skipLogin is read once at inflation. The binding does not follow later changes.
        it.skipLogin = PreferencesManager(requireContext()).skipLogin

        setupView()
    }.root

    /**
     * Called from both student and temp-pay observers, each passing the other flag's current value
     * with null read as false. A non-student leaves the plan text as the free/paid observer last
     * set it.
     */
    private fun observeStudentInfo(isStudent: Boolean, isTemp: Boolean) {
        if (isStudent) binding.currentPlan.text = getString(R.string.setting_plan_subscription)
        binding.studentDescription.isVisible = isStudent
        binding.viewTempPay.isVisible = isTemp
        if (isTemp) {
            val limitDateTime = PreferencesManager(requireContext()).premiumRegistLimitDate
            // The limit date has no time, so the end of that day is shown
            binding.txtTempUserExpire.text = try {
                // A parse failure or null date leaves the expiry text empty instead of failing.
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

        binding.txtRegistration.setOnClickListener {
            startActivity(GuidanceActivity.createIntent(requireContext(), false, false, true))
        }

        val entityId = PreferencesManager(requireContext()).entityId
        binding.txtEntityId.text = resources.getString(R.string.menu_entity_id, entityId)
        // Returning true consumes the long press, so no click fires after the copy.
        binding.txtEntityId.setOnLongClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)  as ClipboardManager?
            val clip = ClipData.newPlainText("label", entityId)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(requireContext(), requireContext().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show()
            true
        }
        binding.txtAppVersion.text = resources.getString(R.string.menu_app_version, "2.1.24")
        // My Channel
        binding.txtMyChannel.setOnClickListener {
            // Guests who skipped login are sent to guidance instead of My Channel.
            if(preferencesManager.skipLogin) startActivity(GuidanceActivity.createIntent(requireContext(), false, false, true))
            else startActivity(MyChannelActivity.createIntent(requireContext()))
        }
        // お知らせ
        binding.txtNotice.setOnClickListener {
            startActivity(NewsListActivity.createIntent(requireContext()))
        }
        // Contact us
        binding.txtContactUs.setOnClickListener {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_contact_us), "https://www.collegesports.example/app/faq/")
        }
        // Term of use
        binding.txtTerm.setOnClickListener {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_term_of_use), "https://app.collegesports.example/app/term/73.html")
        }
        // Privacy policy
        binding.txtPrivacy.setOnClickListener {
            (activity as BaseActivity).openWebview(resources.getString(R.string.privacy_policy), "https://app.collegesports.example/app/term/70.html")
        }
        // License
        binding.txtLicense.setOnClickListener {
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_license), "https://app.collegesports.example/app/term/71.html")
        }
        binding.viewUnivasWebsite.setOnClickListener {
            (activity as BaseActivity).openBrowser("https://www.collegesports.example")
        }
        // 月額プラン（解約）
        binding.txtPlanCancel.setOnClickListener {
            // Read at click time, so the cancel URL uses the current id and token.
            val preferencesManager = PreferencesManager(requireContext())
            (activity as BaseActivity).openWebview(resources.getString(R.string.menu_plan_cancel), DataModule.getPlanCancelUrl(preferencesManager.entityId, preferencesManager.token), true)
        }
        // 月額プラン（ヘルプ）
        binding.txtApplicationForUse.setOnClickListener {
            // Guests see guidance with different flags than registration. Logged-in users open
            // plan help with their id and token.
            if(preferencesManager.skipLogin) startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            else (activity as BaseActivity).openChromeCustomTab(DataModule.getPlanHelpUrl(preferencesManager.entityId, preferencesManager.token))
        }

        AdsUtils.loadAds(binding.adManagerAdView)
        AdsUtils.sendCustomTargetingAds("setting")


        // The game change button shows only when the feature flag is on and the account is not
        // free. Both flags must already hold a value, because `!!` throws on null.
        combineWith(MyApplication.showGameChangeButton, MyApplication.isFreeAccount).observeForever {
            binding.gamesChangeButton.isVisible = it.first!! && !it.second!!
        }

        binding.gamesChangeButton.setOnClickListener {
            startActivity(MultiViewActivity.createIntent(requireActivity()))
        }
        binding.planSelectionButton.setOnClickListener {
            (activity as BaseActivity).openBrowser("https://www.collegesports.example/app/")
        }
        // Uses the same help URL as the plan help row, built from the id and token at click time.
        binding.viewRegistInfoButton.setOnClickListener {
            val preferencesManager = PreferencesManager(requireContext())
            (activity as BaseActivity).openChromeCustomTab(DataModule.getPlanHelpUrl(preferencesManager.entityId, preferencesManager.token))
        }




        // observeForever keeps firing after this fragment is detached, and requireContext() throws
        // when it is not attached, so updates are dropped until it is added again.
        MyApplication.isFreeAccount.observeForever { isFree ->
            if (!isAdded) return@observeForever
            binding.applicationForUseLayout.isVisible = isFree
            binding.lineApplicationForUse.isVisible = isFree
            if (isFree) {
                //无料
                binding.currentPlan.text = "ー"
                binding.labelExpire.isVisible = false
                binding.expire.isVisible = false
                binding.premiumButton.apply {
                    isVisible = true
                    // プラン変更
                    setOnClickListener {
                        startActivity(PlanSelectionActivity.createIntent(requireContext()))
                    }
                }
                binding.redeemButton.apply {
                    isVisible = true
                    setOnClickListener {
                        (activity as MainActivity?)!!.goRedeem()
                    }
                }

            } else {
                binding.premiumButton.isVisible = false
                binding.redeemButton.isVisible = false
                val premiumPlan = PreferencesManager(requireContext()).premiumPlan
                val expiryDate = PreferencesManager(requireContext()).premiumExpiryDate
                val expiryDateString = try {
                    // This expiry string already carries a time. When it cannot be parsed, the
                    // label is blank.
                    expiryDate.toDate("yyyy-MM-dd HH:mm")?.toFormatedString("yyyy年MM月dd日 HH:mm")
                        ?: ""
                } catch (e: Exception) {
                    ""
                }
                // Only the two ticket plans show an expiry. Any other value, including an empty
                // one, is treated as a monthly plan.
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
                    // For a student on a monthly plan, the description is shown and temp-pay is
                    // hidden. This overrides whatever observeStudentInfo set, until either student
                    // observer fires again.
                    if(AppUtils.isStudentAccount(requireContext())){
                        binding.studentDescription.isVisible = true
                        binding.viewTempPay.isVisible = false
                    }
                }
            }
        }

        // Hidden until the temp-pay observer reports, so it is not shown before the account state
        // is known.
        binding.viewTempPay.isVisible = false
        MyApplication.isStudentAccount.observeForever {
            observeStudentInfo(it, MyApplication.isTempPayAccount.value == true)
        }
        MyApplication.isTempPayAccount.observeForever {
            observeStudentInfo(MyApplication.isStudentAccount.value == true, it)
        }

    }

}
