/*
 * Synchronous source of ApplicationUpgrades, returned directly rather than through a callback.
 */
package com.solbetix.main_menu.data

import com.solbetix.main_menu.domain.ApplicationUpgrades

interface MoreAppsDataSource {
    fun getUpgrades(): ApplicationUpgrades
}
