/*
 * Declares no members of its own; FilterPremiumFragment obtains it in onCreate.
 */
package jp.lornedex.ui.search.filteryear

import androidx.lifecycle.LifecycleObserver

import jp.lornedex.ui.BaseViewModel

class FilterPremiumViewModel : BaseViewModel(), LifecycleObserver {

}
