package com.example.test_session.features.resultSession.questionNumbers.adapter

import com.example.test_session.R

/**
 * Background of a question number on the results grid: unanswered, correct or wrong.
 */
object ResponseIconFactory {
    fun getColorResId(didUserAnswer: Boolean, isAnswerCorrect: Boolean): Int = when {
        !didUserAnswer -> R.color.unansweredNumberColor
        isAnswerCorrect -> R.color.correctAnsweredNumberColor
        else -> R.color.wrongAnsweredNumberColor
    }
}
