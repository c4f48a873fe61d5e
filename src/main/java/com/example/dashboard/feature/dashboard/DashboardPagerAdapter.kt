/*
 * Supplies the dashboard pager with one fragment per screen, in the order exam, results,
 * achievements, sync. When the hasExamDomains resource flag is false, the exam screen is removed
 * and every later screen moves down one position. Page titles come from the screen names.
 */
package com.example.dashboard.feature.dashboard

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.dashboard.R
import com.example.dashboard.feature.allResults.AllTestSessionResultsFragment
import com.example.dashboard.feature.profile.ProfileFragment
import com.example.dashboard.feature.sync.SynchronisationFragment
import com.solbetix.achievements.AchievementsFragment

class DashboardPagerAdapter(
    fm: FragmentManager,
    context: Context
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles: MutableList<DashboardScreens> = mutableListOf(
        DashboardScreens.Exam,
        DashboardScreens.Results,
        DashboardScreens.Achievements,
        DashboardScreens.Sync
    )
    init {
        if (!context.resources.getBoolean(R.bool.hasExamDomains)) {
            // removeAt(0) relies on Exam being the first entry of the list above.
            titles.removeAt(0)
        }
    }

    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment for the screen at that index in the possibly shortened
        // list.
        return when (titles[position]) {
            DashboardScreens.Exam -> ProfileFragment.newInstance()
            DashboardScreens.Results -> AllTestSessionResultsFragment.newInstance()
            DashboardScreens.Achievements -> AchievementsFragment.newInstance()
            DashboardScreens.Sync -> SynchronisationFragment.newInstance()
        }
    }

    override fun getCount(): Int = titles.size


    override fun getPageTitle(position: Int): CharSequence {
        // The title is the enum constant's name, not a localized string resource.
        return titles[position].name
    }
}
