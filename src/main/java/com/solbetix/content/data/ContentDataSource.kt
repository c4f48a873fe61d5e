/*
 * Source of the standard question set, the pro question set and the flash-card deck;
 * getQuestionFileSync is the blocking variant.
 */
package com.solbetix.content.data

import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.content.domain.QuestionsFile

interface ContentDataSource {
    fun getQuestionFileSync(): QuestionsFile

    suspend fun questionsFile(): QuestionsFile

    suspend fun flashCardDeck(): FlashCardDeck

    suspend fun proQuestionsFile(): QuestionsFile
}
