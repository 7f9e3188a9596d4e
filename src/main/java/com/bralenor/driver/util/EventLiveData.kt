package com.bralenor.driver.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: each value set or posted reaches each observer once, and is not
 * replayed to observers that subscribe later.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, once(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(once(observer))
    }

    private fun once(observer: Observer<in T>): Observer<T> {
        var seen = version
        return Observer { value ->
            if (seen != version) {
                seen = version
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }
}
