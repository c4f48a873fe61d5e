/*
 * Row hosting a nested RecyclerView of similar apps. It fills that list from a SimilarApps item
 * and hands link clicks to the listener passed at construction.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem

internal class SimilarAppsViewHolder(
    itemView: View,
    private val clickListener: (url: String, appName: String) -> Unit
) :
    ApplicationUpgradeViewHolder(itemView) {
    override fun show(item: ApplicationUpgradesListItem) {
        val apps = (item as ApplicationUpgradesListItem.SimilarApps).apps
        // Every bind creates a fresh adapter that replaces the old one, so a recycled row shows
        // only the latest item's apps.
        itemView.findViewById<RecyclerView>(R.id.similarAppsRecyclerView).adapter =
            SimilarAppsListAdapter(apps).apply {
                onLinkClickedListener = clickListener
            }
    }

}
