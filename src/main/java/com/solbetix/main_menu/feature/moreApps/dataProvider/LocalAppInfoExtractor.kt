/*
 * Reads the app list synchronously from MoreAppsPreferences, where FirebaseAppInfoExtractor saves
 * each successful download.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider

import android.content.Context
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.GoogleAppList

class LocalAppInfoExtractor(context: Context) : AppInfoExtractor(context) {

    fun extract(): GoogleAppList {
        return MoreAppsPreferences.getAppList(mContext)
    }

}
