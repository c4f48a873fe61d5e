/*
 * Holds what the practice start screen shows about the questions file and any session to resume,
 * and derives the resume label and the active-session flag from those values.
 */
package com.example.practice.domain

import com.solbetix.core.SectionSelection.SectionType
import com.solbetix.ui_components.ResumeButtonInfo

data class PracticeStartInfo(
    val jsonFileQuestionsCount: Int,
    val resumeSectionName: String,
    val sectionType: SectionType,
    val resumeButtonInfo: ResumeButtonInfo?
) {
    val displayResumeName: String
        get() {
            // Chapter and Exam show the stored section name; the other listed types get fixed
            // labels, and any other type, such as TestSession, shows "Unknown".
            return when (sectionType) {
                SectionType.AllQuestions -> "All Questions"
                SectionType.Bookmarked -> "Bookmarked Questions"
                SectionType.Chapter -> resumeSectionName
                SectionType.Exam -> resumeSectionName
                SectionType.NotAnswered -> "Not Answered"
                SectionType.WrongAnswer -> "Wrong Answered"
                else -> "Unknown"
            }
        }

    val hasSessionActive: Boolean
        get() {
            return resumeButtonInfo != null
        }
}
