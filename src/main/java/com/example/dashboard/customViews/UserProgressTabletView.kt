/*
 * Custom frame view that inflates the tablet progress layout on construction and wraps its pie
 * chart in a UserProgressPieChartAdapter. show() writes the three counts into text labels and then
 * hands the same data to the adapter to redraw the chart.
 */
package com.example.dashboard.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.example.dashboard.R
import com.solbetix.user_progress.domain.UserProgressData

class UserProgressTabletView (
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var adapter: UserProgressPieChartAdapter



    fun show(progress: UserProgressData) {
        // These labels mirror the pie slices. The correct count goes to the correct label, the
        // attempted count to the wrong label, and the remaining count to the not-answered label.
        findViewById<TextView>(R.id.correctCountTextView).text = "${progress.correctAnsweredCnt} Questions"
        findViewById<TextView>(R.id.wrongCountTextView).text = "${progress.attemptedCnt} Questions"
        findViewById<TextView>(R.id.notAnsweredTextView).text = "${progress.remainingCnt} Questions"

        adapter.show(progress)
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_user_progress_tablet, this, true)

       // Runs from init, so the adapter is set before any show() call.
       adapter = UserProgressPieChartAdapter(view.findViewById(R.id.pieChart2))
    }
}
