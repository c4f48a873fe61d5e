/*
 * Serves the question sets and flash-card deck bundled with the app by delegating to JsonQuestions
 * and JsonFlashCards. Each call builds a new reader object from the stored Context, so this class
 * keeps nothing between calls.
 */
package com.solbetix.content.data

import android.content.Context
import com.solbetix.content.JsonFlashCards
import com.solbetix.content.JsonQuestions
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.content.domain.QuestionsFile

class ContentBundledDataSource(
        private val context: Context): ContentDataSource {

    /**
     * Same result as questionsFile, but callable from code that is not in a coroutine.
     */
    override fun getQuestionFileSync(): QuestionsFile {
        val jsonQuestions = JsonQuestions(context)
        val questionsFile = jsonQuestions.questionFile
        return questionsFile
    }

    /**
     * No dispatcher switch happens here, so the read runs on whatever thread the calling coroutine
     * uses.
     */
    override suspend fun questionsFile(): QuestionsFile {
        val jsonQuestions = JsonQuestions(context)
        val questionsFile = jsonQuestions.questionFile
        return questionsFile
    }

    override suspend fun flashCardDeck(): FlashCardDeck {
        val jsonFlashCards = JsonFlashCards(context)
        return jsonFlashCards.deck
    }

    override suspend fun proQuestionsFile(): QuestionsFile {
        val jsonQuestions = JsonQuestions(context)
        val proFile = jsonQuestions.proQuestionsFile
        return proFile
    }
}
