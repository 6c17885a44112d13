/*
 * Empty view model that the sort sheet creates and adds as a lifecycle observer.
 */
package jp.lornedex.ui.search.searchsort

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

class SearchSortViewModel : ViewModel(), LifecycleObserver
