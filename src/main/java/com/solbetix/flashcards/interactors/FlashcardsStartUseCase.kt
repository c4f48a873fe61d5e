/*
 * Serves the flashcards start screen. It exposes the repository's stored session as LiveData, and
 * it turns that entity into a FlashcardsStartInfo holding the deck size and optional resume data.
 * It also reads and writes the per-session card count in SessionSettings.
 */
package com.solbetix.flashcards.interactors

import androidx.lifecycle.LiveData
import com.solbetix.application_settings.SessionSettings
import com.solbetix.flashcards.data.FlashcardsRepository
import com.solbetix.flashcards.domain.FlashcardsStartInfo
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.FlashcardsSession
import com.solbetix.ui_components.ResumeButtonInfo

class FlashcardsStartUseCase(
    private val sessionSettings: SessionSettings,
    private val repository: FlashcardsRepository
) {

    fun getResumeInfo(): LiveData<AllSessionsEntity?> {
        return repository.startInfo()
    }

    suspend fun convertSessionToResumeInfo(activeSession: AllSessionsEntity?): FlashcardsStartInfo {
        var resumeButtonInfo: ResumeButtonInfo? = null

        // A resume button is built only when a session exists and is not completed; otherwise
        // resumeButtonInfo stays null.
        activeSession?.let {
            if (it.isCompleted.not()) {
                val session = FlashcardsSession.deserialize(it.contentJson)
                // The deserialized content does not carry the row id, so the entity's id is copied
                // onto it.
                session.id = it.id

                resumeButtonInfo = ResumeButtonInfo(
                    session.spentTime,
                    it.createdMilliseconds,
                    "${session.stoppedIndex + 1} of ${session.cardsIds.size}",
                    it.id
                )
            }
        }

        // The card total always comes from the full deck, whether or not a resumable session
        // exists.
        val deck = repository.flashcardsDeck()
        return FlashcardsStartInfo(deck.flashCards.size, resumeButtonInfo)
    }


    fun changeCardsCount(newCount: Int) {
        sessionSettings.setSessionUnitsCount(newCount)
    }

    fun getCardsCount(): Int {
        return sessionSettings.getSessionUnitsCount()
    }
}
