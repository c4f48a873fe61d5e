/*
 * Holds one snapshot of the session screen's question position and button and bookmark flags,
 * which the fragment renders. For example, empty() yields question -1 of 1 with every flag off.
 */
package com.example.test_session.features.session

/**
 * describes current state of the screen.
 */
data class TestSessionScreenState(var currentQuestionNumber: Int,
                                  var totalQuestions: Int,
                                  var isBookmarked: Boolean,
                                  var isPreviousButtonVisible: Boolean,
                                  var isFinishButtonVisible: Boolean
                                  ){
    companion object {
        fun empty(): TestSessionScreenState {
            return TestSessionScreenState(
                -1,
                1,
                false,
                false,
                false
            )
        }
    }
}
