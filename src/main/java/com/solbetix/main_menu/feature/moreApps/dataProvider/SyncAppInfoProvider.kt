/*
 * Supplies the more-apps list to a ProviderEvents listener in two stages. getApplications first
 * delivers the locally cached list as intermediary information. It then starts a Firebase download
 * with this provider as the callback. A successful download is passed to onApplicationsAvailable,
 * and any failure triggers noInternetDataAvailable. Both lists are sorted and converted to
 * MoreAppsListItem view models, and the converter receives this app's own package name. With no
 * listener set, every result is dropped.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider

import android.content.Context
import com.solbetix.main_menu.feature.moreApps.adapter.viewModels.AppListToViewModelsConverter
import com.solbetix.main_menu.feature.moreApps.adapter.viewModels.MoreAppsListItem
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.GoogleAppList

class SyncAppInfoProvider(private val mContext: Context) : AppInformationProvider, FirebaseAppInfoExtractor.Events {

    private var eventsListener: AppInformationProvider.ProviderEvents? = null

    override fun setEventsListener(eventsListener: AppInformationProvider.ProviderEvents?) {
        this.eventsListener = eventsListener
    }

    override fun getEventsListener(): AppInformationProvider.ProviderEvents? {
        return eventsListener
    }

    override fun getApplications() {
        val localAppInfoExtractor = LocalAppInfoExtractor(mContext)
        getEventsListener()?.onIntermediaryInformationAvailable(transformToViewModels(localAppInfoExtractor.extract()))

        FirebaseAppInfoExtractor(this, mContext).extract()
    }

    override fun onErrorExtractingFromFirebase() {
        getEventsListener()?.noInternetDataAvailable()
    }

    override fun onSuccessExtractingFromFirebase(googleAppList: GoogleAppList) {
        getEventsListener()?.onApplicationsAvailable(transformToViewModels(googleAppList))
    }

    private fun transformToViewModels(googleAppList: GoogleAppList): List<MoreAppsListItem> {
        // Sorts companies by name in place, which mutates the list that was passed in.
        googleAppList.sort()
        return AppListToViewModelsConverter(googleAppList, mContext.packageName).transform()
    }
}
