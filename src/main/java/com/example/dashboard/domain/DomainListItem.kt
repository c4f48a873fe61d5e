/*
 * Holds one domain's answer statistics for display and returns every count and percentage already
 * converted to a String.
 */
package com.example.dashboard.domain

class DomainListItem (
    val id: Int,
    val name: String,
    private val correctAnswer: Int,
    private val totalQuestions: Int,
    private val currentPercent: Int,
    private val targetPercent: Int) {
    fun getCorrectAnswers() : String{
        return correctAnswer.toString()
    }

    fun getQuestionsCount() : String{
        return totalQuestions.toString()
    }

    /**
     * Returns plain decimal text, such as "7", with no percent sign, unlike Profile.getScore.
     */
    fun getAnsweredPercents() : String{
        return currentPercent.toString()
    }

    fun getExamPercent() : String{
        return targetPercent.toString()
    }

}
