package com.example.glossary.feature

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.glossary.domain.DisplayGlossaryEntries
import com.example.glossary.interactors.GlossaryUseCase
import com.solbetix.core.AllDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlossaryViewModel(private val useCase: GlossaryUseCase) : ViewModel() {

    var glossaryEntries: MutableLiveData<DisplayGlossaryEntries> = MutableLiveData()

    // The load or search started last; declared before init, which sets it.
    private var loading: Job? = null

    /**
     * Loading happens once per ViewModel instance, not on each screen recreation.
     */
    init {
        loadEntries()
    }

    /**
     * Each call waits for the load or search before it, then filters on the IO dispatcher; results
     * are set on the main thread in the order asked, so the latest text's result stays.
     */
    fun searchEntries(textToSearch: String) {
        val previous = loading
        loading = viewModelScope.launch {
            previous?.join()
            glossaryEntries.value = withContext(AllDispatchers.io) { useCase.filter(textToSearch) }
        }
    }

    private fun loadEntries() {
        loading = viewModelScope.launch {
            glossaryEntries.value = withContext(AllDispatchers.io) { useCase.loadGlossaryEntries() }
        }
    }
}
