/*
 * Holds the start screen's state. On creation it reads the stored question count synchronously and
 * loads resume info on the io dispatcher. Start and resume requests become
 * TestSessionStartSettings on startSelection, which the screen observes to launch the session.
 */
package com.example.test_session.features.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.test_session.domain.TestSessionStartInfo
import com.example.test_session.interactors.TestSessionStartUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SingleLiveEvent
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.utils.debugMessage

import kotlinx.coroutines.launch

class TestSessionStartViewModel(private val useCase: TestSessionStartUseCase) : ViewModel() {

  var resumeInfo: MutableLiveData<TestSessionStartInfo> = MutableLiveData()

  var questionsCount: MutableLiveData<Int> = MutableLiveData(0)

  var startSelection: MutableLiveData<TestSessionStartSettings> = SingleLiveEvent()

  init {
    loadQuestionsCount()
    loadResumeInfo()
  }

  fun startNewSession(examIds: List<Int> = emptyList()) {
    val questionsCount = questionsCount.value ?: return
    debugMessage("Starting new session with exam ids: $examIds")
    // A new session carries sessionId -1 and the exam ids passed in, which are empty for the plain
    // start button.
    startSelection.value =
      TestSessionStartSettings(shouldResume = false, questionsCount = questionsCount, sessionId = -1, examIdsSelected = examIds)
  }

  fun resumeSession() {
    val questionsCount = questionsCount.value ?: return
    // Resuming does nothing until resume info has loaded and contains a session id.
    val sessionId = resumeInfo.value?.resumeInfo?.sessionId ?: return

    startSelection.value =
      TestSessionStartSettings(shouldResume = true, questionsCount = questionsCount, sessionId = sessionId, examIdsSelected = emptyList())
  }

  fun changeSessionQuestionsCount(newCount: Int) {
    // The use case stores the new count, and updating questionsCount pushes it to the screen's
    // observer.
    useCase.changeSessionQuestionsCount(newCount)
    questionsCount.value = newCount
  }

  private fun loadResumeInfo() {
    debugMessage(message = "Asking for resume info")
    viewModelScope.launch(AllDispatchers.io) {
      // postValue is used because this block runs on the io dispatcher, off the main thread.
      useCase.getResumeInfo().also { info ->
        resumeInfo.postValue(info)
      }
    }
  }

  private fun loadQuestionsCount() {
    questionsCount.value = useCase.getSessionQuestionsCount()
  }
}
