/*
 * Session timing contract: elapsed times published as LiveData, a stop flag for each timer, and an
 * optional listener for question and total updates. storeState and restoreState save the timer
 * state and bring it back.
 */
package com.solbetix.core

import androidx.lifecycle.MutableLiveData

interface TimeModule {
    var totalTimeElapsed: MutableLiveData<Long>
    var questionTimeElapsed: MutableLiveData<Long>
    var spentTime: MutableLiveData<SessionTime>
    var isTotalTimerStopped: Boolean
    var isQuestionTimerStopped: Boolean
    var eventsListener: Events?
    var questionTime: Long
    var totalTime: Long

    fun storeState()

    fun stopAllTimers()

    fun restoreState()

    interface Events {
        fun onQuestionTimeUpdated(time: Long)

        fun onTotalTimeUpdated(time: Long)
    }
}
