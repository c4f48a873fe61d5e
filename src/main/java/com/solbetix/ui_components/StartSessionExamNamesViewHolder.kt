/*
 * A row holder whose click toggles the checkbox on screen and reports the row position to the
 * adapter, which flips the model item. show reapplies the model state on every bind, so a recycled
 * row never keeps another item's check.
 */
package com.solbetix.ui_components

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.solbetix.ui_components.domain.TestSessionExamName

class StartSessionExamNamesViewHolder(
    itemView: View,
    itemClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {
            // The checkbox is flipped directly, without a rebind; the model is flipped separately
            // by the adapter, so both stay in step only while every tap reaches it.
            itemView.findViewById<MaterialCheckBox>(R.id.checkBox).toggle()
            // The position may be NO_POSITION during list changes; the adapter ignores that value.
            itemClickListener.invoke(adapterPosition)
        }

    }

    fun show(startSessionExamName: TestSessionExamName) {
        itemView.findViewById<MaterialCheckBox>(R.id.checkBox).isChecked = startSessionExamName.isSelected
        itemView.findViewById<MaterialCheckBox>(R.id.checkBox).text = startSessionExamName.name
    }
}
