/*
 * Keeps the menu selection in a MainMenuTabletUseCase built from the flavour settings and drives
 * the view from it. Every entry point first settles the selected type and then asks the view to
 * show content for that type. showMenu and resumeMenuOptions also send the full item list. The
 * selection is saved to a bundle under "typeOrder" as the enum name.
 */
package com.solbetix.main_menu.feature.menu.tablet

import android.os.Bundle
import com.solbetix.content.FlavourSettings
import com.solbetix.main_menu.interactors.MainMenuTabletUseCase
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem

@Deprecated(message = "MVVM")
class MainMenuMasterTabletPresenter(private val view: MainMenuMasterTabletView, flavourSettings: FlavourSettings) {

    private val useCase = MainMenuTabletUseCase(flavourSettings)

    fun showMenu() {
        // The selection is reset before the list and content are sent, so both reflect the
        // default.
        useCase.resetCurrentSelectionToDefault()
        showItemOptions()
        view.showItemContent(useCase.selectedItemType)
    }

    /**
     * Only the content is updated here; the list is not rebuilt because the adapter has already
     * marked the new row.
     */
    fun selectOtherItem(newType: MainMenuMasterTabletItem.Type) {
        useCase.selectedItemType = newType
        view.showItemContent(useCase.selectedItemType)
    }

    fun resumeMenuOptions(bundle: Bundle) {
        val stringType = bundle.getString("typeOrder")
        // The stored string must match a Type constant name as written by saveState, otherwise
        // valueOf throws IllegalArgumentException.
        useCase.selectedItemType = MainMenuMasterTabletItem.Type.valueOf(stringType.orEmpty())
        showItemOptions()
        view.showItemContent(useCase.selectedItemType)
    }

    fun saveState(bundle: Bundle) {
        bundle.putString("typeOrder", useCase.selectedItemType.name)
    }

    private fun showItemOptions() {
        view.showMenuItems(useCase.getListItems())
    }
}
