/*
 * Shows a list of other applications. A progress bar stays visible until the view model's upgrades
 * LiveData emits. The list is then handed to a new adapter, whose link clicks go back to the view
 * model's showDetails.
 */
package com.solbetix.main_menu.feature.moreApps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.solbetix.main_menu.R
import com.solbetix.main_menu.feature.MainMenuViewModelFactory
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesAdapter
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem
import com.solbetix.utils.extensions.applyVisibilityFlag

internal class MoreAppsFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return MoreAppsFragment()
        }
    }

    /**
     * Created lazily on first access, in observeViewModel, and scoped to this fragment.
     */
    private val viewModel by viewModels<MoreAppsViewModel> {
        MainMenuViewModelFactory(requireActivity().applicationContext)
    }

    /**
     * The setter looks up the progress bar through requireView each time, so it may only be
     * assigned while the view exists, between onViewCreated and view destruction.
     */
    private var isLoadingProgressVisible = false
        set(value) {
            field = value
            requireView().findViewById<ProgressBar>(R.id.loadingProgress).applyVisibilityFlag(value)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_more_apps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is shown before observing. If upgrades already holds a value, observe
        // delivers it immediately and hides the spinner again.
        isLoadingProgressVisible = true
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed. Every
        // emission replaces the adapter with a fresh one.
        viewModel.upgrades.observe(viewLifecycleOwner) { upgrades ->
            isLoadingProgressVisible = false
            showUpgrades(upgrades)
        }
    }

    private fun showUpgrades(listItems: List<ApplicationUpgradesListItem>) {
        val recyclerView = requireView()
            .findViewById<RecyclerView>(R.id.applicationContainer)

        recyclerView.adapter = ApplicationUpgradesAdapter(listItems).apply {
            onLinkClickedListener = { url, sourceClick ->
                viewModel.showDetails(url, sourceClick)
            }
        }
    }
}
