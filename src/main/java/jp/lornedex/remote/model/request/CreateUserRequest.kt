package jp.lornedex.remote.model.request

/**
 * Body of user/create_user. Sent through DataModule's Gson, so a null name is left out.
 */
data class CreateUserRequest(
    val uuid: String,
    val name: String?,
    val email: String
)
