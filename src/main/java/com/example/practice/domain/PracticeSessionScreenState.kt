/*
 * Mutable snapshot of the practice screen that PracticeActivity maps onto header, navigation,
 * bookmark and explanation views.
 */
package com.example.practice.domain

class PracticeSessionScreenState(
    var currentQuestionNumber: Int,
    var totalQuestions: Int,
    var isPreviousButtonVisible: Boolean,
    var isFinishButtonVisible: Boolean,
    var isBookmarked: Boolean,
    var isShowExplanationOn: Boolean
)
