/*
 * Supplies the pages of a fragment pager in enum order: reach-us at position 0, more-apps at 1 and
 * share at 2. Only the page on screen is resumed, because the adapter is built with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.solbetix.main_menu.feature.mainHub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solbetix.main_menu.feature.moreApps.MoreAppsFragment
import com.solbetix.main_menu.feature.reachUs.ReachUsFragment
import com.solbetix.main_menu.share.ShareAppFragment

class CommunicationCenterAdapter(
        fm: FragmentManager
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private enum class Screens {
        ReachingUs,
        MoreAps,
        Share
    }

    private val screens: MutableList<Screens> = mutableListOf<Screens>().apply {
        addAll(Screens.values())
    }

    override fun getCount(): Int = screens.size

    /**
     * Each call builds a new fragment, and position must be 0 to 2, or the list lookup throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return when (screens[position]) {
            Screens.MoreAps -> MoreAppsFragment.newInstance()
            Screens.ReachingUs -> ReachUsFragment.newInstance()
            Screens.Share -> ShareAppFragment.newInstance()
        }
    }
}
