/*
 * Shows the question numbers of one finished test session as a grid and opens the response
 * analysis screen for the tapped question. The session id travels in the fragment arguments. The
 * view model loads the items into LiveData. Each emission replaces the grid's adapter, and that
 * adapter's selection callback starts the analysis activity.
 */
package com.example.test_session.features.resultSession.questionNumbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R
import com.example.test_session.features.TestSessionViewModelsFactory
import com.example.test_session.features.questionResponseAnalysis.QuestionResponseAnalysisActivity
import com.example.test_session.features.questionResponseAnalysis.ResponseAnalysisRequest
import com.example.test_session.features.resultSession.questionNumbers.adapter.QuestionListItem
import com.example.test_session.features.resultSession.questionNumbers.adapter.ResponseResultAdapter

class QuestionNumbersFragment : Fragment() {

    /**
     * Read from the same key newInstance writes; if there are no arguments the id falls back to
     * -1, which is still passed to showNumbers.
     */
    private val testSessionId: Int by lazy { arguments?.getInt("SessionId") ?: -1 }

    /**
     * Scoped to the host activity, so the instance and its last loaded list outlive this
     * fragment's view.
     */
    private val viewModel: TestSessionQuestionNumbersViewModel by activityViewModels { TestSessionViewModelsFactory(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_question_numbers, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.content_list)
        // The column count comes from an integer resource, so it can vary by configuration; the
        // adapter is only attached once data arrives.
        recyclerView.layoutManager = GridLayoutManager(
            view.context,
            view.context.resources.getInteger(R.integer.values_in_row_result)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle so updates stop with the view; a list the shared view model
        // already holds is delivered at once, before the reload below completes.
        viewModel.numbers.observe(viewLifecycleOwner, { showQuestionNumbers(it) })
        viewModel.showNumbers(testSessionId)
    }


    private fun showQuestionNumbers(numbers: List<QuestionListItem>) {
        // If the view is gone by the time data arrives, nothing is shown.
        val recyclerView =
            view?.findViewById<RecyclerView>(R.id.content_list) ?: return
        // Each emission builds a new adapter over the new list and wires the callback again.
        val adapter = ResponseResultAdapter(numbers)
        adapter.onResponseSelected = { id, list -> onQuestionNumberSelected(id, list) }
        recyclerView.adapter = adapter
    }

    private fun onQuestionNumberSelected (questionId: Int, selectedAnswerIds: List<Int>) {
        // The answer ids are copied into a new ArrayList before the request is built.
        QuestionResponseAnalysisActivity.start(requireContext(), ResponseAnalysisRequest(questionId, ArrayList(selectedAnswerIds)))
    }

    companion object {
        fun newInstance(sessionId: Int): Fragment {
            val fragment = QuestionNumbersFragment()
            // This key must match the one read by testSessionId.
            fragment.arguments = bundleOf("SessionId" to sessionId)
            return fragment
        }
    }
}
