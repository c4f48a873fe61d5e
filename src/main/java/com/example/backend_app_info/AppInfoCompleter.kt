/*
 * Runs on a new thread: it loads the upgrade catalogue, looks for the entry whose light package
 * equals this app's package, and saves that entry to preferences if one exists.
 */
package com.example.backend_app_info

import android.content.Context

class AppInfoCompleter (private val context: Context) : Thread(){
    override fun run() {
        val catalog = UpgradeProCatalogueLoader(context).getUpgradeCatalogue()
        val lightPackageName = context.packageName
        catalog.findUpgradeInfo(lightPackageName)?.let { upgradeInfo ->
            AppAdsInfoPreference(context).autoCompleteSelf(upgradeInfo)
        }
    }

    fun complete() {
        start()
    }
}
