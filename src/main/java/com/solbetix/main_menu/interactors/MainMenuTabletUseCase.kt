/*
 * Builds the tablet master menu from a fixed order, removes one entry depending on pro status,
 * then sets divider and selection flags. selectedItemType is state kept between calls:
 * getListItems reads it to mark the chosen row, and resetCurrentSelectionToDefault sets it back to
 * Dashboard.
 */
package com.solbetix.main_menu.interactors

import com.solbetix.content.FlavourSettings
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem

class MainMenuTabletUseCase(private val flavourSettings: FlavourSettings) {

    fun getListItems(): List<MainMenuMasterTabletItem> {
        var list = mutableListOf(
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.Dashboard, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.TestSession, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.Practice, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.Flashcards, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.Glossary, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.UpgradePro, false),
            MainMenuMasterTabletItem(MainMenuMasterTabletItem.Type.Settings, false)
        )

        // Pro builds keep Glossary and mark it as the divider item; other builds drop Glossary and
        // mark Flashcards. Either way, the divider flag lands on the entry just before UpgradePro
        // or Settings.
        val dividers: List<MainMenuMasterTabletItem.Type> = if (flavourSettings.isPro()) {
            list = list.filter { it.type != MainMenuMasterTabletItem.Type.UpgradePro }.toMutableList()
            listOf(MainMenuMasterTabletItem.Type.Glossary)
        } else {
            list = list.filter { it.type != MainMenuMasterTabletItem.Type.Glossary }.toMutableList()
            listOf(MainMenuMasterTabletItem.Type.Flashcards)
        }

        // Assigns the flag on every item, so items not in dividers are set to false.
        for (item in list) {
            item.isDividerVisible = dividers.contains(item.type)
        }

        // Items are new on each call, so at most one ends up selected. If the stored type was
        // filtered out, such as UpgradePro in a pro build, no item is selected.
        list.firstOrNull { it.type == selectedItemType }?.isSelected = true

        return list
    }

    fun resetCurrentSelectionToDefault() {
        selectedItemType = MainMenuMasterTabletItem.Type.Dashboard
    }

    var selectedItemType: MainMenuMasterTabletItem.Type = MainMenuMasterTabletItem.Type.Dashboard
}
