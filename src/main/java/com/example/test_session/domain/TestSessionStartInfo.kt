/*
 * Bundles resume details, question counts and exam names, deriving two flags: more than one exam,
 * and a non-null resume entry meaning an active session.
 */
package com.example.test_session.domain

import com.solbetix.ui_components.ResumeButtonInfo
import com.solbetix.ui_components.domain.TestSessionExamName

data class TestSessionStartInfo(
    val resumeInfo: ResumeButtonInfo?,
    val jsonFileQuestionsCount: Int,
    val resumeSectionName: String,
    val realExamQuestionsCount: String,
    val examNames: List<TestSessionExamName>,
) {
    val hasMultipleExams = examNames.size > 1
    val hasSessionActive = resumeInfo != null
}
