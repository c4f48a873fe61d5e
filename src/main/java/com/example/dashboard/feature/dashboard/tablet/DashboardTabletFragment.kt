/*
 * Shows the tablet dashboard: a results graph of completed sessions and a user progress view, both
 * fed from DashboardTableViewModel. Observers are registered once the view exists, and every
 * onResume asks the view model to reload, so coming back to the screen redraws both views with
 * fresh data.
 */
package com.example.dashboard.feature.dashboard.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.example.dashboard.R
import com.example.dashboard.customViews.TestSessionsResultsGraphView
import com.example.dashboard.customViews.UserProgressTabletView
import com.example.dashboard.feature.DashboardViewModelsFactory
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.user_progress.domain.UserProgressData

class DashboardTabletFragment : Fragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so fragments in that activity
     * share one instance; the factory gets the application context so it does not keep this
     * fragment's context.
     */
    private val viewModel by activityViewModels<DashboardTableViewModel> {
        DashboardViewModelsFactory(requireContext().applicationContext)
    }

    companion object{
        fun newInstance():DashboardTabletFragment{
            return DashboardTabletFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dashboard_tablet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshContent()
    }

    private fun showProgress(progress: UserProgressData){
        requireView().findViewById<UserProgressTabletView>(R.id.userProgressTabletView)?.show(progress)
    }

    private fun showTestSessions(sessions:List<TestingSession>){
        requireView().findViewById<TestSessionsResultsGraphView>(R.id.resultsGraph)?.show(sessions)
    }

    private fun observeViewModel(){

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        viewModel.sessions.observe(viewLifecycleOwner){
            showTestSessions(it)
        }

        viewModel.userProgress.observe(viewLifecycleOwner){
            showProgress(it)
        }
    }
}
