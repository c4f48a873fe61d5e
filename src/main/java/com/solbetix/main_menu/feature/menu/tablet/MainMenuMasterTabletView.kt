/*
 * Tablet master-detail view: shows the item list, then the content for a chosen item type.
 */
package com.solbetix.main_menu.feature.menu.tablet

import com.solbetix.session_commons.domain.MainMenuMasterTabletItem

interface MainMenuMasterTabletView {
    fun showMenuItems(listItems: List<MainMenuMasterTabletItem>)

    fun showItemContent(type: MainMenuMasterTabletItem.Type)
}
