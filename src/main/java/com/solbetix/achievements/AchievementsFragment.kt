/*
 * Displays the user's achievements in a two-column grid with counts of opened and closed ones.
 * onCreateView binds the views, then builds an AchievementsPresenter with a data provider and this
 * fragment as its view, and starts loading. The presenter reports back through isProgressVisible
 * and showAchievements. Both touch the lateinit fields, so the views must be bound before loading
 * starts.
 */
package com.solbetix.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.achievements.achievements.AchievementsView
import com.solbetix.achievements.achievements.adapter.AchievementsAdapter
import com.solbetix.achievements.achievements.provider.AchievementsDataProvider
import com.solbetix.achievements.achievements.provider.AchievementsDataProviderArch
import com.solbetix.achievements.achievements.provider.AchievementsViewModel
import com.solbetix.achievements.achievements.provider.UserAchievements

class AchievementsFragment : Fragment(), AchievementsView {

    private lateinit var mContentList: RecyclerView
    private lateinit var mOpenedAchievements: TextView
    private lateinit var mClosedAchievements: TextView
    /**
     * Setting the flag also shows or hides the loading view, so it must not be set before
     * onCreateView binds mLoadingProgress.
     */
    override var isProgressVisible: Boolean = false
        set (isVisible) {
            field = isVisible
            mLoadingProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

    private lateinit var mLoadingProgress: View

    /**
     * The view model is scoped to the host activity and shared by its fragments; each call wraps
     * it in a new provider.
     */
    private fun getProvider(): AchievementsDataProvider {
        val viewModel by activityViewModels<AchievementsViewModel>()
        return AchievementsDataProviderArch(viewModel, requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_achievements, container, false)
        mContentList = view.findViewById(R.id.contentList)
        mOpenedAchievements = view.findViewById(R.id.openedAchievements)
        // The closed-count text view uses the topOpenAchievements id.
        mClosedAchievements = view.findViewById(R.id.topOpenAchievements)
        mLoadingProgress = view.findViewById(R.id.loadingProgress)

        mContentList.layoutManager = GridLayoutManager(context, 2)
        AchievementsPresenter(getProvider(), this).loadAchievements()

        return view
    }

    override fun showAchievements(userAchievements: UserAchievements) {
        // Each call replaces the adapter with one built from the new list.
        mContentList.adapter = AchievementsAdapter(userAchievements.achievements)
        mOpenedAchievements.text = userAchievements.opened.toString()
        mClosedAchievements.text = userAchievements.closed.toString()
    }

    companion object {
        fun newInstance(): Fragment {
            return AchievementsFragment()
        }
    }
}
