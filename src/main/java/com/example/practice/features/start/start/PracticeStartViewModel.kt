/*
 * Holds the state of the practice start screen and turns user choices into
 * PracticeSessionStartSettings, emitted once through startSelection. On creation it reads the
 * saved question count synchronously. It then loads the resume info on the IO dispatcher and posts
 * it to resumeInfo. Resume does nothing until that info has loaded with a resumeButtonInfo entry.
 */
package com.example.practice.features.start.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.practice.domain.PracticeStartInfo
import com.example.practice.interactors.PracticeStartUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SectionSelection
import com.solbetix.core.SingleLiveEvent
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.utils.debugMessage

import javax.inject.Inject

import kotlinx.coroutines.launch

class PracticeStartViewModel @Inject constructor(
    private val useCase: PracticeStartUseCase
) : ViewModel() {

    var resumeInfo: MutableLiveData<PracticeStartInfo> = MutableLiveData()
    var questionsCount: MutableLiveData<Int> = MutableLiveData(0)
    var startSelection = SingleLiveEvent<PracticeSessionStartSettings>()

    init {
        // The count is read first and synchronously, so questionsCount holds a value before the
        // screen observes it.
        loadQuestionsCount()
        loadResumeInfo()
    }

    fun startNewSession() {
        // Uses the current count, for example 20 after the picker set it, with the AllQuestions
        // section type.
        questionsCount.value?.let {
            startSelection.value =
                PracticeSessionStartSettings.newSession(it, SectionSelection.SectionType.AllQuestions)
        }
    }

    fun resumeSession() {
        resumeInfo.value?.let {
            it.resumeButtonInfo?.let { resumeInfo ->
                startSelection.value = PracticeSessionStartSettings.resumeSession(resumeInfo.sessionId)
            }
        }
    }

    fun startNewSessionInSection(
        questionsCount: Int,
        type: SectionSelection.SectionType,
        sectionId: Int
    ) {
        startSelection.value = PracticeSessionStartSettings.newSession(questionsCount, type, sectionId)

    }

    fun resumeSessionForSection(sessionId: Int, type: SectionSelection.SectionType) {
        startSelection.value = PracticeSessionStartSettings.resumeSession(sessionId, type)
    }

    fun changeSessionQuestionsCount(newCount: Int) {
        useCase.changeSessionQuestionsCount(newCount)
        // The value is saved through the use case and published at once, so the view updates
        // without a reload.
        questionsCount.value = newCount
    }

    fun loadResumeInfo() {
        debugMessage(this@PracticeStartViewModel, "Asking for resume info")
        viewModelScope.launch(AllDispatchers.io) {
            val info = useCase.getResumeInfo()
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            resumeInfo.postValue(info)
        }
    }

    private fun loadQuestionsCount() {
        questionsCount.value = useCase.getSessionQuestionsCount()
    }
}
