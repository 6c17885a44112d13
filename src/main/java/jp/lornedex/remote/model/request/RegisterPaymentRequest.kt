package jp.lornedex.remote.model.request

/**
 * Form fields of user/register_payment; userId is the member's entity id.
 */
class RegisterPaymentRequest(
    val userId: String?,
    val receipt: String?,
    val orderId: String?,
    val type: Int,
    val signature: String?,
    val price: Int?
)
