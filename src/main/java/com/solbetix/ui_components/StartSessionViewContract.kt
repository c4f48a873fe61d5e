/*
 * The host sets these properties to drive the start-session screen, and the view reports user
 * actions back through Events.
 */
package com.solbetix.ui_components

import com.solbetix.ui_components.domain.TestSessionExamName

interface StartSessionViewContract {
    var isProgressVisible : Boolean
    var isQuestionsChangerEnabled: Boolean
    var resumeInfo: ResumeButtonInfo?
    var resumeSectionName : String
    var questionsCount: Int
    var totalQuestions: Int
    var isResumeVisible: Boolean
    var eventsListener: Events?
    var hasMultipleExams: Boolean
    var examNames: List<TestSessionExamName>

    interface Events {
        fun showQuestionsCountChanger(totalQuestions : Int, questionsCount: Int)
        fun onStartClicked()
        // The empty default body lets implementers that have no exam selection leave this out.
        fun onStartWithExamSelection(examIds: List<Int>) {}
        fun onResumeClicked()
    }
}
