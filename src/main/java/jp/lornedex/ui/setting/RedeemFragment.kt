/*
 * Runs a screen that sends free-account users to the Google Play gift code redemption page and
 * processes whatever purchases the billing client then reports. onCreateView builds the binding,
 * the ViewModel and a BillingClient, wires the buttons and ViewModel observers, and only then
 * starts the billing connection. Purchase updates go from the listener into onPurchasesUpdated,
 * which launches handlePurchase for each completed purchase. handlePurchase acknowledges it,
 * consumes ticket products, saves the plan locally and sends the expiry date to the server through
 * the ViewModel. The ViewModel's results return through observers that store the expiry date, show
 * the outcome dialogs and toggle the progress indicator.
 */
package jp.lornedex.ui.setting

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.FragmentRedeemBinding
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.utill.AppUtils
import jp.lornedex.utill.DateUtil
import jp.lornedex.utill.showDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ギフトカード引き換えコードFragment
 * 引き換えページを開き、購入の承認・チケットの消費・ユーザー情報の更新を行う
 */
class RedeemFragment : BaseFragment() {

    companion object {

        /**
         * Attaches an empty arguments Bundle, so the fragment takes no parameters.
         */
        fun newInstance(): RedeemFragment {
            val fragment = RedeemFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * These three handlers share one signature and each just presses back, leaving the screen;
         * the dialog and which arguments are not read.
         */
        @JvmStatic
        fun onErrorDialogClosed(fragment: RedeemFragment, dialog: DialogInterface, which: Int) {
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onSuccessDialogClosed(fragment: RedeemFragment, dialog: DialogInterface, which: Int) {
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onDisconnectDialogClosed(fragment: RedeemFragment, dialog: DialogInterface, which: Int) {
            fragment.requireActivity().onBackPressed()
        }
    }

    /**
     * Tag for every Log call in this class.
     */
    val TAG = "RedeemFragment"
    lateinit var binding: FragmentRedeemBinding
    private lateinit var viewModel: PlanSelectionViewModel

    private val preferencesManager by lazy { PreferencesManager(requireContext()) }

    /**
     * Built in onCreateView; every billing call goes through a safe call, so while this is null
     * the call is skipped.
     */
    var billingClient: BillingClient? = null
    /**
     * Held as a field so the same listener instance can be handed to the BillingClient builder; it
     * forwards straight to onPurchasesUpdated.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }

    /**
     * An OK setup result is only logged and a non-OK result does nothing; only a later service
     * disconnect shows a dialog.
     */
    private fun connectBillingClient() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "BillingClient接続成功")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "BillingClient接続失敗")

                // The disconnect callback can arrive after the fragment is detached, when
                // requireActivity and getString would throw IllegalStateException.
                if (!isAdded) return
                requireActivity().showDialog(
                    message = getString(R.string.message_billing_clent_error),
                    positiveButtonText = resources.getString(R.string.ok),
                    positiveListener = RedeemDialogListener(this@RedeemFragment, 2),
                    cancelable = false
                )
            }
        })
    }

    //region Purchase System

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // The success path needs both OK and a non-null list; an OK result with a null list falls
        // through to the error dialog below.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.d(TAG, "購入成功")

            for (purchase in purchases) {
                // 保留中の購入は処理しない
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    lifecycleScope.launch {
                        // The home visit counter is reset to 0 before the purchase is processed.
                        PreferencesManager(requireContext()).homeVisitCount = 0
                        handlePurchase(purchase)
                    }
                }
            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "購入キャンセル")
        } else {
            Log.d(TAG, "購入失敗")

            // The numeric response code is appended after a newline, so a code of 3 ends the
            // message with "エラーコード：3".
            requireActivity().showDialog(
                message = getString(R.string.message_purchase_error) + "\nエラーコード：" + billingResult.responseCode,
                positiveButtonText = resources.getString(R.string.ok),
                cancelable = false
            )
        }
    }

    /**
     * Only the first product ID of the purchase is used throughout. The results of the acknowledge
     * and consume calls are not checked, so the plan is saved and sent whether or not they
     * succeeded.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        Log.d(TAG, "購入を承認")

        // 購入アイテムの承認
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)

            // acknowledgePurchase and consumePurchase are the suspending billing extensions, run
            // on the IO dispatcher so the main thread is not blocked.
            withContext(Dispatchers.IO) {
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
        }

        // チケット購入はアイテム消費
        if (purchase.products[0] == "1day_tickets" || purchase.products[0] == "7days_tickets") {
            Log.d(TAG, "アイテムを消費")

            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            withContext(Dispatchers.IO) {
                billingClient?.consumePurchase(consumeParams)
            }
        }

        // The suspend calls above may finish after the fragment is gone, so saving and the server
        // update are skipped unless it is still attached.
        if (activity != null && isAdded) {
            val context = requireActivity()

            // ユーザーのプランを登録
            AppUtils.savePremiumPlan(context, purchase.products[0])

            // The expiry date is derived by DateUtil from the purchase timestamp in milliseconds
            // and the product ID.
            val expiryDate = purchase.purchaseTime.let {
                DateUtil.getExpiryDate(it, purchase.products[0])
            }

            // サーバーに有効期限をセット
            viewModel.putUser(context, expiryDate, purchase)
        }
    }

    //endregion

    //region Setup View, ViewModel

    private fun setupView() {
        binding.btnRedeem.setOnClickListener(::onRedeemClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onRedeemClick(view: View) {
        // Users who skipped login are sent to the guidance screen, with its skip button hidden and
        // its close button shown, instead of the redeem page.
        if (preferencesManager.skipLogin) {
            val intent = GuidanceActivity.createIntent(requireContext(), showSkip = false, showClose = true)
            startActivity(intent)
        } else {
            val context = requireContext()

            // Only free accounts may open the redeem page; any other account gets the
            // unavailable-purchase dialog.
            if (!AppUtils.isFreeAccount(context)) {
                showUnavailablePurchaseDialog()

            } else {
                // If no app can handle the link, the exception is swallowed and the user stays on
                // this screen with no message.
                try {
                    val uri: Uri = Uri.parse("https://play.google.com/redeem")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    // ignore
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupViewModel() {
        // observeForever delivers updates whatever the fragment's lifecycle state, and this class
        // does not remove these observers.
        viewModel.onAPIPutUserFailure.observeForever {
            Log.d(TAG, "ユーザープロフィール更新失敗")

            requireActivity().showDialog(
                message = getString(R.string.message_purchase_error),
                positiveButtonText = resources.getString(R.string.ok),
                positiveListener = RedeemDialogListener(this@RedeemFragment, 0),
                cancelable = false
            )
        }

        // Stores the expiry date returned by the server locally; no dialog is shown at this step.
        viewModel.onFinishedAPIPutUser.observeForever {
            Log.d(TAG, "ユーザープロフィール更新成功")
            PreferencesManager(requireContext()).premiumExpiryDate = it.expireDate
        }

        // The success dialog waits for the payment registration event rather than the user update.
        viewModel.onFinishedAPIRegisterPayment.observeForever { status ->
            Log.d(TAG, "レシート登録成功")
            requireActivity().showDialog(
                message = getString(R.string.message_purchase_success),
                positiveButtonText = resources.getString(R.string.ok),
                positiveListener = RedeemDialogListener(this@RedeemFragment, 1),
                cancelable = false
            )
        }

        // Progress and the close button are shown inversely, so the screen cannot be closed while
        // a request is running.
        viewModel.isProcessing.observeForever {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            binding.closeButton.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    private fun showUnavailablePurchaseDialog() {
        requireActivity().showDialog(
            message = getString(R.string.message_unavailable_purchase_error),
            positiveButtonText = resources.getString(R.string.ok),
            cancelable = false
        )
    }

    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem, container, false)

        // Scoped to this fragment, so the ViewModel lives as long as the fragment instance.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[PlanSelectionViewModel::class.java]
        // Pending purchases are enabled, so PENDING purchases can reach the listener, where
        // onPurchasesUpdated skips them.
        billingClient = BillingClient.newBuilder(requireActivity().applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // viewModel and billingClient must be assigned before these calls; the connection starts
        // last so its callbacks find the view already wired.
        setupView()
        setupViewModel()
        connectBillingClient()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
