/*
 * Draws a line chart of test-session percentage results. The constructor configures the chart,
 * both Y axes and the X axis once. Each call to show then replaces the chart data and redraws it.
 * The input list is plotted in reverse order on a fixed 0–100 scale with percent labels.
 */
package com.example.dashboard.customViews

import android.graphics.Color

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solbetix.sessions_storage.domain.TestingSession

class TestSessionResultsChartAdapter(
    private val lineChart: LineChartEx
) {

    init {
        setUpChart()
        setUpLeftAxis()
        setUpRightAxis()
        setUpXAxis()
    }

    fun show(testSessions: List<TestingSession>) {
        // An empty list returns without touching the chart, so any previously shown data stays
        // visible.
        if (testSessions.isEmpty()) return

        // Oldest session first, x positions start at 1
        val values = ArrayList<Entry>()
        var counter = 1
        // Walks the list backwards, so its last element lands at x = 1. Example: [a, b, c] gives
        // the entries (1, c), (2, b), (3, a).
        for (i in testSessions.size - 1 downTo 0) {
            values.add(Entry(counter.toFloat(), testSessions[i].percentsResult.toFloat()))
            counter += 1
        }

        val set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawFilled(false)
        set1.color = Color.parseColor("#A3A0FB")
        set1.valueTextSize = 14f
        set1.setDrawCircles(false)
        set1.valueTextColors = listOf(Color.parseColor("#9f9eac"))

        val data = LineData(set1)
        data.setValueFormatter(object : ValueFormatter() {
            // Point labels are truncated, not rounded: 66.7 is shown as "66%".
            override fun getFormattedValue(value: Float): String = "${value.toInt()}%"
        })

        lineChart.data = data
        lineChart.invalidate()
    }

    private fun setUpChart() {
        lineChart.animateY(600, Easing.EaseInCubic)
        lineChart.setDrawGridBackground(false)
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.disableScroll()
        lineChart.setTouchEnabled(false)
    }

    private fun setUpLeftAxis() {
        val yAxis: YAxis = lineChart.axisLeft
        yAxis.setDrawLabels(true)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        // Fixed bounds keep the scale at 0–100 whatever results are plotted, so a single low score
        // is not stretched to fill the chart.
        yAxis.axisMaximum = 100f
        yAxis.axisMinimum = 0f
        yAxis.textSize = 11f
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = "${value.toInt()}%"
        }
        yAxis.textColor = Color.parseColor("#9f9eac")
    }

    private fun setUpRightAxis() {
        // Repeats the left axis settings, so the same percent scale is labelled on both sides.
        val rAxis: YAxis = lineChart.axisRight
        rAxis.setDrawLabels(true)
        rAxis.setDrawGridLines(false)
        rAxis.setDrawAxisLine(false)
        rAxis.axisMaximum = 100f
        rAxis.axisMinimum = 0f
        rAxis.textSize = 11f
        rAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = "${value.toInt()}%"
        }
        rAxis.textColor = Color.parseColor("#9f9eac")
    }

    private fun setUpXAxis() {
        val xAxis = lineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        xAxis.setAvoidFirstLastClipping(true)
        // Half a unit of padding at each end keeps the first and last points, at x = 1 and x =
        // size, away from the chart edges.
        xAxis.spaceMax = 0.5f
        xAxis.spaceMin = 0.5f
    }
}
