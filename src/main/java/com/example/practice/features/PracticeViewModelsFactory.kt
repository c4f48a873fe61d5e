/*
 * Builds the practice view models. The start and session models come straight from the Dagger
 * component found through the application context. The section-selection model is assembled here
 * from a component use case and a PracticeStartViewModel obtained through this same factory on the
 * activity's ViewModelProvider.
 */
package com.example.practice.features

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.practice.dagger.PracticeComponentDiFactory
import com.example.practice.features.session.PracticeSessionViewModel
import com.example.practice.features.start.sections.PracticeSectionSelectionViewModel
import com.example.practice.features.start.start.PracticeStartViewModel

import java.lang.ref.WeakReference

class PracticeViewModelsFactory(
    private val activity: WeakReference<FragmentActivity>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The activity is held weakly, so a factory outliving its activity throws here instead of
        // keeping the activity alive.
        val activity = activity.get() ?: throw RuntimeException("No activity for the view model")
        val component = PracticeComponentDiFactory.getComponent(activity.applicationContext)
        // Types are matched by class name, and any class not listed throws. The unchecked cast to
        // T holds because each branch returns the class it matched.
        return when (modelClass.name) {
            PracticeStartViewModel::class.java.name -> component.getPracticeStartViewModel()
            // The start view model is the activity's one, which observes the chosen start.
            PracticeSectionSelectionViewModel::class.java.name -> PracticeSectionSelectionViewModel(
                component.getPracticeSectionsStartUseCase(),
                ViewModelProvider(activity, this).get(PracticeStartViewModel::class.java)
            )
            // Each create() asks the component anew; reuse comes from the ViewModelStore that
            // calls this factory.
            PracticeSessionViewModel::class.java.name -> component.getPracticeSessionViewModel()
            else -> throw RuntimeException("Not support type")
        } as T
    }
}
