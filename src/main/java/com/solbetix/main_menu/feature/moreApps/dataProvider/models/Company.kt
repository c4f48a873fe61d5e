/*
 * Holds a company's categories and answers whether the company offers exactly one app whose
 * package matches. For example, a single category with a single matching app returns true, while
 * two categories with one app each return false.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider.models

class Company {

    var applicationCategory: List<ApplicationCategory> = ArrayList()
    var name: String = ""

    private val hasOneApplication: Boolean
        get() = applicationCategory.size == 1 && applicationCategory[0].hasOneApplication

    fun hasOneApplicationWithPackageName(packageName: String): Boolean {
        return hasOneApplication && hasApplicationWithPackageName(packageName)
    }

    private fun hasApplicationWithPackageName(packageName: String): Boolean {
        return applicationCategory.any { it.hasApplicationWithPackage(packageName) }
    }
}
