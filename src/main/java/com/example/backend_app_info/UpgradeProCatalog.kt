/*
 * Finds the first entry whose packageName equals the given light package, or returns null.
 */
package com.example.backend_app_info

class UpgradeProCatalog (val upgrade : List<UpgradePro>) {

    fun findUpgradeInfo(lightPackage: String) : UpgradePro? {
        return upgrade.find { it.packageName == lightPackage }
    }

}
