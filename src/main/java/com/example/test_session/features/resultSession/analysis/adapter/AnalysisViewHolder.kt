/*
 * Fills one analysis row's two text views from an ExamAnalyse: the exam name, and the string that
 * getPercents returns.
 */
package com.example.test_session.features.resultSession.analysis.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R
import com.example.test_session.features.resultSession.analysis.ExamAnalyse

class AnalysisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looks up both views on every bind rather than caching them.
     */
    internal fun show(examAnalyse: ExamAnalyse) {
        itemView.findViewById<TextView>(R.id.examName).text = examAnalyse.examName
        itemView.findViewById<TextView>(R.id.progress).text = examAnalyse.getPercents()
    }
}
