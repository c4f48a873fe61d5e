/*
 * Loads the Profile once, when the ViewModel is created, on the io dispatcher. It exposes the
 * result through LiveData for the fragment to observe.
 */
package com.example.dashboard.feature.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dashboard.domain.Profile
import com.example.dashboard.interactors.ProfileLoadUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(
        private val loadUseCase: ProfileLoadUseCase
) : ViewModel() {

    var profile = MutableLiveData<Profile>()

    init {
        loadProfile()
    }

    private fun loadProfile() {

        viewModelScope.launch(AllDispatchers.io) {
            // postValue is used because this runs off the main thread; LiveData then delivers the
            // value to observers on the main thread.
            profile.postValue(loadUseCase.loadProfile())
        }
    }
}
