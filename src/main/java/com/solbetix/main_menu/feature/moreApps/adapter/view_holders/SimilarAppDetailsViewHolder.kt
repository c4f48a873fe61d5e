/*
 * Binds one similar-application row. The app name goes into the title, and the provider company is
 * formatted into the subtitle resource. A click anywhere on the row reports the holder's adapter
 * position, so the owning adapter maps it back to its own item.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.domain.SimilarApplication
import com.solbetix.ui_components.extensions.getContext

internal class SimilarAppDetailsViewHolder(itemView: View, clickListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    init {
        // Position is read when clicked, not when bound, so it follows the row's current place in
        // the adapter.
        itemView.setOnClickListener { clickListener(adapterPosition) }
    }

    fun show(application: SimilarApplication) {
        itemView.findViewById<TextView>(R.id.titleTextView).text = application.name
        itemView.findViewById<TextView>(R.id.subtitleTextView).text =
            getContext().getString(
                R.string.similar_application_company,
                application.companyNameProvider
            )
    }
}
