/*
 * Displays one test session's percentage result. newInstance puts the session id in the arguments,
 * and the activity-scoped view model comes from TestSessionViewModelsFactory. Once the view
 * exists, the fragment observes the result, requests it and hands each value to
 * ResultsPercentsViewImpl.
 */
package com.example.test_session.features.resultSession.percents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory

class TestSessionResultPercentsFragment: Fragment() {

    companion object{
        fun newInstance(sessionId: Int): Fragment {
            return TestSessionResultPercentsFragment().apply {
                arguments = bundleOf("SessionId" to sessionId)
            }
        }
    }

    private val viewModel: TestSessionResultPercentsViewModel by activityViewModels<TestSessionResultPercentsViewModel> {
        TestSessionViewModelsFactory(requireContext())
    }

    /**
     * Read once, on first use; -1 when no id argument was supplied.
     */
    private val sessionId: Int by lazy {  arguments?.getInt("SessionId")?: -1 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_results_percents, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val impl = ResultsPercentsViewImpl(view)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner) {
            impl.showResults(it)
        }
        viewModel.showResultSession(sessionId)
    }
}
