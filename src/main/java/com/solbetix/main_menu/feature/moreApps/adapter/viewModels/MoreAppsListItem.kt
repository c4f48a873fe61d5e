/*
 * Holds one row of the more-apps list; spacer and header rows rely on the empty-string defaults.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.viewModels

class MoreAppsListItem(
    val type: Type,
    val name: String = "",
    val packageName: String = "",
    val isPro: Boolean = false,
) {
    enum class Type {
        Application, Company, SpaceBetweenCompanies
    }

    /**
     * Compares all four fields, and hashCode mixes the same fields with factor 31, so rows that
     * are equal also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MoreAppsListItem) return false

        return this.type == other.type && this.name == other.name && this.packageName == other.packageName && this.isPro == other.isPro
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + isPro.hashCode()

        return result
    }
}
