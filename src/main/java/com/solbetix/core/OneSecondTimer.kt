package com.solbetix.core

import android.os.Handler
import android.os.Looper

/**
 * Adds one second to elapsedTime (milliseconds) every second on the main looper while started.
 */
class OneSecondTimer(private val id: Int) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: Events? = null
    var elapsedTime: Long = 0

    private val tick = object : Runnable {
        override fun run() {
            elapsedTime += 1000
            listener?.onTimeElapsed(id, elapsedTime)
            handler.postDelayed(this, 1000)
        }
    }

    fun setEventsListener(listener: Events) {
        this.listener = listener
    }

    fun startTimer() {
        // Starting a running timer restarts the second instead of adding a second tick chain.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    interface Events {
        fun onTimeElapsed(id: Int, time: Long)
    }
}
