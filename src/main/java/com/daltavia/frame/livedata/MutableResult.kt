package com.daltavia.frame.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData whose observers hear only the values set after they started observing: a value set
 * before is not replayed to a new observer (it stays readable as [getValue]).
 */
@Suppress("UNCHECKED_CAST")
class MutableResult<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value as T)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = version
        super.observe(owner, VersionObserver(since, observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(VersionObserver(version, observer))
    }

    private inner class VersionObserver(private var since: Int, private val observer: Observer<in T>) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > since) {
                since = version
                observer.onChanged(value)
            }
        }
    }
}
