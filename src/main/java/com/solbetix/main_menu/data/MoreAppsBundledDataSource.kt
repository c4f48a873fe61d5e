/*
 * Supplies app upgrade data by parsing a JSON file bundled as a raw resource with Gson.
 */
package com.solbetix.main_menu.data

import android.content.Context
import com.google.gson.Gson
import com.solbetix.main_menu.R
import com.solbetix.main_menu.domain.ApplicationUpgrades
import java.io.BufferedReader
import java.io.InputStreamReader

class MoreAppsBundledDataSource(private val context: Context): MoreAppsDataSource {
  /**
   * The file is read and parsed again on each call, and use closes the reader afterwards.
   */
  override fun getUpgrades(): ApplicationUpgrades {
    val moreApps =context.resources.openRawResource(R.raw.more_apps)
    val jsonResult: ApplicationUpgrades = BufferedReader(InputStreamReader(moreApps)).use { Gson().fromJson(
        it,
        ApplicationUpgrades::class.java
    ) }
    return jsonResult
  }
}
