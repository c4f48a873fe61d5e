/*
 * Wires a ViewPager and its TabLayout to the three start pages. It works for both an activity and
 * a fragment host. Both public entry points find the same two view ids and pass them, with the
 * right FragmentManager, to one private setup.
 */
package com.example.practice.features.start.sections

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.example.practice.R
import com.example.practice.features.start.PracticeSectionSelectionActivity
import com.example.practice.features.start.PracticeSectionSelectionFragment
import com.example.practice.features.start.SectionPagerAdapter
import com.google.android.material.tabs.TabLayout

object PracticeSectionSelectionView {

    fun setUpViews(activity: PracticeSectionSelectionActivity) {
        val viewPager = activity.findViewById<ViewPager>(R.id.viewPager)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // The activity host uses its own fragment manager for the pages.
        val fragmentManager = activity.supportFragmentManager
        setUpViews(viewPager, tabs, fragmentManager)
    }

    fun setUpViews(fragment: PracticeSectionSelectionFragment) {
        // If the fragment has no view yet, or its view is gone, this returns and sets nothing up.
        val view = fragment.view ?: return

        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        // The child manager is used here so the page fragments stay inside this fragment.
        val fragmentManager = fragment.childFragmentManager

        setUpViews(viewPager, tabs, fragmentManager)
    }

    private fun setUpViews(
        viewPager: ViewPager,
        tabs: TabLayout,
        fragmentManager: FragmentManager
    ) {
        // The list order sets the page and tab order: PracticeStart first, then Sections, then
        // Filters.
        val startSelection = listOf(
            SectionSelectionType.PracticeStart,
            SectionSelectionType.Sections,
            SectionSelectionType.Filters
        )

        // A resource flag that can differ by device configuration. It is passed on so the adapter
        // can change its pages for large tablets.
        val isLargeTablet = viewPager.context.resources.getBoolean(R.bool.isLargeTablet)

        viewPager.adapter = SectionPagerAdapter(startSelection, isLargeTablet, fragmentManager)
        // The tabs are built from the adapter that was just set. So the adapter has to be assigned
        // first.
        tabs.setupWithViewPager(viewPager)
        // Refreshes the adapter after the tabs are linked, so the tabs and pages rebuild from the
        // current data.
        viewPager.adapter?.notifyDataSetChanged()
    }
}
