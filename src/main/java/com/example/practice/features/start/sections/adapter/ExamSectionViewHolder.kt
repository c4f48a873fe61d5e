/*
 * Row holder that shows a SectionSelection's name and forwards taps to SectionEvents as the row's
 * adapter position.
 */
package com.example.practice.features.start.sections.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.practice.R
import com.solbetix.core.SectionSelection

class ExamSectionViewHolder(itemView : View, private val mEvents: SectionEvents) : RecyclerView.ViewHolder(itemView){

    private val mExamName : TextView = itemView.findViewById(R.id.examName)

    init {
        itemView.setOnClickListener {
            // The position is read at tap time, and it can be RecyclerView.NO_POSITION while the
            // row is being removed.
            mEvents.onItemClicked(adapterPosition)
        }
    }

    fun show(selection: SectionSelection) {
        mExamName.text = selection.name
    }
}
