/*
 * Supplies the result pager with three pages for the current sessionId (percentages, question
 * numbers and analysis) and their tab titles. Only the visible page is moved to the resumed state.
 */
package com.example.test_session.features.resultSession

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.test_session.features.resultSession.analysis.TestSessionResultAnalysisFragment
import com.example.test_session.features.resultSession.percents.TestSessionResultPercentsFragment
import com.example.test_session.features.resultSession.questionNumbers.QuestionNumbersFragment

class TestSessionResultPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Stays -1 until the activity sets it.
     */
    var sessionId: Int = -1


    /**
     * The size of this list gives the page count, and its order must match the positions in
     * getItem.
     */
    private val screens = listOf("Result", "Questions", "Analysis")

    /**
     * Any position outside 0..2 reaches the null branch, and the !! then throws a
     * NullPointerException.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TestSessionResultPercentsFragment.newInstance(sessionId)
            1 -> QuestionNumbersFragment.newInstance(sessionId)
            2 -> TestSessionResultAnalysisFragment.newInstance(sessionId)
            else -> null
        }!!
    }

    override fun getCount(): Int {
        return screens.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return screens[position]
    }
}
