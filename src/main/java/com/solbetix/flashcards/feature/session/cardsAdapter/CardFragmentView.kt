package com.solbetix.flashcards.feature.session.cardsAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbetix.flashcards.R
import com.solbetix.ui_components.extensions.fromHtml

class CardFragmentView(view: View, iconId: Int, hintId: Int) {
    private val mText: TextView = view.findViewById<View>(R.id.content_text) as TextView

    init {
        (view.findViewById<View>(R.id.content_icon) as ImageView).setImageResource(iconId)
        (view.findViewById<View>(R.id.hint_text) as TextView).setText(hintId)
    }

    fun showContent(content: String) {
        val formattedContent = content.fromHtml(mText.context)
        mText.setText(formattedContent, TextView.BufferType.SPANNABLE)
    }
}
