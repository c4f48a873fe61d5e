/*
 * Offers the same glossary list and search as a fragment, with the view model scoped to the host
 * activity, so entries and searches are shared with anything else in that activity using it. The
 * layout is inflated in onCreateView, and all view work happens in onViewCreated, where the
 * adapter is attached, observation starts and search text changes are forwarded. Observation is
 * tied to the view lifecycle, so a recreated view registers again and receives the current
 * entries.
 */
package com.example.glossary.feature

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.glossary.R
import com.example.glossary.feature.adapter.GlossaryAdapter
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference

class GlossaryFragment : Fragment() {

    private lateinit var adapter: GlossaryAdapter

    private var isLoadingVisible: Boolean = false
        set(value) {
            field = value
            // view!! throws when no view exists, so this may only be set between onViewCreated and
            // onDestroyView.
            val progress = view!!.findViewById<ProgressBar>(R.id.loadingProgress)
            if (value) {
                progress.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
            }
        }

    private val viewModel: GlossaryViewModel by activityViewModels {
        // This block runs only on the first access to viewModel, in observeViewModel, and only if
        // the activity has no such view model yet.
        GlossaryViewModelFactory(WeakReference<Context>(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_glossary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter setup comes before observation, since the observer writes to the lateinit
        // adapter.
        setUpViews()
        observeViewModel()
        this.view!!.findViewById<TextInputEditText>(R.id.searchTerm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.searchEntries(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setUpViews() {
        adapter = GlossaryAdapter()
        view!!.findViewById<RecyclerView>(R.id.glossaryList).adapter = adapter
    }

    private fun observeViewModel() {
        isLoadingVisible = true
        viewModel.glossaryEntries.observe(viewLifecycleOwner, Observer {
            isLoadingVisible = false
            adapter.entries = it.entries
        })
    }

    companion object {

        fun newInstance() =
                GlossaryFragment()
    }
}
