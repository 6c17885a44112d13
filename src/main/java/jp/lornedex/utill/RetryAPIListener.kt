/*
 * Single-method callback interface; implementers supply onRetry, which takes no arguments and
 * returns nothing.
 */
package jp.lornedex.utill

interface RetryAPIListener {
    fun onRetry()
}
