package com.example.test_session.features.resultSession.percents

/**
 * What the percents tab shows of one finished session.
 */
class ResultTestSession {
    var correctAnswersCnt: Int = 0
    var wrongAnswersCnt: Int = 0
    var unansweredCnt: Int = 0
    var percents: Int = 0
    var spentTime: String = ""
    var averageQuestionTime: String = ""
    var passingString: String = ""
    var success: Boolean = false
}
