/*
 * Adapter for the nested list of similar applications, built over a list fixed at construction.
 * Each holder receives a lambda that turns a clicked position into that item's url and a Similar:
 * label, then forwards both to onLinkClickedListener.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.domain.SimilarApplication

internal class SimilarAppsListAdapter(private val items: List<SimilarApplication>) :
    RecyclerView.Adapter<SimilarAppDetailsViewHolder>() {

    /**
     * Defaults to a no-op, so clicks are dropped until a listener is set. It is read on every
     * click, so a later assignment also applies to holders already created.
     */
    var onLinkClickedListener: (url: String, appName: String) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimilarAppDetailsViewHolder {
        return SimilarAppDetailsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_similar_application_details, parent, false)
        ) {
            // Example: a click on position 2 sends items[2].url with the label Similar: followed
            // by items[2].name.
            onLinkClickedListener(items[it].url, "Similar:${items[it].name}")
        }
    }

    override fun onBindViewHolder(holder: SimilarAppDetailsViewHolder, position: Int) {
        holder.show(items[position])
    }

    override fun getItemCount(): Int = items.size
}
