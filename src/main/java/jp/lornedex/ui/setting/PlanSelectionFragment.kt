/*
 * Shows the plan choices (a one-day ticket, a seven-day ticket and a subscription), buys them
 * through Play Billing and restores earlier purchases. onCreateView builds one BillingClient wired
 * to purchasesUpdatedListener, then wires the buttons and ViewModel observers and starts the
 * connection; every later billing call goes through the shared billingClient field. A purchase
 * button queries product details and launches the billing flow, and the result comes back through
 * the listener to handlePurchase, which acknowledges, consumes the ticket items, stores the plan
 * and passes the expiry to the ViewModel. The ViewModel's LiveData results then drive the dialogs,
 * the saved expiry date and the progress indicator, while restore reconnects and checks
 * subscriptions before one-time purchase history.
 */
package jp.lornedex.ui.setting

import android.content.DialogInterface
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

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host activity must be a BaseActivity, because several click handlers cast activity to it
 * without a check.
 */
class PlanSelectionFragment : BaseFragment() {
    private val TAG = "PlanSelectionFragment"
    /**
     * Lazy, so requireContext runs only on first use after attachment; some callbacks below build
     * their own PreferencesManager instead of using this one.
     */
    private val preferencesManager: PreferencesManager by lazy { PreferencesManager(requireContext()) }

    lateinit var binding: FragmentPlanSelectionBinding
    private lateinit var viewModel: PlanSelectionViewModel
    /**
     * Null until onCreateView builds it, and every use goes through ?., so a call made before then
     * silently does nothing.
     */
    private var billingClient: BillingClient? = null

