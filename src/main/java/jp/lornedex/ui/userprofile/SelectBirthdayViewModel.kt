/*
 * Holds the date picked in the birthday sheet until the choose button copies it to
 * UserProfileViewModel.
 */
package jp.lornedex.ui.userprofile

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

class SelectBirthdayViewModel: ViewModel(), LifecycleObserver{
    var selectedDate: Date? = null
    private val onFinishedSelectDate = MutableLiveData<Unit>()
}
