/*
 * Row announcing the next exam in a path. show copies the exam name and app URL out of a
 * NextExamInPath item and fills the message text. The check-in-store button then sends that URL
 * with a NextExam: label.
 */
package com.solbetix.main_menu.feature.moreApps.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem
import com.solbetix.ui_components.extensions.getContext

internal class NewExamInPathViewHolder(itemView: View, clickListener: (String, String) -> Unit) : ApplicationUpgradeViewHolder(itemView) {
    private var examName = ""
    /**
     * The listener is attached once per holder and reads url and examName only when clicked, so
     * after recycling it reports the item bound most recently.
     */
    init {
        itemView.findViewById<View>(R.id.checkInStoreButton)
            .setOnClickListener { clickListener(url, "NextExam:$examName")  }
    }

    override fun show(item: ApplicationUpgradesListItem) {
        val data = (item as ApplicationUpgradesListItem.NextExamInPath).data
        examName = data.nextExamName
        url = data.nextExamAppUrl
        // The string resource is filled with the next exam's name as its single argument.
        itemView.findViewById<TextView>(R.id.messageTextView).text =
            getContext().getString(R.string.next_exam_updated_message, data.nextExamName)
    }
}
