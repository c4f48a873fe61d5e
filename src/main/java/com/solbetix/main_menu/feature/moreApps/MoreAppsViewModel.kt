/*
 * Loads the upgrade list once, when the view model is created, on the IO dispatcher and publishes
 * it through upgrades. showDetails opens a link and records which source was clicked.
 */
package com.solbetix.main_menu.feature.moreApps

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solbetix.core.AllDispatchers
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem
import com.solbetix.main_menu.interactors.MoreAppsAnalyticsUseCase
import com.solbetix.main_menu.interactors.MoreAppsUseCase

import kotlinx.coroutines.launch

internal class MoreAppsViewModel(
    private val useCase: MoreAppsUseCase,
    private val analytics: MoreAppsAnalyticsUseCase
) :
    ViewModel() {

    var upgrades = MutableLiveData<List<ApplicationUpgradesListItem>>()

    init {
        loadAppInfo()
    }

    fun showDetails(url: String, sourceName: String) {
        useCase.showDetailsInGoogle(url)
        analytics.trackShowDetails(sourceName)
    }

    private fun loadAppInfo() = viewModelScope.launch(AllDispatchers.io) {
        // postValue rather than setValue because this runs off the main thread.
        upgrades.postValue(useCase.getUpgrades())
    }
}
