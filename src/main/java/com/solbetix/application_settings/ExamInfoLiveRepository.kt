/*
 * Reads the real exam's question count from the numberQuestionsExam integer resource and returns
 * it wrapped in ExamInfo.
 */
package com.solbetix.application_settings

import android.content.Context

class ExamInfoLiveRepository(private val context: Context) : ExamInfoRepository {

    override suspend fun info(): ExamInfo {
        val questionsCount = context.resources.getInteger(R.integer.numberQuestionsExam)
        return ExamInfo(realExamQuestionsCount = questionsCount)
    }

}
