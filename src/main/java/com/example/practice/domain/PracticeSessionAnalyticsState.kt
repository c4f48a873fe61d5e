/*
 * Running correct and wrong counts that PracticeActivity puts on the header.
 */
package com.example.practice.domain

class PracticeSessionAnalyticsState(
    var correctAnswers: Int,
    var wrongAnswers: Int
)
