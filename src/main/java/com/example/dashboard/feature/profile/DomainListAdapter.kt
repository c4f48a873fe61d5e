/*
 * Supplies a RecyclerView with one row per DomainListItem. It inflates list_item_domain for each
 * new holder and hands the item at the bound position to DomainListViewHolder.show.
 */
package com.example.dashboard.feature.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.dashboard.R
import com.example.dashboard.domain.DomainListItem

class DomainListAdapter(private val listItems: List<DomainListItem>) :
    RecyclerView.Adapter<DomainListViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DomainListViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_domain, viewGroup, false)
        return DomainListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DomainListViewHolder, position: Int) {
        holder.show(listItems[position])
    }

    override fun getItemCount() = listItems.size
}
