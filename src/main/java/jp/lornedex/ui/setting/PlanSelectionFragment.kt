package jp.lornedex.ui.setting

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaa
import com.google.common.collect.ImmutableList

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.FragmentPlanSelectionBinding
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.utill.AppUtils
import jp.lornedex.utill.DateUtil
import jp.lornedex.utill.showDialog

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import l2.b_2
import l2.c_2
import l2.d_2
import l2.h_2
import l2.i_2
import l2.k_2
import l2.r_2
import l2.s_2
import l2.t_2
import l2.u_2
import l2.v

class PlanSelectionFragment : BaseFragment() {
    private val TAG = "PlanSelectionFragment"
    private val preferencesManager: PreferencesManager by lazy { PreferencesManager(requireContext()) }

    lateinit var binding: FragmentPlanSelectionBinding
    private lateinit var viewModel: PlanSelectionViewModel
    private var billingClient: b_2? = null

    private val purchasesUpdatedListener = s_2 { billingResult, purchases ->
        if (billingResult.a == 0 && purchases != null) { //購入成功
            Log.d(TAG, "購入成功")
            for (purchase in purchases) {
                // purchaseStateが4（保留中）以外なら購入済みとして扱う
                if ((if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) == 1) {
                    lifecycleScope.launch {
                        PreferencesManager(requireContext()).setHomeVisitCount(0)
                        handlePurchase(purchase)
                    }
                }
            }
        } else if (billingResult.a == 1) { // 購入キャンセル
            Log.d(TAG, "購入キャンセル")
        } else { // その他のエラー
            Log.d(TAG, "購入失敗")
            requireActivity().showDialog(
                    message = getString(R.string.message_purchase_error) + "\nエラーコード：" + billingResult.a,
                    positiveButtonText = resources.getString(R.string.ok),
                    cancelable = false
            )
        }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        Log.d(TAG, "購入を承認")
        if (!purchase.c.optBoolean("acknowledged", true)) {
            val acknowledgePurchaseParams = l2.a_2.a_3()
            acknowledgePurchaseParams.a = purchase.a()
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                val client = billingClient ?: return@withContext null
                val purchaseToken = acknowledgePurchaseParams.a
                        ?: throw IllegalArgumentException("Purchase token must be set")
                val params = l2.a_2()
                params.a = purchaseToken
                h_2.a(client, params)
            }
        }
        if (purchase.b()[0] == "1day_tickets" || purchase.b()[0] == "7days_tickets") {
            Log.d(TAG, "アイテムを消費")
            val purchaseToken = purchase.a() ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = k_2()
            consumeParams.a = purchaseToken
            val consumeResult = withContext(Dispatchers.IO) {
                billingClient?.let { h_2.b(it, consumeParams) }
            }
        }

        // Fragmentがアタッチされている場合のみ保存する
        if (activity == null || !isAdded) return

