/*
 * Fragment form of the section-selection screen. It inflates the same layout the activity uses and
 * passes itself to PracticeSectionSelectionView, so both hosts share one setup routine.
 */
package com.example.practice.features.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.practice.R
import com.example.practice.features.start.sections.PracticeSectionSelectionView

/**
 * The tablet pane with the same pages as PracticeSectionSelectionActivity. The chosen start is
 * observed by the host.
 */
class PracticeSectionSelectionFragment : Fragment() {

    companion object {
        fun newInstance(): PracticeSectionSelectionFragment = PracticeSectionSelectionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.activity_practice_section_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup needs the inflated views, so it runs here instead of in onCreateView.
        PracticeSectionSelectionView.setUpViews(this)
    }
}
