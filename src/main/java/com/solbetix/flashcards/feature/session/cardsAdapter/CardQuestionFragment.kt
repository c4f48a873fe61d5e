/*
 * Builds the front face of a flashcard in the same way as CardAnswerFragment. The question text
 * travels through the arguments bundle and is shown on the shared card layout with the question
 * icon and the hint to tap for the answer.
 */
package com.solbetix.flashcards.feature.session.cardsAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solbetix.flashcards.R

class CardQuestionFragment : Fragment() {

    companion object {
        fun newInstance(contentText: String): Fragment = CardQuestionFragment().apply {
            arguments = Bundle().apply {
                // This literal key must match the one read in onCreateView. It equals
                // CardAnswerFragment.CONTENT_TEXT.
                putString("ContentText", contentText)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_flash_card, container, false)
        val cardView = CardFragmentView(view, R.drawable.ic_question, R.string.click_on_question_to_see_the_answer)
        val content = arguments?.getString("ContentText") ?: ""
        cardView.showContent(content)

        return view
    }


}
