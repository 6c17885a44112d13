/*
 * Adds no members to BaseViewModel and registers as a LifecycleObserver.
 */
package jp.lornedex.ui.home

import androidx.lifecycle.LifecycleObserver
import jp.lornedex.ui.BaseViewModel

class TopBannerViewModel : BaseViewModel(), LifecycleObserver {

}
