/*
 * Fills the shared card layout: the constructor sets the icon and hint once, and showContent later
 * puts in the body text.
 */
package com.solbetix.flashcards.feature.session.cardsAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbetix.flashcards.R
import com.solbetix.ui_components.extensions.fromHtml

class CardFragmentView(view: View, iconId: Int, hintId: Int) {
    private val mText: TextView = view.findViewById(R.id.content_text)

    init {
        view.findViewById<ImageView>(R.id.content_icon).setImageResource(iconId)
        view.findViewById<TextView>(R.id.hint_text).setText(hintId)
    }

    fun showContent(content: String) {
        // The fromHtml result is set with BufferType.SPANNABLE, so the TextView keeps it as a
        // Spannable.
        val formattedContent = content.fromHtml(mText.context)
        mText.setText(formattedContent, TextView.BufferType.SPANNABLE)
    }
}
