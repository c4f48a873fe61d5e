/*
 * Tells DiffUtil how two glossary lists relate: rows match by term, and a matched row is redrawn
 * only when its entries are not equal.
 */
package com.example.glossary.feature.adapter

import androidx.recyclerview.widget.DiffUtil

import com.example.glossary.domain.GlossaryEntry

class GlossaryDiffUtil(private val oldEntries: List<GlossaryEntry>, private val newEntries: List<GlossaryEntry>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEntries[oldItemPosition].term == newEntries[newItemPosition].term
    }

    override fun getOldListSize(): Int {
        return oldEntries.size
    }

    override fun getNewListSize(): Int {
        return newEntries.size
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted, so an entry that keeps its
     * term but changes in value is updated in place.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEntries[oldItemPosition] == newEntries[newItemPosition]
    }
}
