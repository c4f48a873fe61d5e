/*
 * Fills the results screen's list and line chart from a list of test sessions. The chart's axes
 * and look are set once at construction, and each showSessions call installs a new
 * TestTakingAdapter and replots the chart. Review taps come back from the adapter through the
 * Events interface and open the matching session activity with the list's context.
 */
package com.example.dashboard.feature.allResults

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.dashboard.R
import com.example.test_session.features.resultSession.TestSessionResultActivity
import com.example.test_session.features.reviewSession.ReviewTestSessionActivity
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.ui_components.extensions.colorFromAttribute

@Deprecated("Should be replaced with in Fragment implementation")
internal class ResultTableView(view: View) : TestTakingAdapter.Events {

    private val mTableList: RecyclerView = view.findViewById(R.id.content_list)
    private val mLineChart: LineChart = view.findViewById(R.id.lineChart)

    init {
        mLineChart.setNoDataText("No results available")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(mLineChart.context, R.color.newBlue))
        setUpChart()
        setUpLeftAxis()
        setUpRightAxis()
        setUpXAxis()
        mTableList.layoutManager = LinearLayoutManager(view.context)
    }

    /**
     * A fresh adapter is created on each call instead of the old one being updated, so the list is
     * rebuilt in full.
     */
    internal fun showSessions(testSessions: List<TestingSession>) {
        val adapter = TestTakingAdapter(testSessions, this)
        mTableList.adapter = adapter

        // put chart data
        showChart(testSessions)
    }

    override fun onReviewTestSession(sessionId: Int) {
        ReviewTestSessionActivity.start(mTableList.context, sessionId)
    }

    override fun onReviewTestResults(sessionId: Int) {
        TestSessionResultActivity.start(mTableList.context, sessionId)
    }

    private fun showChart(testSessions: List<TestingSession>) {
        // An empty list returns before the chart is touched, so the data already set stays on
        // screen; on the first call that means the no-data text set at construction.
        if (testSessions.isEmpty()) {
            return
        }

        // Oldest session first: walk the list backwards, x starting at 1
        val list = mutableListOf<Entry>()
        var i  = 1
        // For three sessions [A, B, C], C gets x = 1, B gets x = 2 and A gets x = 3.
        for (index in testSessions.size - 1 downTo 0) {
            list.add(Entry(i.toFloat() , testSessions[index].percentsResult.toFloat()))
            ++i
        }
        val dataSet = LineDataSet(list, "")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.setDrawFilled(true)
        dataSet.color = ContextCompat.getColor(mLineChart.context, R.color.endColorChartDrawable)
        // A text size of zero hides the value labels above the points.
        dataSet.valueTextSize = 0f
        dataSet.setCircleColor(ContextCompat.getColor(mLineChart.context, R.color.endColorChartDrawable))
        dataSet.circleRadius = 3f
        dataSet.setCircleHoleColor(Color.TRANSPARENT)
        // Circles mark the points only for up to 8 sessions; from 9 sessions on, the line is drawn
        // without them.
        val drawCircles = testSessions.size < 9
        dataSet.setDrawCircles(drawCircles)
        dataSet.fillDrawable = ContextCompat.getDrawable(mLineChart.context, R.drawable.gradient_blue)
        mLineChart.data = LineData(dataSet)
        mLineChart.invalidate()
    }

    private fun setUpChart() {
        mLineChart.animateY(600, Easing.EaseInCubic)
        mLineChart.setDrawGridBackground(false)
        mLineChart.description.isEnabled = false
        mLineChart.legend.isEnabled = false
    }

    private fun setUpLeftAxis() {
        val yAxis = mLineChart.axisLeft
        yAxis.setDrawLabels(true)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(true)
        // The left axis is fixed from 0 to 100, so percent results keep the same scale whatever
        // values are plotted.
        yAxis.axisMaximum = 100f
        yAxis.axisMinimum = 0f
        val context = mLineChart.context
        yAxis.textColor = context.colorFromAttribute(R.attr.colorOnSurface)
    }

    /**
     * The right axis stays but is drawn with no line, grid or labels, which leaves only the left
     * axis visible.
     */
    private fun setUpRightAxis() {
        val yAxis = mLineChart.axisRight
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawLabels(false)
    }

    private fun setUpXAxis() {
        val xAxis = mLineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
    }
}