    /**
     * Receives the result of each billing flow launched on this client. Response code 0 is the
     * library's OK and 1 is a user cancel; any other code shows a non-cancelable error dialog.
     * Only purchases in the PURCHASED state are handled, and each one gets its own coroutine on
     * the fragment's lifecycle scope.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == 0 && purchases != null) { //購入成功
            Log.d(TAG, "購入成功")
            for (purchase in purchases) {
                // purchaseStateが4（保留中）以外なら購入済みとして扱う
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // The coroutine lets handlePurchase await acknowledgment and consumption
                    // without blocking the billing callback.
                    lifecycleScope.launch {
                        // Reset before handlePurchase runs, so it happens even when handlePurchase
                        // returns early or throws.
                        PreferencesManager(requireContext()).homeVisitCount = 0
                        handlePurchase(purchase)
                    }
                }
            }
        } else if (billingResult.responseCode == 1) { // 購入キャンセル
            Log.d(TAG, "購入キャンセル")
        } else { // その他のエラー
            Log.d(TAG, "購入失敗")
            // The raw response code is appended to the message, so the dialog names the code the
            // library returned.
            requireActivity().showDialog(
                    message = getString(R.string.message_purchase_error) + "\nエラーコード：" + billingResult.responseCode,
                    positiveButtonText = resources.getString(R.string.ok),
                    cancelable = false
            )
        }
    }

    /**
     * Acknowledges the purchase if the library reports it unacknowledged, consumes it when its
     * first product id is one of the two ticket ids, and only then, if the fragment is still
     * attached, stores the plan and sends the computed expiry to the ViewModel. Only products[0]
     * is read throughout, so a multi-product purchase is treated as its first product.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        Log.d(TAG, "購入を承認")
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            acknowledgePurchaseParams.setPurchaseToken(purchase.purchaseToken)
            // The suspend acknowledgePurchase extension runs on the IO dispatcher; if
            // billingClient is null the block yields null and no acknowledgment is sent.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                val client = billingClient ?: return@withContext null
                client.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
        }
        // Only the two ticket ids are consumed, which lets them be bought again; the subscription
        // id is only acknowledged.
        if (purchase.products[0] == "1day_tickets" || purchase.products[0] == "7days_tickets") {
            Log.d(TAG, "アイテムを消費")
            // A missing token throws here, which ends the coroutine before the plan is saved or
            // sent.
            val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            val consumeResult = withContext(Dispatchers.IO) {
                billingClient?.consumePurchase(consumeParams)
            }
        }

        // Fragmentがアタッチされている場合のみ保存する
        if (activity == null || !isAdded) return

        // The plan is saved locally before the server update. DateUtil derives the expiry from the
        // purchase time and the product id, so the same time gives a different expiry for each
        // ticket.
        AppUtils.savePremiumPlan(requireActivity(), purchase.products[0])
        viewModel.putUser(requireActivity(), DateUtil.getExpiryDate(purchase.purchaseTime, purchase.products[0]), purchase)
    }

    /**
     * A successful setup only logs. A disconnect shows a non-cancelable dialog whose button goes
     * to PlanSelectionDialogListener with code 2, unless the fragment is no longer added, because
     * requireActivity would throw then.
     */
    private fun connectBillingClient() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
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
                        positiveListener = PlanSelectionDialogListener(this@PlanSelectionFragment, 2),
                        cancelable = false
                )
            }
        })
    }

    /**
     * Used for the subscription. It reads the details of the first product and the offer token of
     * its first subscription offer, and falls back to an empty token when there are no offer
     * details. Any exception, such as an index error on an empty details list, is only logged, so
     * no purchase screen appears.
     */
    private fun launchBillingFlow(productParams: QueryProductDetailsParams) {
        billingClient?.queryProductDetailsAsync(productParams) { _, productDetailsList ->
            try {
                // オファートークンを取得(定期購読とモバイルオファーの場合のみsubscriptionOfferDetails含まれる)
                val offerToken = productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                val productDetails = productDetailsList[0]
                paramsBuilder.setProductDetails(productDetails)
                paramsBuilder.setOfferToken(offerToken)
                val productDetailsParamsList = listOf(paramsBuilder.build())
                val flowParamsBuilder = BillingFlowParams.newBuilder()
                flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
                val billingFlowParams = flowParamsBuilder.build()
                // launchBillingFlow needs the activity, and requireActivity throws if the fragment
                // has left it by the time the query returns; the catch below absorbs that too.
                billingClient?.launchBillingFlow(requireActivity(), billingFlowParams)
            } catch (e: Exception) {
                Log.d("####", e.stackTraceToString())
            }
        }
    }

    /**
     * Used for the two ticket items. It builds the flow from the first product's details and sets
     * no offer token.
     */
    private fun launchBillingFlowOneTimeItem(productParams: QueryProductDetailsParams) {
        billingClient?.queryProductDetailsAsync(productParams) { _, productDetailsList ->
            try {
                // オファートークンを取得(定期購読とモバイルオファーの場合のみsubscriptionOfferDetails含まれる)
                val offerToken = productDetailsList[0].subscriptionOfferDetails?.get(0)
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                val productDetails = productDetailsList[0]
                paramsBuilder.setProductDetails(productDetails)
                val productDetailsParamsList = listOf(paramsBuilder.build())
                val flowParamsBuilder = BillingFlowParams.newBuilder()
                flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
                val billingFlowParams = flowParamsBuilder.build()
                billingClient?.launchBillingFlow(requireActivity(), billingFlowParams)
            } catch (e: Exception) {
                Log.d("####", e.stackTraceToString())
            }
        }
    }

    /**
     * Shows progress and starts a new connection. Once setup succeeds, it checks owned
     * subscriptions first, then the newest one-time purchase record, and calls viewModel.restore
     * with the first match. The no-history dialog path and the disconnect callback hide the
     * progress here.
     */
    private fun restore() {
        binding.progress.visibility = View.VISIBLE
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    Log.d(TAG, "BillingClient接続成功")
                    // 購入済みのサブスクリプションがあるか確認、あればリストア
                    lifecycleScope.launch {
                        // サブスクリプションの場合
                        val purchasesResult = billingClient?.let { client ->
                            val queryBuilder = QueryPurchasesParams.newBuilder()
                            queryBuilder.setProductType(BillingClient.ProductType.SUBS)
                            val queryParams = queryBuilder.build()
                            // 購入情報の取得完了を待つ
                            client.queryPurchasesAsync(queryParams)
                        }
                        val purchaseList = purchasesResult?.purchasesList
                        if (purchaseList != null && purchaseList.isNotEmpty()) {
                            Log.d("購入アイテムあり", purchaseList[0].originalJson)
                            // Only the first owned subscription and its first product id set the
                            // restored expiry, and this return skips the one-time history check.
                            viewModel.restore(requireActivity(), DateUtil.getExpiryDate(purchaseList[0].purchaseTime, purchaseList[0].products[0]))
                            return@launch
                        }

                        //単品商品の場合
                        val historyResult = billingClient?.let { client ->
                            val historyBuilder = QueryPurchaseHistoryParams.newBuilder()
                            historyBuilder.setProductType(BillingClient.ProductType.INAPP)
                            client.queryPurchaseHistory(historyBuilder.build())
                        }
                        // The record with the latest purchaseTime wins; for records at times 100
                        // and 250, the one at 250 is used.
                        val latestRecord = historyResult?.purchaseHistoryRecordList?.maxByOrNull { it.purchaseTime }
                        // The latest ticket is restored only when DateUtil.inDay returns true for
                        // its purchase time and product id; otherwise it falls through to the
                        // no-history dialog.
                        if (latestRecord != null && DateUtil.inDay(latestRecord.purchaseTime, latestRecord.products[0])) {
                            viewModel.restore(requireActivity(), DateUtil.getExpiryDate(latestRecord.purchaseTime, latestRecord.products[0]))
                            return@launch
                        }

                        //購入履歴なし
                        requireActivity().showDialog(
                                message = getString(R.string.message_restore_none),
                                positiveButtonText = resources.getString(R.string.close),
                                positiveListener = PlanDialogListener(0),
                                cancelable = false
                        )
                        // Hidden only after the no-history dialog is shown; the two restore
                        // branches return before this line.
                        binding.progress.visibility = View.GONE
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // A dropped connection during restore only hides the progress, with no dialog.
                binding.progress.visibility = View.GONE
            }
        })
    }

    /**
     * All three purchase buttons check in the same order. When skipLogin is set they open the
     * guidance screen, an account that AppUtils does not count as free gets the unavailable
     * dialog, and otherwise the product query runs. The tickets use type "inapp" with the one-time
     * flow, and the subscription uses "subs" with launchBillingFlow.
     */
    private fun setupView() {
        //リンクの下線
        binding.myUnivas.paintFlags = binding.myUnivas.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // With skipLogin set, the help link opens the guidance screen. Otherwise the help URL is
        // built from the stored entity id and token and opened in a custom tab.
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

                val queryBuilder = QueryProductDetailsParams.newBuilder()
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                // This id must match the string checked in handlePurchase, or the ticket would not
                // be consumed after purchase.
                productBuilder.setProductId("1day_tickets")
                productBuilder.setProductType("inapp")
                queryBuilder.setProductList(ImmutableList.of(productBuilder.build()))
                launchBillingFlowOneTimeItem(queryBuilder.build())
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

                val queryBuilder = QueryProductDetailsParams.newBuilder()
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                // This id must match the string checked in handlePurchase, or the ticket would not
                // be consumed after purchase.
                productBuilder.setProductId("7days_tickets")
                productBuilder.setProductType("inapp")
                queryBuilder.setProductList(ImmutableList.of(productBuilder.build()))
                launchBillingFlowOneTimeItem(queryBuilder.build())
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

                val queryBuilder = QueryProductDetailsParams.newBuilder()
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                // This id is not in handlePurchase's consume list, so this product is acknowledged
                // but never consumed.
                productBuilder.setProductId("premiumplan_g")
                productBuilder.setProductType("subs")
                queryBuilder.setProductList(ImmutableList.of(productBuilder.build()))
                launchBillingFlow(queryBuilder.build())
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

    /**
     * The observers are registered with observeForever, so they are not tied to the fragment's
     * lifecycle, and each call requires the fragment to be attached. putUser failure shows an
     * error dialog with listener code 0. Payment registration shows the success dialog with code
     * 1, and restore results show dialogs through PlanDialogListener.
     */
    private fun setupViewModel() {
        viewModel.apply {
            onAPIPutUserFailure.observeForever {
                Log.d(TAG, "ユーザープロフィール更新失敗")
                requireActivity().showDialog(
                        message = getString(R.string.message_purchase_error),
                        positiveButtonText = resources.getString(R.string.ok),
                        positiveListener = PlanSelectionDialogListener(this@PlanSelectionFragment, 0),
                        cancelable = false
                )
            }

            // putUser success only stores the returned expiry date; the purchase success dialog
            // comes from onFinishedAPIRegisterPayment instead.
            onFinishedAPIPutUser.observeForever {
                Log.d(TAG, "ユーザープロフィール更新成功")
                PreferencesManager(requireContext()).premiumExpiryDate = it.expireDate
            }

            onFinishedAPIRegisterPayment.observeForever {
                Log.d(TAG, "レシート登録成功")
                requireActivity().showDialog(
                        message = getString(R.string.message_purchase_success),
                        positiveButtonText = resources.getString(R.string.ok),
                        positiveListener = PlanSelectionDialogListener(this@PlanSelectionFragment, 1),
                        cancelable = false
                )
            }

            onAPIRestoreFailure.observeForever {
                Log.d(TAG, "リストア失敗")
                requireActivity().showDialog(
                        message = getString(R.string.message_restore_error),
                        positiveButtonText = resources.getString(R.string.close),
                        positiveListener = PlanDialogListener(1),
                        cancelable = false)
            }

            onFinishedAPIRestore.observeForever {
                Log.d(TAG, "リストア成功")
                // The restored expiry is saved before the success dialog is shown.
                PreferencesManager(requireContext()).premiumExpiryDate = it.expireDate
                requireActivity().showDialog(
                        message = getString(R.string.message_restore_success),
                        positiveButtonText = resources.getString(R.string.close),
                        positiveListener = PlanDialogListener(2),
                        cancelable = false)
            }
            // The progress indicator follows the ViewModel's processing flag whenever it changes.
            isProcessing.observeForever { isProcessing ->
                binding.progress.visibility = if (isProcessing) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Shown when AppUtils.isFreeAccount returns false, before any product query, so no billing
     * flow starts.
     */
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
        // The binding and the ViewModel must exist before setupView and setupViewModel, which read
        // both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan_selection, container, false)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(PlanSelectionViewModel::class.java)
        val applicationContext = requireActivity().applicationContext
        val listener = purchasesUpdatedListener
        // Built with the application context, so the client holds no reference to the activity.
        // The listener must be set here, because purchase results arrive only through it.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
        setupView()
        setupViewModel()
        // Connection starts last, after the listeners and views are ready; restore calls
        // startConnection again on the same client.
        connectBillingClient()
        return binding.root
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle; nothing here reads the arguments.
         */
        fun newInstance(): PlanSelectionFragment {
            val args = Bundle()
            val fragment = PlanSelectionFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Dialog callback adapter that triggers the activity's back press for the given fragment
         * and ignores the dialog and button index.
         */
        @JvmStatic
        fun forwardBackPressDialog(fragment: PlanSelectionFragment, dialog: DialogInterface, which: Int) {
            fragment.requireActivity().onBackPressed()
        }

        /**
         * Dialog callback adapter that takes no action for any button.
         */
        @JvmStatic
        fun forwardNoOpDialog(dialog: DialogInterface, which: Int) {
        }
    }
}
