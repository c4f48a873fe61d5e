/*
 * Turns a finished TestingSession into a ResultTestSession. One pass over the questions counts
 * correct, wrong and unanswered answers and adds up the time spent. ResultCalculator then derives
 * the percentage from the question total and the correct count, and comparing that percentage with
 * the minimum decides pass or fail. createTestData instead returns fixed sample values.
 */
package com.example.test_session.features.resultSession.percents

import android.content.Context
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.utils.TimeUtilConverters

class ResultPercentsCalculator {

    fun createTestData(context: Context): ResultTestSession {
        val result = ResultTestSession().apply {
            correctAnswersCnt = 57
            wrongAnswersCnt =  3
            spentTime = "23:45"
            percents = 95
            passingString = "Succeeded"
            averageQuestionTime = "01:12"
            success = true
        }
       return result
    }

    fun calculate(testingSession: TestingSession, minimumPassingPercents: Int): ResultTestSession {
        var correctCnt = 0
        var wrongCnt = 0
        var unansweredCnt = 0
        var spentTimeMillis = 0L
        // Every question's time is added, whether or not it was answered.
        testingSession.questions.forEach { q ->
            if (q.didUserAnswer){
                if (q.isAnswerCorrect()){
                    correctCnt++
                }else{
                    wrongCnt++
                }
            }else{
                unansweredCnt++
            }
            spentTimeMillis += q.timeSpent
        }

        val calculator = ResultCalculator()
        calculator.calculate(testingSession.questions.size, correctCnt)

        val result = ResultTestSession().apply {
            correctAnswersCnt = correctCnt
            wrongAnswersCnt = wrongCnt
            this.unansweredCnt = unansweredCnt
            percents = calculator.percents
            spentTime = TimeUtilConverters.convert(spentTimeMillis)
            // Gives the average time per question. An empty session divides by 1 to avoid dividing
            // by zero; for example, 90000 ms over 3 questions gives 30000 ms.
            averageQuestionTime = TimeUtilConverters.convert(spentTimeMillis / if (testingSession.questions.size < 1) 1 else testingSession.questions.size)
            // The threshold is inclusive: 70 percents with a minimum of 70 passes, and success
            // follows the same comparison.
            passingString = if (calculator.percents >= minimumPassingPercents ) "Succeeded" else "Failed"
            success = if  (calculator.percents >= minimumPassingPercents ) true else false
        }
        return result
    }

}
