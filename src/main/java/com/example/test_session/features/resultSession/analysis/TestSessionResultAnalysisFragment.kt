/*
 * Shows the per-chapter analysis page for one session: a progress bar while the data loads, then a
 * list of exam tallies. On view creation it shows the progress bar, observes the view model's
 * analysis LiveData and then asks the view model to load the session. The observer hides the
 * progress bar and fills the RecyclerView. The view model is scoped to the activity, so every
 * fragment of the same activity that requests it gets the same instance.
 */
package com.example.test_session.features.resultSession.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.resultSession.analysis.adapter.AnalysisAdapter

class TestSessionResultAnalysisFragment : Fragment()  {
    var isLoadingVisible: Boolean = false
        set(value) {
            view?.findViewById<ProgressBar>(R.id.loadingProgress)?.apply {
                visibility = if(value) View.VISIBLE else View.GONE
            }
            field = value
        }
    /**
     * Because the instance is activity-scoped, a result posted earlier is delivered as soon as a
     * new view observes it.
     */
    private val viewModel by activityViewModels<TestSessionResultAnalysisViewModel> {
        TestSessionViewModelsFactory(requireContext())
    }
    /**
     * Without arguments the id is -1.
     */
    private val testSessionId by lazy {
        arguments?.getInt("SessionId", -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_test_analysis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoadingVisible = true
        viewModel.analysis.observe(viewLifecycleOwner, Observer<TestAnalysisResult?>{
            // A null result still hides the progress bar, but the list is left unchanged.
            isLoadingVisible = false
            if(it!=null) showAnalysis(it.data)
        })
        viewModel.showAnalysis(testSessionId)
    }

    private fun showAnalysis(data: List<ExamAnalyse>) {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // Each new result replaces the adapter.
            adapter = AnalysisAdapter(data)
        }
    }

    companion object{
        fun newInstance(sessionId: Int): Fragment = TestSessionResultAnalysisFragment().apply {
            arguments = bundleOf("SessionId" to sessionId)
        }
    }
}
