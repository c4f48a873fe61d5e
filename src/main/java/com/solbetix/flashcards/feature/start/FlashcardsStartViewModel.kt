/*
 * Holds the state behind the flashcards start screen and turns button presses into session start
 * settings. At creation it reads the saved card count synchronously and subscribes forever to the
 * use case's active-session stream. Each session update is converted into resume info on the io
 * dispatcher and posted back. startNewSession and resumeSession emit a one-off
 * FlashcardSessionStartSettings through startSelection for the screen to act on.
 */
package com.solbetix.flashcards.feature.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SingleLiveEvent
import com.solbetix.flashcards.domain.FlashcardSessionStartSettings
import com.solbetix.flashcards.domain.FlashcardsStartInfo
import com.solbetix.flashcards.interactors.FlashcardsStartUseCase
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.utils.debugMessage
import kotlinx.coroutines.launch

class FlashcardsStartViewModel(private val useCase: FlashcardsStartUseCase) : ViewModel() {

    var resumeInfo = MutableLiveData<FlashcardsStartInfo?>()
    var questionsCount = MutableLiveData<Int>(0)
    /**
     * Declared as MutableLiveData but backed by a SingleLiveEvent, so observers see the start
     * request as an event rather than as lasting state.
     */
    var startSelection: MutableLiveData<FlashcardSessionStartSettings> = SingleLiveEvent()

    /**
     * Kept in a field so the same observer reference registered in loadResumeInfo can be passed to
     * removeObserver in onCleared.
     */
    private val observerResumeInfo = Observer<AllSessionsEntity?> { activeSession -> updateResumeInfo(activeSession) }

    init {
        loadQuestionsCount()
        loadResumeInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not bound to any lifecycle, so without this removal the stream would
        // keep calling into a cleared view model.
        useCase.getResumeInfo().removeObserver(observerResumeInfo)
    }

    fun startNewSession() {
        // With no count loaded nothing is emitted, and a new session always carries sessionId -1
        // with shouldResume false.
        val startSelection = questionsCount.value ?: return
        this.startSelection.value = FlashcardSessionStartSettings(
            shouldResume = false,
            questionsCount = startSelection,
            sessionId = -1
        )
    }

    fun resumeSession() {
        val cards = questionsCount.value ?: return
        // Resuming needs both a count and an id from resumeButtonInfo, and silently does nothing
        // until resume info has arrived.
        val sessionId = resumeInfo.value?.resumeButtonInfo?.sessionId ?: return
        startSelection.value = FlashcardSessionStartSettings(
            shouldResume = true,
            questionsCount = cards,
            sessionId = sessionId
        )
    }

    fun changeNumberCards(newCount: Int) {
        // The new count is handed to the use case first, then published so the screen shows it.
        useCase.changeCardsCount(newCount)
        questionsCount.value = newCount
    }

    private fun loadResumeInfo() {
        debugMessage("Asking for resume info")
        viewModelScope.launch {
            useCase.getResumeInfo().observeForever(observerResumeInfo)
        }
    }

    private fun loadQuestionsCount() {
        questionsCount.value = useCase.getCardsCount()
    }

    private fun updateResumeInfo(activeSession: AllSessionsEntity?) {
        debugMessage("Updating resume info based on session")
        viewModelScope.launch(AllDispatchers.io) {
            // postValue is used because this runs on the io dispatcher, where setting the value
            // directly is not allowed.
            resumeInfo.postValue(useCase.convertSessionToResumeInfo(activeSession))
        }
    }

}
