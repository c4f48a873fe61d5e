/*
 * Holds one grid cell and redraws it from a QuestionListItem; taps on the card are passed to the
 * adapter as a position.
 */
package com.example.test_session.features.resultSession.questionNumbers.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.test_session.R
import com.google.android.material.card.MaterialCardView

class ResponseResultViewHolder(itemView: View, onQuestionSelected: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<MaterialCardView>(R.id.rootLayout).setOnClickListener {
            // The position is read at click time, so a recycled holder reports the row it
            // currently shows.
            onQuestionSelected(adapterPosition)
        }
    }

    fun show(questionNumber: QuestionListItem) {
        itemView.findViewById<TextView>(R.id.questionNumber).text =
            questionNumber.questionNumber
        itemView.findViewById<MaterialCardView>(R.id.rootLayout).setBackgroundResource(questionNumber.backgroundRes)
        val visibility = if (questionNumber.isBookmarked) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.bookmark).visibility = visibility
        // Each visual state is set both ways on every bind, so a recycled cell does not keep the
        // previous item's bookmark or selection marker.
        itemView.findViewById<View>(R.id.selectedIndicator).visibility =
            if (questionNumber.isSelected) View.VISIBLE else View.GONE
    }
}
