/*
 * Base response carrying an optional error and a success code.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

open class BaseResponse : Serializable {
    var error: Error? = null
        private set
    var success: Int = 0
        private set

}
