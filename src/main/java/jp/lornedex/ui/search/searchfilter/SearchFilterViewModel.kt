/*
 * Empty view model this sheet creates and observes through its lifecycle.
 */
package jp.lornedex.ui.search.searchfilter

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

class SearchFilterViewModel : ViewModel(), LifecycleObserver
