/*
 * Binds one finished testing session to a list row and forwards taps on the row and its two
 * buttons to an Events listener. The listeners are attached once in init, and show only rewrites
 * the percentage text, progress bar and relative date, so a recycled row keeps its listeners.
 */
package com.example.dashboard.feature.allResults

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.dashboard.R
import com.google.android.material.button.MaterialButton
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.utils.extensions.toTimeAgoString

class TestTakingViewHolder(
    view: View,
    private val eventsListener: Events
) : RecyclerView.ViewHolder(view) {

    private val mPercents: TextView = view.findViewById(R.id.progress_value)
    private val mTakingDate: TextView = view.findViewById(R.id.takingDate)
    private val mProgressPercents: ProgressBar = view.findViewById(R.id.progress_bar)

    /**
     * Callbacks carry only the adapter position, so the owner must map it back to its own session
     * list.
     */
    interface Events {
        fun onTestSessionSelected(view: View, position: Int)
        fun onReviewClicked(position: Int)
        fun onReviewResultsClicked(position: Int)
    }

    init {
        // adapterPosition is read at tap time rather than bind time, so it follows moves; it is
        // RecyclerView.NO_POSITION while the row is pending removal.
        view.setOnClickListener { v -> eventsListener.onTestSessionSelected(v, adapterPosition) }
        itemView.findViewById<MaterialButton>(R.id.reviewButton).setOnClickListener { eventsListener.onReviewClicked(adapterPosition) }
        itemView.findViewById<MaterialButton>(R.id.reviewResultButton).setOnClickListener { eventsListener.onReviewResultsClicked(adapterPosition) }
    }

    fun show(testSessionDb: TestingSession) {
        mPercents.text = testSessionDb.percentsResult.toString()
        mTakingDate.text = "Finished: " + testSessionDb.startTimeMilliseconds.toTimeAgoString()
        mProgressPercents.progress = testSessionDb.percentsResult
    }
}
