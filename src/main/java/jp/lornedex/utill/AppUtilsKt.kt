/*
 * Merges two LiveData sources into one stream of pairs, emitted whenever either source changes.
 */
package jp.lornedex.utill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T, S> LiveData<T>.combineWith(
    other: LiveData<S>
): LiveData<Pair<T?, S?>> {
    // Each update pairs the new value with the other source's latest value, which is null if that
    // source has never been set. postValue delivers asynchronously, and rapid updates can merge
    // into the last one.
    val result = MediatorLiveData<Pair<T?, S?>>()

    result.addSource(this) { t ->
        result.postValue(
            Pair(
                t,
                other.value
            )
        )
    }
    result.addSource(other) { s ->
        result.postValue(
            Pair(
                this.value,
                s
            )
        )
    }

    return result
}
