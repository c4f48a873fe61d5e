/*
 * Supplies the pages of the practice start pager, one per entry of screens and in that order.
 * getItem and getPageTitle both index screens by position, so a position outside the list throws.
 * Filters and Sections reuse one fragment class that is given its type, while PracticeStart picks
 * the tablet or phone fragment by isLargeTablet.
 */
package com.example.practice.features.start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.practice.features.start.sections.SectionSelectionFragment
import com.example.practice.features.start.sections.SectionSelectionType
import com.example.practice.features.start.start.PracticeStartFragment
import com.example.practice.features.start.start.tablet.PracticeStartTabletFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is moved to the resumed
 * state; the other created pages stay started.
 */
class SectionPagerAdapter(
    private val screens: List<SectionSelectionType>,
    private val isLargeTablet: Boolean,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when (screens[position]) {
            SectionSelectionType.Filters -> {
                SectionSelectionFragment.newInstance(screens[position])
            }
            SectionSelectionType.Sections -> {
                SectionSelectionFragment.newInstance(screens[position])
            }
            SectionSelectionType.PracticeStart -> {
                if (isLargeTablet) PracticeStartTabletFragment.newInstance()
                else PracticeStartFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        return screens.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (screens[position]) {
            SectionSelectionType.Filters -> "Filters"
            SectionSelectionType.Sections -> "Sections"
            SectionSelectionType.PracticeStart -> "Start"
        }
    }
}
