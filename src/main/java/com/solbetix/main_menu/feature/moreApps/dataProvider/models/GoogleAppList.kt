/*
 * Root of the app list; sort orders companies by name and leaves categories unsorted.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider.models

class GoogleAppList {

    var companies: MutableList<Company> = ArrayList()

    fun sort() {
        if (companies.size > 1) {
            companies.sortBy { it.name }
        }
    }
}
