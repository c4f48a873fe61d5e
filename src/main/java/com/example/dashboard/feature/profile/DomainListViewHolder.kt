/*
 * Holds one inflated domain row and fills its five text views from a DomainListItem. The views are
 * looked up once, when the holder is created, so each later bind only assigns text.
 */
package com.example.dashboard.feature.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dashboard.R
import com.example.dashboard.domain.DomainListItem

class DomainListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleTextView: TextView = itemView.findViewById(R.id.name)
    private var correctAnswerTextView: TextView = itemView.findViewById(R.id.correctAnswers)
    private var totalQuestionsTextView: TextView = itemView.findViewById(R.id.totalQuestions)
    private var currentPercentTextView: TextView = itemView.findViewById(R.id.correctPercents)
    private var totalPercentsTextView: TextView = itemView.findViewById(R.id.targetPercents)

    /**
     * Every bind overwrites all five fields, so a recycled row never keeps text from the item it
     * showed before.
     */
    fun show(domainListItem: DomainListItem) {
        titleTextView.text = domainListItem.name
        correctAnswerTextView.text = domainListItem.getCorrectAnswers()
        totalQuestionsTextView.text = domainListItem.getQuestionsCount()
        currentPercentTextView.text = domainListItem.getAnsweredPercents()
        totalPercentsTextView.text = domainListItem.getExamPercent()
    }
}
