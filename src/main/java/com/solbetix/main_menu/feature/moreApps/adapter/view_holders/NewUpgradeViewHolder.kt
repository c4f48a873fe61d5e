/*
 * Row announcing an upgrade of the current exam. show takes a NewUpgrade item, keeps its new exam
 * name and store URL, and writes a message built from the update date and the exam name. The
 * check-in-store button reports the URL with an Upgrade: label.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem
import com.solbetix.ui_components.extensions.getContext

internal class NewUpgradeViewHolder(itemView: View, clickListener: (String, String) -> Unit) : ApplicationUpgradeViewHolder(itemView) {

    private var examName = ""

    init {
        itemView.findViewById<View>(R.id.checkInStoreButton)
            .setOnClickListener {
                // Label is Upgrade: followed by examName, read at click time, so it matches the
                // last bound item.
                clickListener(url, "Upgrade:$examName")
            }
    }

    override fun show(item: ApplicationUpgradesListItem) {
        val data = (item as ApplicationUpgradesListItem.NewUpgrade).data
        examName = data.newExamName
        url = data.urlNewExamApp
        // The resource receives updateDate as its first format argument and newExamName as its
        // second.
        itemView.findViewById<TextView>(R.id.messageTextView).text =
            getContext().getString(
                R.string.current_exam_updated_message,
                data.updateDate,
                data.newExamName
            )
    }
}
