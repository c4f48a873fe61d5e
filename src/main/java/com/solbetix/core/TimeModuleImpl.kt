/*
 * Wraps two OneSecondTimer instances, one for the current question and one for the whole session,
 * and republishes what they report as LiveData values and listener callbacks. Both timers report
 * back through onTimeElapsed. That method refreshes the shared SessionTime and then publishes the
 * value for the timer id that fired. Setting either stopped flag immediately stops that timer or
 * calls startTimer on it. storeState must run before restoreState, because restoreState only
 * re-applies the flags that were last stored.
 */
package com.solbetix.core

import androidx.lifecycle.MutableLiveData

class TimeModuleImpl : TimeModule, OneSecondTimer.Events {

    // Timer ids: 1 = question timer, 2 = total timer
    private var questionTimer: OneSecondTimer = OneSecondTimer(1)
    private var totalTimer: OneSecondTimer = OneSecondTimer(2)
    /**
     * The same instance is mutated in place and reassigned to spentTime, so observers always
     * receive this one object.
     */
    private var sessionTime: SessionTime = SessionTime(0, 0)
    /**
     * Both flags start true, so calling restoreState without an earlier storeState stops both
     * timers.
     */
    private var stateTimers: StateTimers = StateTimers(true, true)
    override var totalTimeElapsed: MutableLiveData<Long> = MutableLiveData()
    override var questionTimeElapsed: MutableLiveData<Long> = MutableLiveData()
    override var spentTime: MutableLiveData<SessionTime> = MutableLiveData()
    override var isTotalTimerStopped: Boolean = false
        set(value) {
            with(totalTimer) {
                when (value) {
                    true -> stop()
                    false -> startTimer()
                }
            }

            field = value
        }
    override var isQuestionTimerStopped: Boolean = false
        set(value) {
            with(questionTimer) {
                when (value) {
                    true -> stop()
                    false -> startTimer()
                }
            }
            field = value
        }

    override var eventsListener: TimeModule.Events? = null

    init {
        questionTimer.setEventsListener(this)
        totalTimer.setEventsListener(this)

        spentTime.value = sessionTime
    }

    override var questionTime: Long
        get() {
            return questionTimer.elapsedTime
        }
        set(value) {
            questionTimer.elapsedTime = value
            // Publishes the new value at once, exactly as if timer 1 had reported it.
            onTimeElapsed(1, value)
        }

    override var totalTime: Long
        get() {
            return totalTimer.elapsedTime
        }
        set(value) {
            totalTimer.elapsedTime = value
            onTimeElapsed(2, value)
        }

    /**
     * An id other than 1 or 2 still refreshes spentTime but notifies no one.
     */
    override fun onTimeElapsed(id: Int, time: Long) {
        sessionTime.totalTime = totalTime
        sessionTime.questionTime = questionTime
        spentTime.value = sessionTime

        if (id == 1) {
            questionTimeElapsed.value = time
            eventsListener?.onQuestionTimeUpdated(time)
        } else if (id == 2) {
            totalTimeElapsed.value = time
            eventsListener?.onTotalTimeUpdated(time)
        }
    }

    override fun storeState() {
        stateTimers.isTotalStopped = isTotalTimerStopped
        stateTimers.isQuestionStopped = isQuestionTimerStopped
    }

    override fun stopAllTimers() {
        isTotalTimerStopped = true
        isQuestionTimerStopped = true
    }

    override fun restoreState() {
        isTotalTimerStopped = stateTimers.isTotalStopped
        isQuestionTimerStopped = stateTimers.isQuestionStopped
    }
}
