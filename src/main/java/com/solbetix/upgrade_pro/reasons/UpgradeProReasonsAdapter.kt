/*
 * Gives a pager four fixed pages, one reason fragment each, in the list's order; only the current
 * page's fragment is resumed.
 */
package com.solbetix.upgrade_pro.reasons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class UpgradeProReasonsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)  {

    private val pages = listOf(
        UpgradeProReason.ProQuestionsCount,
        UpgradeProReason.Glossary,
        UpgradeProReason.NoAds,
        UpgradeProReason.NoSubscription
    )

    override fun getItem(position: Int): Fragment {
        // position must be from 0 to 3, or the list lookup throws.
        return UpgradeProReasonFragment.newInstance(pages[position])
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }

}
