/*
 * Hosts the main menu screen: it inflates the layout, hooks a RecyclerView adapter whose item taps
 * start the matching feature activity, and links the More card and the progress view to their
 * screens. A ViewModel shared with the host activity drives the screen through LiveData observers
 * set up at the end of onViewCreated. onResume asks that ViewModel to refresh pro and upgrade
 * state each time the fragment returns to the foreground.
 */
package com.solbetix.main_menu.feature.menu

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.example.glossary.feature.GlossaryActivity
import com.example.practice.features.start.PracticeSectionSelectionActivity
import com.example.test_session.features.start.TestSessionStartActivity
import com.google.android.material.card.MaterialCardView
import com.solbetix.flashcards.feature.start.FlashCardsStartingActivity
import com.solbetix.main_menu.R
import com.solbetix.main_menu.customUi.MainMenuButtons
import com.solbetix.main_menu.customUi.UserProgressView
import com.solbetix.main_menu.feature.MainMenuViewModelFactory
import com.solbetix.main_menu.feature.mainHub.MainHubActivity
import com.solbetix.main_menu.feature.menu.adapters.MenuListAdapter
import com.solbetix.main_menu.feature.more.MoreMenuDialog
import com.solbetix.upgrade_pro.BannerUpgradeProView
import com.solbetix.utils.extensions.applyVisibilityFlag
import com.solbetix.utils.extensions.setOwnBar
import com.example.dashboard.feature.dashboard.DashboardActivity

class MainMenuFragment : Fragment() {

    /**
     * Scoped to the host activity, so the fragment reuses the same instance across its own view
     * recreations; the factory is only built on first access, when a context is attached.
     */
    private val viewModel: MainMenuViewModel by activityViewModels { MainMenuViewModelFactory(requireContext()) }
    /**
     * Created once per fragment instance and kept across view recreations; its list arrives later
     * from the menuItemsOptions observer.
     */
    private val adapter = MenuListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOwnBar(R.id.toolbar, false)
        view.findViewById<RecyclerView>(R.id.menuButtons).let {
            it.adapter = adapter
        }
        // Each of the five Type values opens its own activity, so a new Type needs a branch here
        // too.
        adapter.onClickListener = {
            when(it) {
                MainMenuListItems.Type.TestSession -> TestSessionStartActivity.start(requireContext())
                MainMenuListItems.Type.Practice -> PracticeSectionSelectionActivity.start(requireActivity())
                MainMenuListItems.Type.Flashcards -> FlashCardsStartingActivity.start(requireContext())
                MainMenuListItems.Type.Glossary -> GlossaryActivity.start(requireContext())
                MainMenuListItems.Type.BonusAndFeedback -> MainHubActivity.start(requireContext())
            }
        }
        view.findViewById<MaterialCardView>(R.id.moreButton).setOnClickListener {
            MoreMenuDialog.start(parentFragmentManager)
        }

        // The safe call skips the listener when the layout has no progress view.
        requireView().findViewById<UserProgressView>(R.id.userProgress)?.setClickListener {
            DashboardActivity.start(view.context)
        }

        observeViewModel()
    }

    /**
     * Runs on every resume, including after coming back from an activity started by a menu tap, so
     * banner and upgrade state are re-read each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateProState()
        viewModel.checkIfUpgraded()
    }

    private fun showGlossaryAsFourthButton() {
        // Only applies when the menu view is a MainMenuButtons
        (view?.findViewById<RecyclerView>(R.id.menuButtons) as? MainMenuButtons)?.let {
            it.buttonTextFourth = "Glossary"
            it.buttonImageFourth = ContextCompat.getDrawable(requireContext(), R.drawable.ic_glossary)
        }
    }

    /**
     * Like the glossary variant, this only relabels the fourth button and does nothing when the
     * view is not a MainMenuButtons.
     */
    private fun showMainHubAsFourthButton() {
        (view?.findViewById<RecyclerView>(R.id.menuButtons) as? MainMenuButtons)?.let {
            it.buttonTextFourth = "Bonus & Feedback"
            it.buttonImageFourth = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bonus_feedback)
        }
    }

    private fun showTutorialShortcut() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage("You can access your Dashboard with results and other upcoming analytical data by clicking on Progress area")
            setPositiveButton(android.R.string.ok) { di, _ -> di.dismiss() }
            setTitle("Fast access")
            show()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and registered
     * again in the next onViewCreated.
     */
    private fun observeViewModel() {
        // A new observer receives the current value, so a true value still held shows the dialog
        // again whenever the view is recreated.
        viewModel.shouldShowTutorialShortcuts.observe(viewLifecycleOwner) {
            if (it) {
                showTutorialShortcut()
            }
        }

        viewModel.shouldShowUpgradeBanner.observe(viewLifecycleOwner) {
            requireView().findViewById<BannerUpgradeProView>(R.id.bannerSelfAds)?.let { bannerProView ->
                bannerProView.applyVisibilityFlag(it)
            }
        }

        // Any other action value leaves the fourth button as it is.
        viewModel.fourthButtonAction.observe(viewLifecycleOwner) {
            when (it) {
                MainMenuViewModel.FourthButtonAction.Glossary -> showGlossaryAsFourthButton()
                MainMenuViewModel.FourthButtonAction.MainHub -> showMainHubAsFourthButton()
                else -> {}
            }
        }

        viewModel.userProgress.observe(viewLifecycleOwner) {
            requireView().findViewById<UserProgressView>(R.id.userProgress)
                ?.showProgress(it)
        }

        // Each emission replaces the adapter's whole list.
        viewModel.menuItemsOptions.observe(viewLifecycleOwner) {
            adapter.listItems = it
        }
    }

    companion object {
        fun newInstance() = MainMenuFragment()
    }
}
