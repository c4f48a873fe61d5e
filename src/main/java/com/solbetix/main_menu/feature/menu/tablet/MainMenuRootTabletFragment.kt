/*
 * Runs the content pane of the tablet main menu by observing activity-scoped view models. A menu
 * selection swaps the fragment in the content container, unless the same screen is already there.
 * Test-session settings put a session fragment in the container. Practice settings from either
 * view model launch PracticeActivity instead. Every swap goes through showContentFragment under
 * one tag, which is how isCurrentContentFragmentOfType finds the current screen.
 */
package com.solbetix.main_menu.feature.menu.tablet

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.example.dashboard.feature.dashboard.tablet.DashboardTabletFragment
import com.example.glossary.feature.GlossaryFragment
import com.example.practice.features.PracticeViewModelsFactory
import com.example.practice.features.session.PracticeActivity
import com.example.practice.features.start.PracticeSectionSelectionFragment
import com.example.practice.features.start.start.PracticeStartViewModel
import com.example.test_session.features.session.TestSessionFragment
import com.example.test_session.features.start.tablet.TestSessionStartTabletFragment
import com.solbetix.application_settings.SettingsTabletFragment
import com.solbetix.flashcards.feature.start.tablet.FlashcardsStartFragment
import com.solbetix.main_menu.R
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.upgrade_pro.UpgradeProTabletFragment

import java.lang.ref.WeakReference

class MainMenuRootTabletFragment : Fragment() {

    private val viewModel: MainMenuMasterTabletViewModel by activityViewModels()
    /**
     * The factory gets the activity wrapped in a WeakReference, and the lambda runs only when the
     * view model is first read in observeViewModel.
     */
    private val startViewModel: PracticeStartViewModel by activityViewModels {
        PracticeViewModelsFactory(WeakReference(requireActivity()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_main_menu_root_tablet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun showContentOfType(type: MainMenuMasterTabletItem.Type) {
        // Picking the screen that is already shown returns early, so that screen and its state are
        // not rebuilt.
        if (isCurrentContentFragmentOfType(type)) {
            return
        }

        val contentFragment = when (type) {
            MainMenuMasterTabletItem.Type.Dashboard -> DashboardTabletFragment.newInstance()
            MainMenuMasterTabletItem.Type.TestSession -> TestSessionStartTabletFragment.newInstance()
            MainMenuMasterTabletItem.Type.Practice -> PracticeSectionSelectionFragment.newInstance()
            MainMenuMasterTabletItem.Type.Settings -> SettingsTabletFragment.newInstance()
            MainMenuMasterTabletItem.Type.Glossary -> GlossaryFragment.newInstance()
            MainMenuMasterTabletItem.Type.Flashcards -> FlashcardsStartFragment.newInstance()
            MainMenuMasterTabletItem.Type.UpgradePro -> UpgradeProTabletFragment.newInstance()
            else -> {
                val message = "Needs to show the content of the $type"
                // context is null once the fragment is detached. The toast is then skipped, but
                // the dashboard is still shown.
                context?.let {
                    Toast.makeText(
                        it,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                DashboardTabletFragment.newInstance()
            }
        }

        showContentFragment(contentFragment)
    }

    /**
     * This always replaces the content, even when a session is already shown.
     */
    private fun startTestSession(selection: TestSessionStartSettings) {
        val sessionFragment = TestSessionFragment.newInstance(selection = selection)
        showContentFragment(sessionFragment)
    }

    /**
     * Each fragment gets new transitions: it slides in from the start edge and slides out toward
     * the end edge. commit() runs later, so findFragmentByTag may not see the new fragment until
     * the transaction has been executed.
     */
    private fun showContentFragment(fragment: Fragment) {
        fragment.enterTransition = Slide(Gravity.START)
        fragment.exitTransition = Slide(Gravity.END)
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.containerContent,
                fragment,
                CONTENT_FRAGMENT_TAG
            )
            .commit()
    }

    /**
     * Maps the class of the tagged fragment back to a type. It returns false when no content is
     * shown or when the content is a session. For example, while TestSessionFragment is shown,
     * picking TestSession falls to else, returns false, and the start screen is built again.
     */
    private fun isCurrentContentFragmentOfType(type: MainMenuMasterTabletItem.Type): Boolean {
        val fragment =
            parentFragmentManager.findFragmentByTag(CONTENT_FRAGMENT_TAG) ?: return false

        return when (fragment) {
            is DashboardTabletFragment -> type == MainMenuMasterTabletItem.Type.Dashboard
            is TestSessionStartTabletFragment -> type == MainMenuMasterTabletItem.Type.TestSession
            is PracticeSectionSelectionFragment -> type == MainMenuMasterTabletItem.Type.Practice
            is SettingsTabletFragment -> type == MainMenuMasterTabletItem.Type.Settings
            is GlossaryFragment -> type == MainMenuMasterTabletItem.Type.Glossary
            is FlashcardsStartFragment -> type == MainMenuMasterTabletItem.Type.Flashcards
            is UpgradeProTabletFragment -> type == MainMenuMasterTabletItem.Type.UpgradePro
            else -> false
        }
    }

    /**
     * All four observers are tied to viewLifecycleOwner, so they are removed when the view is
     * destroyed and added again in the next onViewCreated. Each newly added observer receives the
     * current value if one has been set.
     */
    private fun observeViewModel() {
        viewModel.testSessionStartSettings.observe(viewLifecycleOwner) { settings ->
            startTestSession(selection = settings)
        }
        viewModel.practiceSessionStartSettings.observe(viewLifecycleOwner) { settings ->
            startPracticeSession(settings)
        }
        viewModel.itemToSelect.observe(viewLifecycleOwner) { item ->
            showContentOfType(item)
        }
        startViewModel.startSelection.observe(viewLifecycleOwner) { settings ->
            startPracticeSession(settings = settings)
        }
    }

    /**
     * requireContext throws if the fragment is not attached. Observers fire only while the view
     * lifecycle is at least started, and the fragment is attached during that time.
     */
    private fun startPracticeSession(settings: PracticeSessionStartSettings) {
        val context = requireContext()
        PracticeActivity.start(context, settings)
    }

    companion object {
        /**
         * One tag is shared by every content fragment, so at most one of them is found as the
         * current content.
         */
        private const val CONTENT_FRAGMENT_TAG = "ContentFragment"
    }
}
