/*
 * Feeds a fixed list of SectionSelection items to a RecyclerView and picks one of three row
 * layouts and holders for each item, based on its section type. The adapter passes itself as every
 * holder's SectionEvents. A tap on a row comes back here as a position, is turned into the
 * matching section and is handed to onSectionSelected.
 */
package com.example.practice.features.start.sections.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.practice.R
import com.solbetix.core.SectionSelection

class SectionAdapter(private val sections: List<SectionSelection>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionEvents {

    /**
     * By default this does nothing, so taps before a listener is set are dropped.
     */
    var onSectionSelected: (SectionSelection) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back
        // to the type. Any type other than Exam or Chapter gets the filter layout.
        val type = SectionSelection.SectionType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            SectionSelection.SectionType.Exam -> ExamSectionViewHolder(
                inflater.inflate(R.layout.list_item_section_exam, parent, false),
                this
            )
            SectionSelection.SectionType.Chapter -> ChapterSectionViewHolder(
                inflater.inflate(R.layout.list_item_section, parent, false),
                this
            )
            else -> FilterSectionViewHolder(
                inflater.inflate(R.layout.list_item_filter_section, parent, false),
                this
            )
        }
    }


    override fun getItemCount(): Int = sections.size

    override fun onItemClicked(adapterPosition: Int) {
        // A negative position (-1 for no position) has no section behind it and would fail the
        // list lookup.
        if (adapterPosition < 0) return
        onSectionSelected.invoke(sections[adapterPosition])
    }

    override fun getItemViewType(position: Int): Int = sections[position].type.ordinal

    /**
     * Only one of these safe casts matches a given holder, and each holder class has its own show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ExamSectionViewHolder)?.show(sections[position])
        (holder as? ChapterSectionViewHolder)?.show(sections[position])
        (holder as? FilterSectionViewHolder)?.show(sections[position])
    }
}
