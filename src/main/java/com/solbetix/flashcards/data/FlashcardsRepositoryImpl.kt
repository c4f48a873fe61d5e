/*
 * Stores and restores flashcard study sessions. saveSession serializes a session to JSON in the
 * sessions table and saves the separate progress state. lastUnfinishedSession and sessionWithId
 * rebuild decks by looking up the stored card ids in the full deck. newCardDeck orders cards by
 * that progress state. Each deck comes through flashcardsDeck, which trims the content for the
 * non-pro flavour.
 */
package com.solbetix.flashcards.data

import com.google.gson.Gson
import com.solbetix.content.FlavourSettings
import com.solbetix.content.data.ContentRepository
import com.solbetix.content.domain.FlashCard
import com.solbetix.content.domain.FlashCardDeck
import com.solbetix.flashcards.domain.FlashCardsState
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.FlashcardsSession
import com.solbetix.sessions_storage.domain.SessionTypes
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FlashcardsRepositoryImpl(
    private val contentRepository: ContentRepository,
    private val dao: AllSessionsDao,
    private val stateDao: FlashCardsStateSaver,
    private val flavourSettings: FlavourSettings
): FlashcardsRepository {

    companion object {
        /**
         * Global switch read by newCardDeck; when false, each group keeps the content deck's
         * order.
         */
        var shouldShuffle = true
    }

    /**
     * Only saveSession takes this lock, so its lookup, insert and state write run as one step for
     * concurrent callers.
     */
    private val lock = ReentrantLock()

    override fun startInfo() = dao.observeLastSession(SessionTypes.Flashcards.name)

    override suspend fun saveSession(session: FlashcardsSession, state: FlashCardsState) {
        lock.withLock {
            // A positive createdTime finds the stored row by creation time; otherwise the session
            // id is used.
            val existingEntity = if (session.createdTime > 0)
                dao.findExistingSession(session.createdTime)
            else
                dao.findSession(session.id)


            // With no stored row the entity gets id 0.
            val sessionId = existingEntity?.id ?: 0
            // The stored creation time wins, then the session's own; if that is 0, the current
            // time is used, so a new session with createdTime 0 is stamped now.
            val creationTime = (existingEntity?.createdMilliseconds ?: session.createdTime)
                .takeIf { it != 0L }
                ?: Calendar.getInstance().timeInMillis

            val entity = AllSessionsEntity(
                contentJson = Gson().toJson(session),
                type = SessionTypes.Flashcards.name,
                subType = "",
                createdMilliseconds = creationTime,
                lastUpdatedMilliseconds = Calendar.getInstance().timeInMillis,
                isCompleted = session.isCompleted,
                version = 1,
                id = sessionId
            )
            dao.insertSessions(entity)
            // The progress state is written after the session row and inside the same lock.
            stateDao.setState(state)
        }
    }

    override suspend fun lastUnfinishedSession(): Pair<FlashCardDeck, FlashCardsState> {
        val lastEntity = dao.lastSession(SessionTypes.Flashcards.name)
        // A missing or completed last session gives the whole deck rather than resuming.
        val deck = if (lastEntity == null || lastEntity.isCompleted) {
            flashcardsDeck()
        } else {
            val session = FlashcardsSession.deserialize(lastEntity.contentJson)
            val cards = flashcardsDeck().getCardsWithIds(session.cardsIds)
            FlashCardDeck(cards.toMutableList(), session.stoppedIndex).apply {
                // Records the database row id on the rebuilt deck.
                sessionDatabaseId = lastEntity.id
            }
        }
        return deck to stateDao.state
    }

    override suspend fun sessionWithId(sessionId: Int): Pair<FlashcardsSession?, FlashCardDeck?> {
        // An unknown id returns a pair of nulls instead of throwing.
        val lastEntity = dao.findSession(sessionId) ?: return null to null
        val session = FlashcardsSession.deserialize(lastEntity.contentJson)
        val cards = flashcardsDeck().getCardsWithIds(session.cardsIds)
        val deck = FlashCardDeck(cards.toMutableList(), session.stoppedIndex)
        return session to deck
    }

    override suspend fun newCardDeck(questionsCount: Int): FlashCardDeck {
        val deck = flashcardsDeck()
        val state = stateDao.state
        val known = mutableListOf<FlashCard>()
        val viewed = mutableListOf<FlashCard>()
        val unviewed = mutableListOf<FlashCard>()

        deck.flashCards.forEach {
            when {
                // Known is checked first, so an id in both sets counts as known.
                state.alreadyKnown.contains(it.id) -> known.add(it)
                state.alreadyViewed.contains(it.id) -> viewed.add(it)
                else -> unviewed.add(it)
            }
        }

        if (shouldShuffle) {
            unviewed.shuffle()
            viewed.shuffle()
            known.shuffle()
        }

        // Concatenation sets priority: unseen, then viewed, then known cards, before the deck is
        // reduced to questionsCount.
        return (unviewed + viewed + known).toMutableList()
            .let { FlashCardDeck(it) }
            .apply { reduceCardsCountTo(questionsCount) }
    }


    override suspend fun flashcardsDeck(): FlashCardDeck {
        val deck = contentRepository.flashCardDeck()
        // Non-pro flavour only gets the first half of the cards
        if (!flavourSettings.isPro) {
            // Integer division keeps the first half, e.g. 9 cards leave 4.
            deck.flashCards = deck.flashCards.subList(0, deck.flashCards.size / 2)
        }
        return deck
    }
}
