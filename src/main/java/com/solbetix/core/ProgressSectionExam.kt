/*
 * Read-only snapshot of a section's answer counts, tagged with a practice level that runs from no
 * practice up to completed.
 */
package com.solbetix.core

class ProgressSectionExam(
    val level: Level,
    val name: String,
    val totalQuestions: Int,
    val correct: Int,
    val wrong: Int,
    val unAnswered: Int
) {
    enum class Level {
        NoPractice,
        LowPractice,
        MediumPractice,
        GoodPractice,
        ExcellentPractice,
        Completed
    }
}
