/*
 * Shows a list of upgrade-related items in a RecyclerView, choosing one of four holder classes per
 * item. getItemViewType maps each sealed item kind to a layout id, onCreateViewHolder inflates
 * that layout and picks the matching holder, and onBindViewHolder hands the item at that position
 * to the holder's show method. Link clicks leave the adapter through onLinkClickedListener.
 */
package com.solbetix.main_menu.feature.moreApps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.moreApps.adapter.view_holders.ApplicationUpgradeViewHolder
import com.solbetix.main_menu.feature.moreApps.adapter.view_holders.DeveloperHomePageViewHolder
import com.solbetix.main_menu.feature.moreApps.adapter.view_holders.NewExamInPathViewHolder
import com.solbetix.main_menu.feature.moreApps.adapter.view_holders.NewUpgradeViewHolder
import com.solbetix.main_menu.feature.moreApps.adapter.view_holders.SimilarAppsViewHolder

internal class ApplicationUpgradesAdapter(
    private val listItems: List<ApplicationUpgradesListItem>
) : RecyclerView.Adapter<ApplicationUpgradeViewHolder>() {

    /**
     * Holders call this with two strings when a link is clicked, and the default does nothing.
     * Each holder keeps the value it was given at creation, so set this before the list first lays
     * out.
     */
    var onLinkClickedListener: (String, String) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationUpgradeViewHolder {
        // the view type is the layout resource id of the item
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // This must cover every layout id that getItemViewType returns; any other id throws.
        val viewHolder: ApplicationUpgradeViewHolder = when (viewType) {
            R.layout.list_item_new_upgrade -> NewUpgradeViewHolder(view, onLinkClickedListener)
            R.layout.list_item_new_exam_in_path -> NewExamInPathViewHolder(view, onLinkClickedListener)
            R.layout.list_item_similar_apps -> SimilarAppsViewHolder(view, onLinkClickedListener)
            R.layout.list_item_developer_page_google -> DeveloperHomePageViewHolder(view, onLinkClickedListener)
            else -> throw RuntimeException("Not implemented")
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ApplicationUpgradeViewHolder, position: Int) {
        holder.show(listItems[position])
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch because the when is exhaustive over the sealed class, so a new
        // item kind fails to compile here until it is mapped.
        val itemViewType = when(listItems[position]) {
            is ApplicationUpgradesListItem.NewUpgrade -> R.layout.list_item_new_upgrade
            is ApplicationUpgradesListItem.NextExamInPath -> R.layout.list_item_new_exam_in_path
            is ApplicationUpgradesListItem.SimilarApps -> R.layout.list_item_similar_apps
            is ApplicationUpgradesListItem.DeveloperHomePage -> R.layout.list_item_developer_page_google
        }

        return itemViewType
    }

    override fun getItemCount(): Int = listItems.size
}
