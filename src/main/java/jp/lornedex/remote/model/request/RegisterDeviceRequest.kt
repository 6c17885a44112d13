package jp.lornedex.remote.model.request

/**
 * Body of user/update_device. The stored user id is an Int; it is sent as user_id.
 */
class RegisterDeviceRequest(
    val uuid: String,
    val fcmToken: String,
    userId: Int
) {
    val userId: Long? = userId.toLong()
}
