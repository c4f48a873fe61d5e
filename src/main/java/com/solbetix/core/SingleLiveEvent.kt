package com.solbetix.core

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that only delivers a value once after it was set
 * with setValue() or call().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only if it has not been delivered yet
        super.observe(owner, Observer<T>
        {
            // compareAndSet clears the flag, so each value reaches only the first wrapped observer
            // to run; the others see false and skip it.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, which dispatches to the wrappers
        // synchronously.
        mPending.set(true)
        super.setValue(t)
    }
    /**
     * Emits an event with a null value.
     */
    fun call() {
        // This goes through setValue, so like it it must run on the main thread.
        value = null
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
