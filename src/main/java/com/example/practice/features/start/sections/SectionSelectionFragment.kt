/*
 * Shows the list of sections for one section type, loaded through
 * PracticeSectionSelectionViewModel. It turns a tapped section into an error toast, a resume
 * dialog or a direct new session. When the view is created, the progress bar is shown and the
 * observers are set before loading starts. When the list arrives, the progress bar is hidden and
 * the list is bound. The resume dialog reports back through the ResumeOldTestDialogEvents
 * callbacks on this fragment.
 */
package com.example.practice.features.start.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.example.practice.R
import com.example.practice.features.PracticeViewModelsFactory
import com.example.practice.features.start.sections.adapter.SectionAdapter
import com.example.practice.features.start.sections.dialogs.ResumeOldSessionDialog
import com.solbetix.core.SectionSelection
import java.lang.ref.WeakReference

class SectionSelectionFragment : Fragment(), ResumeOldSessionDialog.ResumeOldTestDialogEvents {
    private val type: SectionSelectionType by lazy {
        // Read once from the arguments that newInstance set. Without an argument it falls back to
        // Sections, and valueOf throws on an unknown name.
        val type = arguments?.getString(SECTION_TYPE) ?: SectionSelectionType.Sections.name
        SectionSelectionType.valueOf(type)
    }

    /**
     * Scoped to this fragment, although the factory is built from the host activity.
     */
    private val sectionsViewModel by viewModels<PracticeSectionSelectionViewModel> {
        PracticeViewModelsFactory(WeakReference(requireActivity()))
    }
    private var isLoadingProgressVisible = false

    private fun setLoadingProgressVisible(value: Boolean) {
        isLoadingProgressVisible = value
        // requireView throws if called when the fragment has no view.
        val progress = requireView().findViewById<ProgressBar>(R.id.loadingProgress)
        progress.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_section_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar is shown before loading starts, and the first sections result hides it.
        setLoadingProgressVisible(true)
        observeSectionsViewModel()
        sectionsViewModel.showSections(type)
    }

    private fun showSections(sectionViews: List<SectionSelection>) {
        // A new adapter is built for every list that arrives. Each tap is passed to
        // startSessionFor, which decides the status.
        val adapter = SectionAdapter(sectionViews)
        adapter.onSectionSelected = { selection ->
            sectionsViewModel.startSessionFor(selection)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.sectionList)
        recyclerView?.adapter = adapter
    }

    private fun observeSectionsViewModel() {
        // Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed,
        // and observing again on a new view does not pile them up.
        sectionsViewModel.sections.observe(viewLifecycleOwner) {
            setLoadingProgressVisible(false)
            showSections(it)
        }
        sectionsViewModel.statusSelection.observe(viewLifecycleOwner) {
            showStatusSelection(it)
        }
    }

    /**
     * Called by ResumeOldSessionDialog when the user chooses to resume.
     */
    override fun onResumeSession() {
        sectionsViewModel.resumeSection()
    }

    override fun onStartNewSession() {
        sectionsViewModel.newSession()
    }

    private fun showStatusSelection(status: PracticeSectionSelectionViewModel.StartSessionStatus) {
        if (status == PracticeSectionSelectionViewModel.StartSessionStatus.NoQuestions) {
            showNoQuestionsForPractice()

        } else if (status == PracticeSectionSelectionViewModel.StartSessionStatus.NewSession) {
            // A section with no saved session starts right away, without asking.
            onStartNewSession()

        } else if (status == PracticeSectionSelectionViewModel.StartSessionStatus.ResumeSession) {
            // Only a saved session asks the user, through the dialog, whether to resume it or
            // start over.
            showResumeDialog()
        }
    }

    private fun showNoQuestionsForPractice() {
        // If the fragment is not attached there is no context, and no toast is shown.
        context?.let {
            val toast = Toast.makeText(
                it,
                "You can't practice without at least one question in section",
                Toast.LENGTH_LONG
            )
            toast.show()
        }
    }

    private fun showResumeDialog() {
        // This fragment is passed as the listener, so the dialog's choice comes back to
        // onResumeSession or onStartNewSession.
        ResumeOldSessionDialog.show(childFragmentManager, true, this)
    }

    companion object {
        fun newInstance(sectionType: SectionSelectionType): Fragment {
            val fragment = SectionSelectionFragment()
            // The type is stored by enum name in the arguments, so it survives recreation of the
            // fragment and the lazy type can read it back.
            fragment.arguments = bundleOf(SECTION_TYPE to sectionType.name)
            return fragment
        }

        private const val SECTION_TYPE = "SectionType"
    }
}
