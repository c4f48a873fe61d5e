package com.example.glossary.feature

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.glossary.domain.DisplayGlossaryEntries
import com.example.glossary.interactors.GlossaryUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.launch

class GlossaryViewModel(private val useCase: GlossaryUseCase) : ViewModel() {

    var glossaryEntries: MutableLiveData<DisplayGlossaryEntries> = MutableLiveData()

    /**
     * Loading happens once per ViewModel instance, not on each screen recreation.
     */
    init {
        loadEntries()
    }

    /**
     * Each call launches its own coroutine on the IO dispatcher. postValue hands the result to the
     * main thread.
     */
    fun searchEntries(textToSearch: String) {
        viewModelScope.launch(AllDispatchers.io) {
            glossaryEntries.postValue(useCase.filter(textToSearch))
        }
    }

    private fun loadEntries() {
        viewModelScope.launch(AllDispatchers.io) {
            glossaryEntries.postValue(useCase.loadGlossaryEntries())
        }
    }
}
