/*
 * Binds one row of the tablet master menu to an item. Selection is shown by an indicator and a
 * tinted background, a divider is toggled, and a fixed English title is chosen for each item type.
 * A click on the root layout is passed to the caller as the holder's adapter position, so the
 * caller must map that position back to its item.
 */
package com.solbetix.main_menu.feature.menu.tablet

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solbetix.main_menu.R
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem
import com.solbetix.utils.extensions.applyVisibilityFlag

class MainMenuMasterTabletViewHolder(
    itemView: View,
    onClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {
            // When the holder is being removed or rebound, adapterPosition can be
            // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
            onClickListener(adapterPosition)
        }
    }

    fun show(item: MainMenuMasterTabletItem) {
        itemView.findViewById<View>(R.id.selectionIndicator).applyVisibilityFlag(item.isSelected)

        // Both branches set the background, so a recycled holder that was shown as selected is
        // cleared when it is bound to an unselected item.
        if (item.isSelected) {
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout)
                .setBackgroundResource(R.color.master_selection_background)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(Color.TRANSPARENT)
        }

        itemView.findViewById<View>(R.id.dividerView).applyVisibilityFlag(item.isDividerVisible)

        itemView.findViewById<TextView>(R.id.titleTextView).text = convertToString(item.type)
    }

    /**
     * The when has no else branch, so it covers all eight types, and a new type will not compile
     * until it gets a title here.
     */
    private fun convertToString(type: MainMenuMasterTabletItem.Type): String = when (type) {
        MainMenuMasterTabletItem.Type.Dashboard -> "Dashboard"
        MainMenuMasterTabletItem.Type.TestSession -> "Test Session"
        MainMenuMasterTabletItem.Type.Practice -> "Practice"
        MainMenuMasterTabletItem.Type.Settings -> "Settings"
        MainMenuMasterTabletItem.Type.Glossary -> "Glossary"
        MainMenuMasterTabletItem.Type.Flashcards -> "Flashcards"
        MainMenuMasterTabletItem.Type.UpgradePro -> "Upgrade to PRO"
        MainMenuMasterTabletItem.Type.MainHub -> "Main Hub"
    }
}
