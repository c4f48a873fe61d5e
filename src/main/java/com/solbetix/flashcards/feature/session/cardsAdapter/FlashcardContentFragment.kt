/*
 * Shows one card of a session as a page that can be flipped. The page index comes from the
 * arguments, the card is looked up through the activity-scoped session view model, and the
 * question face goes into a child container. Tapping the container calls toggleCard. This either
 * pushes the answer face onto the child back stack with flip animations or pops it to go back to
 * the question. Each flip is reported to the achievements observer.
 */
package com.solbetix.flashcards.feature.session.cardsAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import com.solbetix.achievements.AchievementOperation
import com.solbetix.achievements.AchievementsObserver
import com.solbetix.content.domain.FlashCard
import com.solbetix.flashcards.R
import com.solbetix.flashcards.feature.FlashcardsViewModelsFactory
import com.solbetix.flashcards.feature.session.FlashcardsSessionViewModel

class FlashcardContentFragment : Fragment() {

    companion object {
        private const val INDEX_CARD = "index_card"
        fun newInstance(index: Int): Fragment = FlashcardContentFragment().apply {
            arguments = Bundle().apply { putInt(INDEX_CARD, index) }
        }
    }

    /**
     * Read lazily from the arguments. A missing bundle or key gives card 0.
     */
    private val indexCard: Int by lazy {
        arguments?.getInt(INDEX_CARD, 0) ?: 0
    }

    /**
     * True while the answer transaction is on the child back stack. It is not written to saved
     * state.
     */
    private var isShowingAnswer: Boolean = false

    /**
     * Holds an empty placeholder until onViewCreated looks up the real card.
     */
    private var card: FlashCard = FlashCard()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flashcard_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activityViewModels gives every page the same view model instance, held by the host
        // activity, so cardAt works against the whole session.
        val viewModel: FlashcardsSessionViewModel by activityViewModels {
            FlashcardsViewModelsFactory(requireContext())
        }
        card = viewModel.cardAt(indexCard)

        val container = view.findViewById<FragmentContainerView>(R.id.container)
        container.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                toggleCard()
            }
        })
        // The question face is always placed without adding to the back stack, so a later pop can
        // only remove the answer face.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, CardQuestionFragment.newInstance(card.question))
                .commitAllowingStateLoss()
    }

    private fun toggleCard() {
        if (isShowingAnswer) {
            try {
                // Popping reverses the answer transaction, so the question returns with the
                // left-flip pop animations. An IllegalStateException here is ignored, and the flag
                // is still reset.
                childFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
            }

            isShowingAnswer = false
        } else {
            isShowingAnswer = true
            showAnswer()
        }
        // Runs on every tap in both directions, so showing and then hiding one answer counts as
        // two flips.
        AchievementsObserver(requireContext(), AchievementOperation.FlashCardFlipped).start()
    }

    private fun showAnswer() {
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.container, CardAnswerFragment.newInstance(card.answer))
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

}
