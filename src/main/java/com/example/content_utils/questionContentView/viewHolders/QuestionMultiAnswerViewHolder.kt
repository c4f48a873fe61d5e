/*
 * Binds a selectable answer into a checkbox row and shows its type and text. When a listener is
 * given, each check or uncheck is reported with the row's adapter position. Without a listener the
 * checkbox is made non-clickable, so it only mirrors the model.
 */
package com.example.content_utils.questionContentView.viewHolders

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox

import com.example.content_utils.questionContentView.AnswerListItemEvents
import com.example.content_utils.questionContentView.AnswerQuestionListModel
import com.example.content_utils.questionContentView.ListItemQuestionBaseViewHolder
import com.example.content_utils.questionContentView.extensions.showAnswer
import com.solbetix.ui_components.FontHelper
import com.solbetix.ui_components.R

class QuestionMultiAnswerViewHolder (
    itemView: View,
    private val eventsListener: AnswerListItemEvents?
) : ListItemQuestionBaseViewHolder(itemView) {


    private val checkbox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)


    init {
        if (eventsListener == null) {
            checkbox.isClickable = false
        } else {
            connectClickListener()
        }
    }

    override fun show(data: Any) {
        (data as? AnswerQuestionListModel)?.let {
            FontHelper(itemView.context, checkbox).applyCurrentFontSettings()
            // When this assignment changes the checked state, it triggers the listener from
            // connectClickListener. Binding a recycled row can therefore report a selection change
            // without any tap.
            checkbox.isChecked = it.isSelected

            checkbox.showAnswer(it.type, it.text)
        }
    }

    private fun connectClickListener() {
        checkbox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                // adapterPosition is read when the event fires, so it gives the row's current
                // place in the list and not its place when the holder was created.
                eventsListener?.onItemSelected(adapterPosition)
            } else {
                eventsListener?.onItemUnselected(adapterPosition)
            }
        }
    }
}
