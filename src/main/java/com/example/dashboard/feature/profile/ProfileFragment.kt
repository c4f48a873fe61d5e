/*
 * Shows the profile screen. It inflates fragment_profile, shows a loading spinner, then observes
 * the activity-scoped ProfileViewModel. When a Profile arrives, it hides the spinner, sets the
 * score text and rebuilds the domain list. The info icon opens TutorialActivity.
 */
package com.example.dashboard.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.dashboard.R
import com.example.dashboard.domain.Profile
import com.example.dashboard.feature.DashboardViewModelsFactory
import com.example.dashboard.feature.profile.tutorial.TutorialActivity

class ProfileFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment = ProfileFragment()
    }

    /**
     * Scoped to the activity, so the same ViewModel and its already loaded profile survive this
     * fragment's view being recreated.
     */
    private val viewModel: ProfileViewModel by activityViewModels { DashboardViewModelsFactory(requireActivity().applicationContext) }

    private var isLoadingProgressVisible: Boolean = false
        set(value) {
            // The spinner changes only while a view exists; without one, the setter just records
            // the value.
            view?.findViewById<ProgressBar>(R.id.loadingProgress)?.visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            field = value
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.infoLegend).setOnClickListener {
            TutorialActivity.start(requireContext())
        }

        // Shown before observing starts. If a profile is already loaded, LiveData delivers it once
        // the view is started, which hides the spinner again.
        isLoadingProgressVisible = true

        observeViewModel()
    }

    private fun showProfile(profile: Profile) {
        view?.findViewById<TextView>(R.id.approximatePercents)?.text = profile.getScore()
        // A new adapter is built for each delivered profile instead of updating the old one.
        view?.findViewById<RecyclerView>(R.id.domainsList)?.adapter = DomainListAdapter(profile.domains)
    }

    private fun observeViewModel() {
        viewModel.profile.observe(viewLifecycleOwner, Observer {
            isLoadingProgressVisible = false
            showProfile(it)
        })
    }
}
