/*
 * Row with a see-more button that passes the bound developer page URL to the click listener, with
 * the fixed label DeveloperPage.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem

internal class DeveloperHomePageViewHolder(itemView: View, clickListener: (String, String) -> Unit) : ApplicationUpgradeViewHolder(itemView) {
    init {
        itemView.findViewById<MaterialButton>(R.id.seeMoreButton)
            .setOnClickListener { clickListener(url, "DeveloperPage") }
    }

    override fun show(item: ApplicationUpgradesListItem) {
        // Unchecked cast: only DeveloperHomePage items may be bound here, or a ClassCastException
        // is thrown.
        url = (item as ApplicationUpgradesListItem.DeveloperHomePage).url
    }
}
