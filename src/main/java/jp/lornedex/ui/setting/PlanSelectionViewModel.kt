/*
 * Updates the signed-in user's plan expiry date on the server, both after a purchase and on
 * restore, and publishes each outcome through LiveData for the settings screen to observe. Each
 * flow reads the token and entityId from PreferencesManager, fetches the user, sets a new
 * expireDate and puts the user back. After a successful purchase update, it also registers the
 * payment. isProcessing is set to true when a flow starts and to false once its try block
 * completes.
 */
package jp.lornedex.ui.setting

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.RegisterPaymentRequest
import jp.lornedex.remote.model.response.TournamentListResponse
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.ui.BaseViewModel
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.awaitResponse

class PlanSelectionViewModel : BaseViewModel(), LifecycleObserver {
    /** オプション情報更新結果  */
    val onFinishedAPIPutUser = MutableLiveData<UnivasUser>()

    /** 決済登録結果  */
    val onFinishedAPIRegisterPayment = MutableLiveData<TournamentListResponse?>()
    /**
     * Serves as the single failure signal for three steps: fetching the user, updating the user
     * and registering the payment. The Unit value carries no detail.
     */
    val onAPIPutUserFailure = MutableLiveData<Unit?>()

    /** オプション情報取得結果  */
    val onFinishedAPIRestore = MutableLiveData<UnivasUser>()
    /**
     * Restore flow's failure signal, set when fetching or updating the user fails.
     */
    val onAPIRestoreFailure = MutableLiveData<Unit?>()

    /** 処理中か否か  */
    val isProcessing = MutableLiveData<Boolean>()

    /**
     * Must be called from a coroutine. It returns the raw Response, so the caller checks
     * isSuccessful, and network exceptions pass up to the caller. The plan field comes from the
     * first SKU: "premiumplan_g" maps to 0 and any other SKU maps to 1.
     */
    suspend fun postRegisterPayment(context: Context, purchase: Purchase): Response<TournamentListResponse> {
        val entityId = PreferencesManager(context).entityId
        val registerPaymentRequest = RegisterPaymentRequest(
            entityId,
            purchase.originalJson,
            java.lang.String.valueOf(purchase.orderId),
            if (purchase.skus.get(0) == "premiumplan_g") 0 else 1,
            purchase.signature,
            0
        )
        Log.d("postRegisterPayment", purchase.signature)
        return DataModule.productRepository
            .postRegisterPayment(registerPaymentRequest)
            .awaitResponse()
    }

    /**
     * The steps run in order: get the user, then put the user, then register the payment. Payment
     * registration happens only after the user update succeeds.
     */
    fun putUser(context: Context, expireDate: String, purchase: Purchase) {
        isProcessing.value = true

        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId

        // viewModelScope runs on the main dispatcher, so the LiveData values can be set directly
        // and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // データ取得
                val getUserResponse = DataModule.myUnivasApiRepository
                    .getUser(token, entityId).awaitResponse()
                if (!getUserResponse.isSuccessful) {
                    onAPIPutUserFailure.value = Unit
                } else {
                    // データ更新
                    val user = getUserResponse.body()
                    // A null body skips the update and sets no result or failure signal, leaving
                    // only the isProcessing reset.
                    user?.let {
                        it.expireDate = expireDate
                        val putUserResponse = DataModule.myUnivasApiRepository
                            .putUser(token, entityId, it)
                            .awaitResponse()
                        if (!putUserResponse.isSuccessful) {
                            onAPIPutUserFailure.value = Unit
                        } else {
                            // This is published before payment registration, so observers can
                            // receive it even if registration later fails.
                            onFinishedAPIPutUser.value = putUserResponse.body()

                            // 決済登録
                            val registerPaymentResponse = postRegisterPayment(context, purchase)
                            registerPaymentResponse.run {
                                if (this.isSuccessful) {
                                    onFinishedAPIRegisterPayment.value = this.body()
                                } else {
                                    onAPIPutUserFailure.value = Unit
                                }
                            }
                        }
                    }
                }

                // Reached after success, failure or a null body. It is not reached when
                // UnknownHostException is thrown.
                isProcessing.value = false
            } catch (e: UnknownHostException) {
                // The toast uses the context passed in by the caller.
                Toast.makeText(context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same get-then-put flow as putUser, but without payment registration, and with failures
     * reported on onAPIRestoreFailure.
     */
    fun restore(context: Context, expireDate: String) {
        isProcessing.value = true

        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId

        viewModelScope.launch {
            try {
                // データ取得
                val getUserResponse = DataModule.myUnivasApiRepository
                    .getUser(token, entityId).awaitResponse()
                if (!getUserResponse.isSuccessful) {
                    onAPIRestoreFailure.value = Unit
                } else {
                    // データ更新
                    val user = getUserResponse.body()
                    // A null body leaves both onFinishedAPIRestore and onAPIRestoreFailure unset.
                    user?.let {
                        it.expireDate = expireDate
                        val putUserResponse = DataModule.myUnivasApiRepository
                            .putUser(token, entityId, it)
                            .awaitResponse()
                        if (!putUserResponse.isSuccessful) {
                            onAPIRestoreFailure.value = Unit
                        } else {
                            onFinishedAPIRestore.value = putUserResponse.body()
                        }
                    }
                }

                isProcessing.value = false
            } catch (e: UnknownHostException) {
                Toast.makeText(context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
