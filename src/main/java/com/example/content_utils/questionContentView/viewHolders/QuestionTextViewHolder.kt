/*
 * Binds question text into a list row as HTML-rendered spannable text, then applies the view's
 * font settings.
 */
package com.example.content_utils.questionContentView.viewHolders

import android.view.View
import android.widget.TextView

import com.example.content_utils.R
import com.example.content_utils.questionContentView.ListItemQuestionBaseViewHolder
import com.solbetix.ui_components.TextViewFont
import com.solbetix.ui_components.extensions.fromHtml

class QuestionTextViewHolder(itemView: View) : ListItemQuestionBaseViewHolder(itemView) {

    private val questionText: TextViewFont = itemView.findViewById(R.id.questionText)


    override fun show(data: Any) {
        // Non-String data renders as empty text, so a recycled row does not keep its previous
        // question.
        val text = data as? String ?: ""
        questionText.setText(text.fromHtml(questionText.context), TextView.BufferType.SPANNABLE)
        questionText.applyFontSettings()
    }
}
