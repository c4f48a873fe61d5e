/*
 * Loads a session's analysis through the use case on the IO dispatcher and publishes it in the
 * analysis LiveData. postValue is used because the work runs off the main thread.
 */
package com.example.test_session.features.resultSession.analysis

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.test_session.interactors.TestSessionResultAnalysisUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.launch

class TestSessionResultAnalysisViewModel(
    private val useCase: TestSessionResultAnalysisUseCase
):ViewModel(){
    var analysis: MutableLiveData<TestAnalysisResult> = MutableLiveData()

    fun showAnalysis(sessionId: Int) {
        // Each call starts a new load, and viewModelScope cancels it when the view model is
        // cleared.
        viewModelScope.launch(AllDispatchers.io) {
            analysis.postValue(useCase.getAnalysis(sessionId))
        }
    }
}
