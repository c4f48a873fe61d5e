/*
 * Drives one flashcard session screen. startSession loads the card-knowledge state and then a
 * session manager on the IO dispatcher. The navigation and toggle methods then work on that
 * manager and state, and each change is pushed to observers by rebuilding the LiveData screen
 * state. Saving needs both a loaded session and a loaded state. It runs when the last card is
 * passed and when the view model is cleared.
 */
package com.solbetix.flashcards.feature.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solbetix.content.FlavourSettings
import com.solbetix.content.domain.FlashCard
import com.solbetix.core.AllDispatchers
import com.solbetix.flashcards.domain.FlashCardsState
import com.solbetix.flashcards.domain.FlashcardSessionStartSettings
import com.solbetix.flashcards.interactors.FlashcardsSessionUseCase
import com.solbetix.sessions_storage.domain.FlashcardsSession
import com.solbetix.utils.debugMessage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlashcardsSessionViewModel(
    private val useCase: FlashcardsSessionUseCase,
    flavourSettings: FlavourSettings
) : ViewModel() {

    enum class ScreenToOpen {
        ResultSession,
    }

    /**
     * Only later assignments run this setter, because the property initializer writes the field
     * directly, so cardsCount has no value until a session is assigned.
     */
    private var sessionManager: FlashcardsSessionManager = FlashcardsSessionManager()
        set(value) {
            field = value
            cardsCount.value = value.cardsCount
        }
    var cardsCount = MutableLiveData<Int>()

    var screenState = MutableLiveData<FlashcardsScreenState>()

    var screensToOpen = MutableLiveData<ScreenToOpen>()

    /**
     * Stays null until startSession loads it. While null, toggling has no effect on the known
     * flag, randomising returns early and saving does nothing.
     */
    private var state: FlashCardsState? = null

    init {
        val emptyScreenState = FlashcardsScreenState.emptyState(flavourSettings.isPro)
        screenState.value = emptyScreenState
    }

    override fun onCleared() {
        super.onCleared()
        debugMessage(this, "Clearing view model")
        saveSession()
    }

    fun startSession(settings: FlashcardSessionStartSettings) {
        viewModelScope.launch {
            // The state is loaded before the session, so the updateScreenState call after
            // assignment can already read the known flags.
            state = withContext(AllDispatchers.io) {
                useCase.stateCards()
            }
            val session: FlashcardsSessionManager? = withContext(AllDispatchers.io) {
                if (settings.shouldResume) {
                    useCase.resumeSession(settings)
                } else {
                    useCase.startSession(settings)
                }
            }
            if (session == null) {
                // no session could be loaded; signalled by a count of -1
                cardsCount.value = -1
                return@launch
            }
            sessionManager = session
            updateScreenState()
        }
    }

    fun toggleKnownCardFlag() {
        val currentCard = sessionManager.currentCard ?: return

        state?.toggleAlreadyKnowFor(currentCard)

        updateScreenState()
    }

    fun cardAt(cardIndex: Int): FlashCard {
        // Out-of-range indexes return an empty FlashCard instead of throwing. With 10 cards, both
        // -1 and 10 return FlashCard().
        if (cardIndex < 0 || cardIndex >= sessionManager.cardsCount) {
            return FlashCard()
        }
        return sessionManager.getCards()[cardIndex]
    }

    fun moveNext() {
        // On the last card, advancing ends the session: it is marked completed, saved, and the
        // result screen is requested instead of moving the index.
        if (sessionManager.isCurrentCardLast) {
            sessionManager.session?.isCompleted = true
            saveSession()
            screensToOpen.value = ScreenToOpen.ResultSession
        } else {
            sessionManager.moveNextCard()
            updateScreenState()
        }
    }

    fun morePreviously() {
        // Returns early on the first card, so going back never moves the index below zero.
        if (sessionManager.isCurrentCardFirst) return
        sessionManager.movePreviousCard()
        updateScreenState()
    }

    fun randomiseCards() {
        if (sessionManager.cardsCount < 1) return
        val state = state ?: return
        viewModelScope.launch {
            // Builds a new, non-resumed session with the same number of cards as the current one.
            val settings = FlashcardSessionStartSettings(
                false,
                sessionManager.cardsCount,
                -1
            )
            sessionManager = withContext(AllDispatchers.io) {
                useCase.randomNewSession(settings, state)
            }
            updateScreenState()
        }
    }

    fun saveSession() {
        debugMessage(this, "Saving session")
        val session = sessionManager.session ?: return
        val state = state ?: return
        // Uses GlobalScope because this also runs from onCleared, when viewModelScope is already
        // cancelled and would drop the save.
        GlobalScope.launch(AllDispatchers.io) {
            useCase.saveSession(session, state)
        }
    }

    private fun updateScreenState() {
        if (sessionManager.cardsCount < 1) {
            return
        }
        val currentCard = sessionManager.currentCard ?: return
        // Changes the existing screen state object in place, then assigns it back so that
        // observers are notified.
        val screenState = screenState.value ?: return
        // Gives progress as a percentage. For example, index 4 of 10 cards gives 100 * 5 / 10 =
        // 50.
        screenState.progress =
            100f * (sessionManager.indexCard + 1f) / sessionManager.cardsCount
        screenState.currentCardNumber = sessionManager.indexCard + 1
        screenState.totalCardsCount = sessionManager.cardsCount
        screenState.previousButtonVisible = !sessionManager.isCurrentCardFirst
        screenState.finishButtonVisible = sessionManager.isCurrentCardLast
        screenState.cardKnown = state?.isCardAlreadyKnown(currentCard) ?: false
        // Every refresh marks the current card as shown, including refreshes caused by toggling
        // the known flag.
        state?.cardShown(currentCard)
        this.screenState.value = screenState
    }
}
