/*
 * Builds the back face of a flashcard. newInstance stores the answer text in the fragment
 * arguments, and onCreateView inflates the shared card layout and passes that text to
 * CardFragmentView with the answer icon and the hint for flipping back.
 */
package com.solbetix.flashcards.feature.session.cardsAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solbetix.flashcards.R

class CardAnswerFragment : Fragment() {

    companion object {
        const val CONTENT_TEXT = "ContentText"

        fun newInstance(contentText: String): Fragment = CardAnswerFragment().apply {
            arguments = Bundle().apply {
                putString(CONTENT_TEXT, contentText)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_flash_card, container, false)
        val cardView = CardFragmentView(view, R.drawable.ic_answer, R.string.click_on_answer_to_see_question)
        // If the arguments or the key are missing, the card shows an empty string instead of
        // failing.
        val content = arguments?.getString(CONTENT_TEXT) ?: ""
        cardView.showContent(content)

        return view
    }
}
