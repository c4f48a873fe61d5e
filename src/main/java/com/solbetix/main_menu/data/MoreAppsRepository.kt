/*
 * Passes upgrade data through from its data source without caching.
 */
package com.solbetix.main_menu.data

import com.solbetix.main_menu.domain.ApplicationUpgrades

class MoreAppsRepository(private val dataSource: MoreAppsDataSource) {

  fun getUpgrades(): ApplicationUpgrades {
    return dataSource.getUpgrades()
  }
}
