/*
 * Forwards content loads to a ContentDataSource and adds lookup of one question by id. It can be
 * injected with any data source, or obtained through getInstance, which lazily creates one shared
 * instance over the bundled source.
 */
package com.solbetix.content.data

import android.content.Context
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import javax.inject.Inject

class ContentRepository @Inject constructor(
        var dataSource: ContentDataSource
) {
    fun getQuestionFileSync(): QuestionsFile {
        val questionsFile = dataSource.getQuestionFileSync()
        return questionsFile
    }

    suspend fun questionsFile(): QuestionsFile {
        return dataSource.questionsFile()
    }

    /**
     * Reloads the whole question file on each call and scans it linearly; the first match wins if
     * ids repeat, and null means no match.
     */
    suspend fun questionWithId(id: Int): Question? {
        val questionsFile = dataSource.questionsFile()
        for (question in questionsFile.allQuestions) {
            if (question.id == id) {
                return question
            }
        }
        return null
    }

    suspend fun flashCardDeck(): FlashCardDeck {
        return dataSource.flashCardDeck()
    }

    suspend fun proQuestionsFile() = dataSource.proQuestionsFile()

    companion object {

        @Volatile private var instance: ContentRepository? = null

        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside synchronized stops two threads creating separate instances. Only the first call's
        // Context is used.
        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    instance ?: ContentRepository(
                            ContentBundledDataSource(context)
                    )
                            .also { instance = it }
                }
    }
}
