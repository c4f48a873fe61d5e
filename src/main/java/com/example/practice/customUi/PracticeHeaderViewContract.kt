/*
 * Counters the practice header shows; PracticeActivity sets them from view model states.
 */
package com.example.practice.customUi

interface PracticeHeaderViewContract {
    var wrongQuestionsCount: Int
    var correctQuestionsCount: Int
    var currentQuestionNumber: Int
    var totalQuestionsCount: Int
}
