/*
 * Binds an answer into a radio-button row where the whole row takes the taps. Each tap reports
 * onItemSelected with the adapter position. show() only sets the button's checked state from the
 * model's selected flag, and this row never reports an unselect.
 */
package com.example.content_utils.questionContentView.viewHolders

import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton

import com.example.content_utils.R
import com.example.content_utils.questionContentView.AnswerListItemEvents
import com.example.content_utils.questionContentView.AnswerQuestionListModel
import com.example.content_utils.questionContentView.ListItemQuestionBaseViewHolder
import com.example.content_utils.questionContentView.extensions.showAnswer
import com.solbetix.ui_components.FontHelper

class QuestionSingleAnswerViewHolder (
    itemView: View,
    private val eventsListener: AnswerListItemEvents?
) : ListItemQuestionBaseViewHolder(itemView) {

    private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.radioButton)

    init {
        // With the button unfocusable and unclickable, taps fall through to the row's listener,
        // and the checked state changes only through show().
        radioButton.isFocusable = false
        radioButton.isClickable = false

        itemView.setOnClickListener {
            // With a null listener a tap does nothing.
            eventsListener?.onItemSelected(adapterPosition)
        }
    }

    override fun show(data: Any) {
        (data as? AnswerQuestionListModel)?.let {
            FontHelper(itemView.context, radioButton).applyCurrentFontSettings()
            radioButton.isChecked = it.isSelected

            radioButton.showAnswer(it.type, it.text)
        }
    }
}
