/*
 * Loads the section list for one section type and decides how a tapped section should start. It
 * emits NoQuestions, ResumeSession or NewSession, then forwards the chosen action to
 * PracticeStartViewModel. The last tapped section is kept between calls. So startSessionFor must
 * run before resumeSection or newSession, or those calls do nothing.
 */
package com.example.practice.features.start.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.practice.features.start.start.PracticeStartViewModel
import com.example.practice.interactors.PracticeSectionsStartUseCase
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SectionSelection
import com.solbetix.core.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class PracticeSectionSelectionViewModel @Inject constructor(
    private val sectionsUseCase: PracticeSectionsStartUseCase,
    private val startViewModel: PracticeStartViewModel

) : ViewModel() {
    /**
     * Written from an IO coroutine with postValue, so observers get the list on the main thread.
     */
    var sections = MutableLiveData<List<SectionSelection>>()
    /**
     * Carries one status for each tap.
     */
    var statusSelection = SingleLiveEvent<StartSessionStatus>()
    /**
     * Starts as NothingSelected, so resume or new-session calls made before any tap are ignored.
     */
    private var selection: SectionSelection = SectionSelection(SectionSelection.SectionType.NothingSelected)

    fun showSections(type: SectionSelectionType) {
        // Runs in viewModelScope, so the load is cancelled when this view model is cleared.
        viewModelScope.launch(AllDispatchers.io) {
            sections.postValue(sectionsUseCase.loadSections(type))
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun startSessionFor(selection: SectionSelection) {
        this.selection = selection
        // The question count is checked before the saved session. For example, count 0 with a
        // saved session gives NoQuestions, count 5 with a save gives ResumeSession, and count 5
        // without one gives NewSession.
        if (selection.questionsCount < 1) {
            statusSelection.setValue(StartSessionStatus.NoQuestions)

        } else if (selection.hasSavedSession) {
            statusSelection.setValue(StartSessionStatus.ResumeSession)

        } else {
            statusSelection.setValue(StartSessionStatus.NewSession)
        }
    }

    fun resumeSection() {
        if (selection.type == SectionSelection.SectionType.NothingSelected) return

        // Resuming needs the stored session id and type. Starting new instead uses the count, type
        // and section id.
        startViewModel.resumeSessionForSection(selection.sessionId, selection.type)
    }

    fun newSession() {
        if (selection.type == SectionSelection.SectionType.NothingSelected) return

        startViewModel.startNewSessionInSection(
            selection.questionsCount,
            selection.type,
            selection.id
        )
    }


    sealed class StartSessionStatus {
        object NoQuestions : StartSessionStatus()
        object ResumeSession : StartSessionStatus()
        object NewSession : StartSessionStatus()
    }
}
