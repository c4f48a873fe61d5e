/*
 * Loads the question number items for a session off the main thread and publishes them through
 * LiveData for the fragment to observe.
 */
package com.example.test_session.features.resultSession.questionNumbers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.test_session.features.resultSession.questionNumbers.adapter.QuestionListItem
import com.example.test_session.interactors.TestSessionResultQuestionNumbersUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.launch

class TestSessionQuestionNumbersViewModel(private val useCase: TestSessionResultQuestionNumbersUseCase) :
    ViewModel() {

    var numbers: MutableLiveData<List<QuestionListItem>> = MutableLiveData()

    fun showNumbers(sessionId: Int) {
        viewModelScope.launch(AllDispatchers.io) {
            // postValue is needed off the main thread; if several posts queue up, observers only
            // receive the last.
            numbers.postValue(useCase.createNumbers(sessionId))
        }
    }

}
