/*
 * Computes a session result off the main thread and exposes it as LiveData for the results screen.
 */
package com.example.test_session.features.resultSession.percents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.test_session.interactors.TestSessionResultPercentsUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.launch

class TestSessionResultPercentsViewModel(private val useCase: TestSessionResultPercentsUseCase): ViewModel() {

    var result = MutableLiveData<ResultTestSession>()

    fun showResultSession(sessionId: Int) {
        viewModelScope.launch(AllDispatchers.io){
            // postValue is used because this runs on the IO dispatcher, where setValue is not
            // allowed.
            result.postValue(useCase.calculate(sessionId) )
        }
    }
}
