/*
 * Shows glossary entries in a RecyclerView. Assigning entries diffs the new list against the
 * current one and dispatches only the changed rows. Each row is inflated from list_item_glossary
 * and filled by GlossaryViewHolder.
 */
package com.example.glossary.feature.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.glossary.R
import com.example.glossary.domain.GlossaryEntry

class GlossaryAdapter : RecyclerView.Adapter<GlossaryViewHolder>() {

    var entries: List<GlossaryEntry> = emptyList()
        set(value) {
            // The diff must be computed before field is replaced, because entries still returns
            // the old list at this point.
            val callBack = GlossaryDiffUtil(entries, value)
            val result = DiffUtil.calculateDiff(callBack)
            field = value
            // This runs after the assignment so the bind and count calls it triggers read the new
            // list.
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlossaryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_glossary, parent, false)
        return GlossaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GlossaryViewHolder, position: Int) {
        holder.show(entries[position])
    }

    override fun getItemCount(): Int {
        return entries.size
    }
}
