/*
 * Sets the dark-mode menu item's title to name the mode it switches to, and toggles
 * StylePreference's style.
 */
package com.solbetix.ui_components

import android.content.Context
import android.view.Menu

object QuestionViewMenu {

    fun prepareMenu(menu: Menu, context: Context, darkModeMenuId: Int) {
        val builder = StylePreference(context)
        val title = if (builder.isDarkTheme) R.string.light_mode else R.string.dark_mode
        // darkModeMenuId must exist in menu, or findItem returns null.
        menu.findItem(darkModeMenuId).setTitle(title)
    }

    fun toggleTheme(context: Context) {
        val styleBuilder = StylePreference(context)
        styleBuilder.toggleStyle()
    }

}
