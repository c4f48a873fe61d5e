/*
 * Groups apps under a category name. It can report whether the category holds exactly one app or
 * an app with a given package, and it can sort apps by name in place. Lists with fewer than two
 * apps are not sorted.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider.models

class ApplicationCategory {

    var name: String = ""

    var applications: MutableList<AppInformation> = ArrayList()

    val hasOneApplication: Boolean
        get() = applications.size == 1

    fun hasApplicationWithPackage(packageName: String): Boolean {
        for (application in applications) {
            if (application.packageName == packageName) {
                return true
            }
        }

        return false
    }

    fun sort() {
        if (applications.size > 1) {
            applications.sortBy { it.name }
        }
    }
}
