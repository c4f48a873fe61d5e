/*
 * Shows the glossary as a full-screen list with a search field. onCreate sets the layout and
 * toolbar, attaches a fresh adapter to the list, starts observing the view model, then forwards
 * each change of the search text to the view model's search. The view model comes from the
 * factory, which gets a weak reference to this activity as its context. The progress indicator
 * shows from the start of observing until the first batch of entries arrives, and each later batch
 * replaces the adapter's entries.
 */
package com.example.glossary.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.glossary.R
import com.example.glossary.feature.adapter.GlossaryAdapter
import com.google.android.material.textfield.TextInputEditText
import com.solbetix.utils.extensions.applyVisibilityFlag
import com.solbetix.utils.extensions.setOwnBar
import java.lang.ref.WeakReference

class GlossaryActivity : AppCompatActivity() {

    private lateinit var adapter: GlossaryAdapter

    /**
     * The setter looks up the progress bar on every write, so this can only be set once
     * setContentView has run.
     */
    private var isLoadingVisible: Boolean = false
        set(value) {
            field = value
            val progress = findViewById<ProgressBar>(R.id.loadingProgress)
            progress.applyVisibilityFlag(value)
        }

    private val viewModel: GlossaryViewModel by viewModels {
        GlossaryViewModelFactory(WeakReference<Context>(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glossary)
        setOwnBar(R.id.toolbar)
        // setUpViews must come before observeViewModel, because the observer writes to the
        // lateinit adapter and would fail if it were not yet created.
        setUpViews()
        observeViewModel()
        findViewById<TextInputEditText>(R.id.searchTerm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.searchEntries(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setUpViews() {
        adapter = GlossaryAdapter()
        findViewById<RecyclerView>(R.id.glossaryList).adapter = adapter
    }

    private fun observeViewModel() {
        isLoadingVisible = true
        viewModel.glossaryEntries.observe(this, Observer {
            isLoadingVisible = false
            adapter.entries = it.entries
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GlossaryActivity::class.java))
        }
    }
}
