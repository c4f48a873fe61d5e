/*
 * Groups a session's answers by the chapter that the questions file gives for each question id,
 * and counts correct and incorrect answers under each chapter name. Questions whose chapter lookup
 * returns null are not counted.
 */
package com.example.test_session.features.resultSession.analysis

import com.solbetix.content.domain.QuestionsFile
import com.solbetix.sessions_storage.domain.SessionQuestion

class TestAnalyst(private val questionsFile: QuestionsFile) {

    fun analyse(questions:List<SessionQuestion>): HashMap<String, ExamAnalyse> {
        val result = hashMapOf<String, ExamAnalyse>()
        questions.forEach { question ->
            val chapter = questionsFile.questionChapter(question.questionId)
            chapter?.let { c->
                val key = c.name
                // The first question of a chapter creates and stores its tally, and later ones
                // reuse it, so chapters that share a name are merged into one entry.
                val item = result[key] ?: ExamAnalyse(key).also {
                    result[key] = it
                }
                if(question.isAnswerCorrect()){
                    item.userRespondedCorrect()
                }else{
                    item.userRespondedIncorrect()
                }
            }
        }
        return result
    }

}
