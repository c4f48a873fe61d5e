package com.solbetix.application_settings

/**
 * What the app knows about the real exam.
 */
data class ExamInfo(val realExamQuestionsCount: Int)
