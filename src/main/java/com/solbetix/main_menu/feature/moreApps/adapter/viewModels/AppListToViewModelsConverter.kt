/*
 * Flattens a company list into rows for the more-apps screen: company headers, application rows
 * and spacers between companies. The company whose apps include the current package is left out.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.viewModels

import com.solbetix.main_menu.feature.moreApps.dataProvider.models.ApplicationCategory
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.Company
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.GoogleAppList

class AppListToViewModelsConverter(
    private val googleAppList: GoogleAppList,
    private val currentPackageName: String
) {
    private val resultListItems = mutableListOf<MoreAppsListItem>()

    /**
     * Clears and refills the converter's own list and returns that same list, so a later call
     * empties and refills what an earlier caller received.
     */
    fun transform(): List<MoreAppsListItem> {
        resultListItems.clear()

        googleAppList.sort()

        googleAppList.companies.forEach { company ->
            // skip the company that publishes the current app
            if(company.hasOneApplicationWithPackageName(currentPackageName)) return@forEach

            appendCompany(company)

            company.applicationCategory.forEach { category ->
                appendCategory(category)
            }
        }

        return resultListItems
    }

    private fun appendCompany(company: Company) {
        // Spacers go only between companies: for companies A then B, the rows run A header, A
        // apps, spacer, B header, B apps.
        if(!resultListItems.isEmpty())
            resultListItems.add(MoreAppsListItem(MoreAppsListItem.Type.SpaceBetweenCompanies))

        resultListItems.add(MoreAppsListItem(MoreAppsListItem.Type.Company, company.name))
    }

    /**
     * No row is added for the category itself, so its apps follow directly under the company
     * header, with isPro left false.
     */
    private fun appendCategory(category: ApplicationCategory) {
        category.sort()

        category.applications.forEach { app ->
            resultListItems.add(
                MoreAppsListItem(
                    type = MoreAppsListItem.Type.Application,
                    name = app.name,
                    packageName = app.packageName
                )
            )
        }
    }

}
