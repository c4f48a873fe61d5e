/*
 * Gives ViewPager2 one FlashcardContentFragment per position and passes the position as the card
 * index. The page count is fixed when the adapter is built.
 */
package com.solbetix.flashcards.feature.session.cardsAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FlashcardsAdapter(private val cardsCount: Int,
        fragmentActivity: FragmentActivity): FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment = FlashcardContentFragment.newInstance(position)
    override fun getItemCount(): Int = cardsCount
}
