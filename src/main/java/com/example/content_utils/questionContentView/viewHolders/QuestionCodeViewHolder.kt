/*
 * Binds a code-question model into a list row. It renders the model's code as HTML-styled
 * spannable text with the font-size preferences applied, and shows the run button only when the
 * model has output. It also stores that output so a tap on the button can pass it to the events
 * listener. The click handler is set once in init and reads the field only when tapped, so a
 * recycled row passes whatever output the latest show() stored.
 */
package com.example.content_utils.questionContentView.viewHolders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.content_utils.R
import com.example.content_utils.questionContentView.CodeQuestionListModel
import com.example.content_utils.questionContentView.ListItemQuestionBaseViewHolder
import com.example.content_utils.questionContentView.QuestionAdapter
import com.solbetix.ui_components.extensions.applyFontSizePreferences
import com.solbetix.ui_components.extensions.fromHtml
import com.solbetix.utils.extensions.applyVisibilityFlag

class QuestionCodeViewHolder (
    private val eventsListener: QuestionAdapter.Events,
    itemView: View
) : ListItemQuestionBaseViewHolder(itemView) {


    /**
     * Stays empty until show() receives a CodeQuestionListModel, so a tap before then passes an
     * empty string.
     */
    private var outputString: String = ""

    init {
        itemView.findViewById<LinearLayout>(R.id.runCode).setOnClickListener {
            eventsListener.onShowCode(outputString)
        }
    }

    /**
     * Data of any other type is ignored, and the row keeps its previous text, button visibility
     * and stored output.
     */
    override fun show(data: Any) {
        (data as? CodeQuestionListModel)?.let {
            with (itemView) {
                findViewById<TextView>(R.id.questionCode).setText(it.code.fromHtml(context), TextView.BufferType.SPANNABLE)
                findViewById<TextView>(R.id.questionCode).applyFontSizePreferences()
                findViewById<LinearLayout>(R.id.runCode).applyVisibilityFlag(it.hasOutput)
                outputString = it.output
            }

        }
    }
}
