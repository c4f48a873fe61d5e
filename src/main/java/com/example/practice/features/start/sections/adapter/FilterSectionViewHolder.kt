/*
 * Row holder for filter sections that shows a SectionSelection's name and question count, and
 * reports taps to SectionEvents by the row's adapter position.
 */
package com.example.practice.features.start.sections.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.practice.R
import com.solbetix.core.SectionSelection

class FilterSectionViewHolder(itemView: View, private val events: SectionEvents) : RecyclerView.ViewHolder(itemView) {


    private val mExamName = itemView.findViewById<TextView>(R.id.examName)
    private val mTotalQuestions = itemView.findViewById<TextView>(R.id.totalQuestions)

    init {
        itemView.setOnClickListener {
            events.onItemClicked(adapterPosition)
        }
    }

    internal fun show(section : SectionSelection){
        mExamName.text = section.name
        // The string template turns the count into text, because passing the Int directly to
        // setText would treat it as a string resource id.
        mTotalQuestions.text = "${section.questionsCount}"
    }
}
