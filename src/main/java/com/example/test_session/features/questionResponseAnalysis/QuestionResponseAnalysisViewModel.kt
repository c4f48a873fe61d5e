/*
 * Holds the question shown by the analysis screen and loads it off the main thread for the
 * activity to observe.
 */
package com.example.test_session.features.questionResponseAnalysis

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.test_session.interactors.QuestionResponseAnalysisUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.sessions_storage.domain.SessionQuestion
import kotlinx.coroutines.launch

class QuestionResponseAnalysisViewModel(private val useCase: QuestionResponseAnalysisUseCase) : ViewModel() {

    var question = MutableLiveData<SessionQuestion>()

    fun showAnalysis(questionId: Int, selectedIdsAnswer: List<Int>) {
        viewModelScope.launch(AllDispatchers.io) {
            // postValue is needed because this runs off the main thread, and a null result reaches
            // observers as null.
            question.postValue(useCase.findQuestion(questionId, selectedIdsAnswer))
        }
    }
}
