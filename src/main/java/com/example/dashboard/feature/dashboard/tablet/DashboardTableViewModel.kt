/*
 * Holds the completed sessions and the user progress for the tablet dashboard as LiveData.
 * refreshContent starts two independent coroutines on the IO dispatcher, so either value may
 * arrive first and observers must handle them separately.
 */
package com.example.dashboard.feature.dashboard.tablet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.dashboard.interactors.AllCompletedTestSessionResultsUseCase
import com.example.dashboard.interactors.UserProgressLoadingUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.user_progress.domain.UserProgressData

import kotlinx.coroutines.launch

class DashboardTableViewModel(
    private val userProgressLoading: UserProgressLoadingUseCase,
    private val allSessionsCase: AllCompletedTestSessionResultsUseCase
) : ViewModel() {

    var sessions: MutableLiveData<List<TestingSession>> =MutableLiveData()
    val userProgress:MutableLiveData<UserProgressData> = MutableLiveData()

    fun refreshContent(){
        loadSessions()
        loadUserProgress()
    }

    private fun loadSessions(){
        viewModelScope.launch(AllDispatchers.io) {
            // postValue is required because this runs off the main thread; if several posts land
            // before the main thread handles them, only the last value is delivered.
            sessions.postValue(allSessionsCase.loadSessions())
        }
    }

    private fun loadUserProgress(){
        viewModelScope.launch(AllDispatchers.io) {
            val data = userProgressLoading.loadProgress()
            userProgress.postValue(data)
        }
    }
}
