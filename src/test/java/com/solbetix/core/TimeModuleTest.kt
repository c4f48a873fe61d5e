/*
 * Checks the session timers of TimeModuleImpl on Robolectric's paused main looper, where idleFor
 * advances the clock and drives their one-second ticks. A timer runs only while its stopped flag
 * is false. storeState and restoreState remember which timers were running.
 */
package com.solbetix.core

import android.os.Looper
import com.solbetix.utils.TimeUtilConverters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeModuleTest {
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun sessionTimersTickEverySecond() {
        val module: TimeModule = TimeModuleImpl()
        // The total timer starts at 60000 ms, so three seconds later it reads 63000, formatted as
        // "01:03". The question timer started at 0 and reads 3000.
        module.totalTime = 60000
        module.isTotalTimerStopped = false
        module.isQuestionTimerStopped = false
        pass(3)
        assertEquals(63000L, module.spentTime.value!!.totalTime)
        assertEquals(3000L, module.questionTimeElapsed.value)
        assertEquals("01:03", TimeUtilConverters.convert(module.totalTime))
    }

    @Test
    fun restoreRestartsOnlyTheTimersThatRan() {
        val module = TimeModuleImpl()
        module.isTotalTimerStopped = false
        module.isQuestionTimerStopped = true
        // The state is stored with the total timer running and the question timer stopped. After
        // stopAllTimers, two seconds add nothing.
        module.storeState()
        module.stopAllTimers()
        pass(2)
        assertEquals(0L, module.totalTime)
        // Restoring restarts only the total timer, so two more seconds give 2000 ms while the
        // question time stays 0.
        module.restoreState()
        pass(2)
        assertEquals(2000L, module.totalTime)
        assertEquals(0L, module.questionTime)
    }
}
