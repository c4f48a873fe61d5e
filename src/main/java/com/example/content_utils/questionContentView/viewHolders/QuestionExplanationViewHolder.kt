/*
 * Binds an explanation string into a list row as HTML-rendered spannable text, then applies the
 * view's font settings.
 */
package com.example.content_utils.questionContentView.viewHolders

import android.view.View
import android.widget.TextView

import com.example.content_utils.R
import com.example.content_utils.questionContentView.ListItemQuestionBaseViewHolder
import com.solbetix.ui_components.TextViewFont
import com.solbetix.ui_components.extensions.fromHtml

class QuestionExplanationViewHolder(
    itemView: View
) : ListItemQuestionBaseViewHolder(itemView) {


    private var explanationText: TextViewFont = itemView.findViewById(R.id.explanationText)

    override fun show(data: Any) {
        // Non-String data becomes an empty string, so a recycled row is cleared instead of keeping
        // its old explanation.
        val text = data as? String ?: ""
        explanationText.setText(text.fromHtml(explanationText.context), TextView.BufferType.SPANNABLE)
        explanationText.applyFontSettings()
    }
}
