/*
 * Shows all completed test session results: the swipe-to-refresh layout asks the activity-scoped
 * view model to reload, and each sessions update stops the refresh spinner and hands the list to
 * ResultTableView, which fills the list and the chart.
 */
package com.example.dashboard.feature.allResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.example.dashboard.R
import com.example.dashboard.feature.DashboardViewModelsFactory

class AllTestSessionResultsFragment: Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return AllTestSessionResultsFragment()
        }
    }
    /**
     * Scoped to the activity, so fragments of the same activity share one view model and its
     * loaded list; the factory is used only when no instance exists yet.
     */
    private val viewModel: AllCompletedResultsViewModel by activityViewModels {
        DashboardViewModelsFactory(requireContext().applicationContext)
    }

    private var tableView: ResultTableView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            viewModel.refreshSessions()
        }
        tableView = ResultTableView(view.findViewById(R.id.activity_result_table))

        observeViewModel()
    }

    private fun observeViewModel() {
        // The spinner is switched on before observing; if sessions already holds a list, LiveData
        // delivers it at once and the observer switches the spinner off again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Observing on viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.sessions.observe(viewLifecycleOwner) { list ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            tableView?.showSessions(list)
        }
    }
}
