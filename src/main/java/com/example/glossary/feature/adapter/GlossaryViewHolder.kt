/*
 * Holds one glossary row and writes an entry's term and explanation into its two text views.
 */
package com.example.glossary.feature.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.glossary.R
import com.example.glossary.domain.GlossaryEntry

class GlossaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once per holder, so rebinding a recycled row skips the view search.
     */
    private val termTextView = itemView.findViewById<TextView>(R.id.term)
    private val explanationTextView = itemView.findViewById<TextView>(R.id.explanation)

    fun show(entry: GlossaryEntry) {
        termTextView.text = entry.term
        explanationTextView.text = entry.explanation
    }
}
