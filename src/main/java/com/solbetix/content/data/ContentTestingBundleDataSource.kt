/*
 * Data source for UI tests that parses fixed JSON raw resources with Gson. Both question methods
 * return the same test question file, and every call re-reads and re-parses its resource, so
 * results are fresh objects.
 */
package com.solbetix.content.data

import android.content.Context
import com.google.gson.Gson
import com.solbetix.content.JsonQuestions
import com.solbetix.content.R
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.content.domain.QuestionsFile
import java.io.BufferedReader
import java.io.InputStreamReader

class ContentTestingBundleDataSource(
        private val context: Context)
    : ContentDataSource {

    override fun getQuestionFileSync(): QuestionsFile {
        val stream = context.resources.openRawResource(R.raw.test_questions_ui_test_session)
        // use closes the reader and its stream even when parsing throws.
        val file = BufferedReader(InputStreamReader(stream)).use { Gson().fromJson(it, QuestionsFile::class.java) }
        for (question in file.allQuestions) {
            // Every question goes through randomiseAnswers with the shared letters map before the
            // file is returned.
            question.randomiseAnswers(JsonQuestions.lettersMap, false)
        }
        return file
    }

    override suspend fun questionsFile(): QuestionsFile {
        return getQuestionFileSync()
    }

    override suspend fun flashCardDeck(): FlashCardDeck {
        val stream = context.resources.openRawResource(R.raw.flash_card_set_ui_test_session)
        val deck: FlashCardDeck? = BufferedReader(InputStreamReader(stream)).use { Gson().fromJson(it, FlashCardDeck::class.java) }
        // Gson returns null for empty input, so an empty resource yields an empty deck instead of
        // null.
        return deck ?: FlashCardDeck()
    }

    /**
     * Tests have no separate pro set; this returns the standard test file.
     */
    override suspend fun proQuestionsFile(): QuestionsFile {
        return getQuestionFileSync()
    }
}
