/*
 * Callback-style provider: getApplications returns nothing and reports through the registered
 * ProviderEvents instead, with interim results, final results or a no-internet signal. The
 * listener may be null.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider

import com.solbetix.main_menu.feature.moreApps.adapter.viewModels.MoreAppsListItem

interface AppInformationProvider {
    fun setEventsListener(eventsListener: ProviderEvents?)

    fun getEventsListener(): ProviderEvents?

    fun getApplications()

    interface ProviderEvents {
        fun onIntermediaryInformationAvailable(applications: List<MoreAppsListItem>)

        fun onApplicationsAvailable(applications: List<MoreAppsListItem>)

        fun noInternetDataAvailable()
    }
}
