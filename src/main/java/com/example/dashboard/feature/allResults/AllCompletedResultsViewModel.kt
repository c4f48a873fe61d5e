/*
 * Loads completed test sessions through the use case on the IO dispatcher and publishes them in
 * the sessions LiveData; a load starts once at construction and again on each refresh.
 */
package com.example.dashboard.feature.allResults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.dashboard.interactors.AllCompletedTestSessionResultsUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.sessions_storage.domain.TestingSession

import kotlinx.coroutines.launch

internal class AllCompletedResultsViewModel(private val useCase: AllCompletedTestSessionResultsUseCase) : ViewModel() {

    var sessions = MutableLiveData<List<TestingSession>>()

    private var isLoading = false

    init {
        loadSessions()
    }

    fun refreshSessions() {
        loadSessions()
    }

    private fun loadSessions() {
        // A refresh that arrives while a load is in flight is ignored, so a swipe during the first
        // load starts no second query.
        if (isLoading) {
            return
        }
        isLoading = true
        viewModelScope.launch(AllDispatchers.io) {
            sessions.postValue(useCase.loadSessions())
            isLoading = false
        }
    }
}