        AppUtils.savePremiumPlan(requireActivity(), purchase.b()[0])
        viewModel.putUser(requireActivity(), DateUtil.getExpiryDate(purchase.c.optLong("purchaseTime"), purchase.b()[0]), purchase)
    }

    private fun connectBillingClient() {
        billingClient?.d(object : i_2 {
            override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.a_2) {
                if (billingResult.a == 0) {
                    Log.d(TAG, "BillingClient接続成功")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "BillingClient接続失敗")
                if (!isAdded) {
                    return
                }
                requireActivity().showDialog(
                        message = getString(R.string.message_billing_clent_error),
                        positiveButtonText = resources.getString(R.string.ok),
                        positiveButtonAction = { _, _ -> requireActivity().onBackPressed() },
                        cancelable = false
                )
            }
        })
    }

    private fun launchBillingFlow(productParams: t_2) {
        billingClient?.b(productParams) { _, productDetailsList ->
            try {
                // オファートークンを取得(定期購読とモバイルオファーの場合のみsubscriptionOfferDetails含まれる)
                val offerToken = productDetailsList[0].h?.get(0)?.a ?: ""
                val paramsBuilder = l2.j.b_2.a_2()
                val productDetails = productDetailsList[0]
                paramsBuilder.a = productDetails
                val oneTimeOfferDetails = productDetails.a()
                if (oneTimeOfferDetails != null) {
                    val oneTimeOfferToken = oneTimeOfferDetails.a
                    if (oneTimeOfferToken != null) {
                        paramsBuilder.b = oneTimeOfferToken
                    }
                }
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                paramsBuilder.b = offerToken
                zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                if (paramsBuilder.a.h != null) {
                    zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                }
                val productDetailsParamsList = listOf(l2.j.b_2(paramsBuilder))
                val flowParamsBuilder = l2.j.a_2()
                flowParamsBuilder.a = ArrayList(productDetailsParamsList)
                val billingFlowParams = flowParamsBuilder.a()
                billingClient?.a(requireActivity(), billingFlowParams)
            } catch (e: Exception) {
                Log.d("####", e.stackTraceToString())
            }
        }
    }

    private fun launchBillingFlowOneTimeItem(productParams: t_2) {
        billingClient?.b(productParams) { _, productDetailsList ->
            try {
                // オファートークンを取得(定期購読とモバイルオファーの場合のみsubscriptionOfferDetails含まれる)
                val offerToken = productDetailsList[0].h?.get(0)
                val paramsBuilder = l2.j.b_2.a_2()
                val productDetails = productDetailsList[0]
                paramsBuilder.a = productDetails
                val oneTimeOfferDetails = productDetails.a()
                if (oneTimeOfferDetails != null) {
                    val oneTimeOfferToken = oneTimeOfferDetails.a
                    if (oneTimeOfferToken != null) {
                        paramsBuilder.b = oneTimeOfferToken
                    }
                }
                zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                if (paramsBuilder.a.h != null) {
                    zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                }
                val productDetailsParamsList = listOf(l2.j.b_2(paramsBuilder))
                val flowParamsBuilder = l2.j.a_2()
                flowParamsBuilder.a = ArrayList(productDetailsParamsList)
                val billingFlowParams = flowParamsBuilder.a()
                billingClient?.a(requireActivity(), billingFlowParams)
            } catch (e: Exception) {
                Log.d("####", e.stackTraceToString())
            }
        }
    }

    private fun restore() {
        binding.progress.visibility = View.VISIBLE
        billingClient?.d(object : i_2 {
            override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.a_2) {
                if (billingResult.a == 0) {
                    Log.d(TAG, "BillingClient接続成功")
                    // 購入済みのサブスクリプションがあるか確認、あればリストア
                    lifecycleScope.launch {
                        // サブスクリプションの場合
                        val purchasesResult = billingClient?.let { client ->
                            val queryBuilder = v.a_2()
                            queryBuilder.a = "subs"
                            val queryParams = v(queryBuilder)
                            // 購入情報の取得完了を待つ
                            val deferred = CompletableDeferred<r_2>()
                            client.c(queryParams, d_2(deferred))
                            deferred.await()
                        }
                        val purchaseList = purchasesResult?.b
                        if (purchaseList != null && purchaseList.isNotEmpty()) {
                            Log.d("購入アイテムあり", purchaseList[0].a)
                            viewModel.restore(requireActivity(), DateUtil.getExpiryDate(purchaseList[0].c.optLong("purchaseTime"), purchaseList[0].b()[0]))
                            return@launch
                        }

                        //単品商品の場合
                        val historyResult = billingClient?.let { client ->
                            val historyBuilder = u_2.a_2()
                            historyBuilder.a = "inapp"
                            h_2.c(client, u_2(historyBuilder))
                        }
                        val latestRecord = historyResult?.b?.maxByOrNull { it.b() }
                        if (latestRecord != null && DateUtil.inDay(latestRecord.b(), latestRecord.a()[0])) {
                            viewModel.restore(requireActivity(), DateUtil.getExpiryDate(latestRecord.b(), latestRecord.a()[0]))
                            return@launch
                        }

                        //購入履歴なし
                        requireActivity().showDialog(
                                message = getString(R.string.message_restore_none),
                                positiveButtonText = resources.getString(R.string.close),
                                positiveButtonAction = { _, _ -> },
                                cancelable = false
                        )
                        binding.progress.visibility = View.GONE
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun setupView() {
        //リンクの下線
        binding.myUnivas.paintFlags = binding.myUnivas.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txtMyUnivasRegisterHelp.setOnClickListener {
            if (preferencesManager.skipLogin) {
                startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            } else {
                val url = DataModule.getPlanHelpUrl(preferencesManager.entityId, preferencesManager.token)
                (activity as BaseActivity).openChromeCustomTab(url)
            }
        }

        binding.myUnivas.setOnClickListener {
            (activity as BaseActivity).openBrowser("https://www.sports-association.example/about-member-account/")
        }

        binding.closeButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.aboutButton.setOnClickListener {
            (activity as BaseActivity).openBrowser("https://www.sports-association.example/premium/")
        }

        binding.oneDayPurchaseButton.setOnClickListener {
            if (preferencesManager.skipLogin) {
                startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            } else {
                if (!AppUtils.isFreeAccount(requireContext())) {
                    showUnavailablePurchaseDialog()
                    return@setOnClickListener
                }

                val queryBuilder = t_2.a_2()
                val productBuilder = t_2.b_2.a_2()
                productBuilder.a = "1day_tickets"
                productBuilder.b = "inapp"
                queryBuilder.a(ImmutableList.of(productBuilder.a()))
                launchBillingFlowOneTimeItem(t_2(queryBuilder))
            }
        }
        binding.sevenDaysPurchaseButton.setOnClickListener {
            if (preferencesManager.skipLogin) {
                startActivity(GuidanceActivity.createIntent(requireContext(), false, true))
            } else {
                if (!AppUtils.isFreeAccount(requireContext())) {
                    showUnavailablePurchaseDialog()
                    return@setOnClickListener
                }

                val queryBuilder = t_2.a_2()
                val productBuilder = t_2.b_2.a_2()
                productBuilder.a = "7days_tickets"
                productBuilder.b = "inapp"
                queryBuilder.a(ImmutableList.of(productBuilder.a()))
                launchBillingFlowOneTimeItem(t_2(queryBuilder))
            }
        }

        binding.premiumPurchaseButton.setOnClickListener {
            if (preferencesManager.skipLogin) {
                val intent = GuidanceActivity.createIntent(requireContext(), false, true)
                startActivity(intent)
            } else {
                if (!AppUtils.isFreeAccount(requireContext())) {
                    showUnavailablePurchaseDialog()
                    return@setOnClickListener
                }

                val queryBuilder = t_2.a_2()
                val productBuilder = t_2.b_2.a_2()
                productBuilder.a = "premiumplan_g"
                productBuilder.b = "subs"
                queryBuilder.a(ImmutableList.of(productBuilder.a()))
                launchBillingFlow(t_2(queryBuilder))
            }
        }
        binding.privacyPolicy.setOnClickListener {
            (activity as BaseActivity).openWebview(
                    resources.getString(R.string.privacy_policy),
                    "https://app.sports-association.example/app/term/70.html")
        }
        binding.terms.setOnClickListener {
            (activity as BaseActivity).openWebview(
                    resources.getString(R.string.menu_term_of_use),
                    "https://app.sports-association.example/app/term/73.html")
        }
        binding.restore.setOnClickListener {
            restore()
        }
    }

    private fun setupViewModel() {
        viewModel.apply {
            onAPIPutUserFailure.observeForever {
                Log.d(TAG, "ユーザープロフィール更新失敗")
                requireActivity().showDialog(
                        message = getString(R.string.message_purchase_error),
                        positiveButtonText = resources.getString(R.string.ok),
                        positiveButtonAction = { _, _ -> requireActivity().onBackPressed() },
                        cancelable = false
                )
            }

            onFinishedAPIPutUser.observeForever {
                Log.d(TAG, "ユーザープロフィール更新成功")
                PreferencesManager(requireContext()).setPremiumExpiryDate(it.expireDate)
            }

            onFinishedAPIRegisterPayment.observeForever {
                Log.d(TAG, "レシート登録成功")
                requireActivity().showDialog(
                        message = getString(R.string.message_purchase_success),
                        positiveButtonText = resources.getString(R.string.ok),
                        positiveButtonAction = { _, _ -> requireActivity().onBackPressed() },
                        cancelable = false
                )
            }

            onAPIRestoreFailure.observeForever {
                Log.d(TAG, "リストア失敗")
                requireActivity().showDialog(
                        message = getString(R.string.message_restore_error),
                        positiveButtonText = resources.getString(R.string.close),
                        positiveButtonAction = { _, _ -> },
                        cancelable = false)
            }

            onFinishedAPIRestore.observeForever {
                Log.d(TAG, "リストア成功")
                PreferencesManager(requireContext()).setPremiumExpiryDate(it.expireDate)
                requireActivity().showDialog(
                        message = getString(R.string.message_restore_success),
                        positiveButtonText = resources.getString(R.string.close),
                        positiveButtonAction = { _, _ -> },
                        cancelable = false)
            }
            isProcessing.observeForever { isProcessing ->
                binding.progress.visibility = if (isProcessing) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showUnavailablePurchaseDialog() {
        requireActivity().showDialog(
                message = getString(R.string.message_unavailable_purchase_error),
                positiveButtonText = resources.getString(R.string.ok),
                cancelable = false
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_selection, container, false)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(PlanSelectionViewModel::class.java)
        val applicationContext = requireActivity().applicationContext
        val listener = purchasesUpdatedListener
        val billingConfig = h_2()
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        billingClient = if (listener != null) {
            c_2(billingConfig, applicationContext, listener)
        } else {
            c_2(billingConfig, applicationContext)
        }
        setupView()
        setupViewModel()
        connectBillingClient()
        return binding.root
    }

    companion object {
        fun newInstance(): PlanSelectionFragment {
            val args = Bundle()
            val fragment = PlanSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
