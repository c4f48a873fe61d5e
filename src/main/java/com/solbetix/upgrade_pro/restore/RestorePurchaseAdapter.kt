/*
 * Keeps the log as an immutable list. Every replacement diffs the old list against the new one
 * with DiffUtil and DataClassDiffUtils, then sends the changes to the RecyclerView. append builds
 * a new list so that this setter runs.
 */
package com.solbetix.upgrade_pro.restore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.upgrade_pro.R
import com.solbetix.utils.DataClassDiffUtils

class RestorePurchaseAdapter : RecyclerView.Adapter<RestorePurchaseViewHolder>() {

    var listItems: List<RestorePurchaseLogEntry> = emptyList()
        set(value) {
            // The diff is computed before field is reassigned, so it compares the previous list
            // with the new one.
            val result = DiffUtil.calculateDiff(DataClassDiffUtils(field, value))
            field = value
            result.dispatchUpdatesTo(this)
        }

    fun append(entry: RestorePurchaseLogEntry) {
        // Replaces the list instead of changing it in place, so the diffing setter runs.
        listItems = listItems + entry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestorePurchaseViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_restore_purchase_entry, parent, false)
        return RestorePurchaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RestorePurchaseViewHolder, position: Int) {
        holder.show(listItems[position])
    }

    override fun getItemCount(): Int = listItems.size
}
