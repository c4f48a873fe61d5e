/*
 * Custom frame view that inflates its chart layout on construction. It configures the line chart's
 * no-data message and hands the chart to a TestSessionResultsChartAdapter. show() passes the
 * sessions to that adapter and, when there are enough, fills the start and end date labels.
 */
package com.example.dashboard.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.example.dashboard.R
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.utils.extensions.toReadableDateShort

class TestSessionsResultsGraphView (
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {


    /**
     * Assigned by inflateLayout() from init, so it is set before any show() call.
     */
    private lateinit var adapter: TestSessionResultsChartAdapter

    fun show(sessions: List<TestingSession>) {
        adapter.show(sessions)

        // The labels update only with two or more sessions, and otherwise keep their earlier text.
        // The last session's date goes to the start label and the first session's date to the end
        // label. For a newest-first list this puts the oldest date at the start.
        if (sessions.size > 1) {
            val firstDate = sessions[0].startTimeMilliseconds.toReadableDateShort()
            val lastDate = sessions[sessions.size - 1].startTimeMilliseconds.toReadableDateShort()

            findViewById<TextView>(R.id.startDateLabel).text = lastDate
            findViewById<TextView>(R.id.endDateLabel).text = firstDate
        }
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_test_sessions_results_graph, this, true)

        view.findViewById<LineChartEx>(R.id.lineChart).apply {
            // The chart shows this text while it has no data.
            setNoDataText("No Test Sessions finished yet...")
            setNoDataTextColor(Color.DKGRAY)

        }


        adapter = TestSessionResultsChartAdapter(view.findViewById(R.id.lineChart))
    }
}
