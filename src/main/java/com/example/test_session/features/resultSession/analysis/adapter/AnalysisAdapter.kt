/*
 * Shows a list of exam analyses in a RecyclerView. Each row is inflated from the analysis item
 * layout, and AnalysisViewHolder fills it from the entry at that position.
 */
package com.example.test_session.features.resultSession.analysis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R
import com.example.test_session.features.resultSession.analysis.ExamAnalyse

class AnalysisAdapter(private val mExamAnalyses: List<ExamAnalyse>) : RecyclerView.Adapter<AnalysisViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalysisViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return AnalysisViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_analysis_exam, parent, false))
    }

    override fun onBindViewHolder(holder: AnalysisViewHolder, position: Int) {
        holder.show(mExamAnalyses[position])
    }

    override fun getItemCount(): Int {
        return mExamAnalyses.size
    }
}
