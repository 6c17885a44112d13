package jp.lornedex.ui.home

import jp.lornedex.utill.RetryAPIListener

/**
 * It holds no state, so any caller can share one instance.
 */
class RankingRetryListener : RetryAPIListener {
    // Retrying the ranking request does nothing.
    override fun onRetry() {
    }
}
