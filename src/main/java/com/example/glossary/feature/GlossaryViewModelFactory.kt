/*
 * Creates the glossary view model with its whole chain: a bundled data source given the weak
 * context reference, wrapped by a repository, then by a use case; each create call builds a fresh
 * chain.
 */
package com.example.glossary.feature

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.glossary.data.GlossaryBundledDataSource
import com.example.glossary.data.GlossaryRepository
import com.example.glossary.interactors.GlossaryUseCase
import java.lang.ref.WeakReference

class GlossaryViewModelFactory(private val context: WeakReference<Context>) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = GlossaryViewModel(GlossaryUseCase(GlossaryRepository(GlossaryBundledDataSource(context)))) as T
}
