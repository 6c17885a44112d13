package jp.lornedex.utill

/**
 * Callers can invoke setUserId at any time without side effects.
 */
object ReproUtils {

    fun setUserId(userId: String) {
        // Intentionally does nothing.
    }

}
