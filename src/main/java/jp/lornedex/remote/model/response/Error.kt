/*
 * Error body; Gson overwrites the defaults, so absent fields stay 0 or empty.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

open class Error : Serializable {

    var code:Int = 0
        private set

    val message:String = ""

    val detail:String = ""
}
