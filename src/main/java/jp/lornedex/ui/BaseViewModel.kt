/*
 * Base view model whose LiveData signals API failures to observers.
 */
package jp.lornedex.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val onAPIFailure: MutableLiveData<Unit> = MutableLiveData()
}
