/*
 * Base holder for rows in the upgrades list: each subclass's show stores its row's link in url,
 * and that subclass's click handler reads it later.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem

internal abstract class ApplicationUpgradeViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    internal var url = ""

    abstract fun show(item: ApplicationUpgradesListItem)
}
