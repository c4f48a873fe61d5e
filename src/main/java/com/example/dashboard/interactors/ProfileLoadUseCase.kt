/*
 * Loads the profile by handing the call straight to the repository.
 */
package com.example.dashboard.interactors

import com.example.dashboard.data.ProfileRepository
import com.example.dashboard.domain.Profile

class ProfileLoadUseCase(
    private val repository: ProfileRepository
) {

    suspend fun loadProfile(): Profile {
        return repository.loadProfile()
    }
}
