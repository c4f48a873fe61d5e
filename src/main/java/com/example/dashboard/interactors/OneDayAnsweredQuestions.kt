/*
 * Counts the answers given since local midnight today.
 */
package com.example.dashboard.interactors

import com.solbetix.session_commons.domain.QuestionAnswer

import java.util.Calendar
import java.util.GregorianCalendar

class OneDayAnsweredQuestions(
    private val allAnswers: List<QuestionAnswer>
) {

    fun getTodayAnsweredCount(): Int {
        // Starts at the current time in the default time zone; zeroing the fields below moves it
        // to that day's start.
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStartTimestamp = calendar.timeInMillis
        // An answer at exactly midnight counts.
        return allAnswers.count { it.timeMilliseconds >= todayStartTimestamp }
    }

}
