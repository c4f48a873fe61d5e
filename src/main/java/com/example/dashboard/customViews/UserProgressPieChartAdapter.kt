/*
 * Drives a pie chart showing a user's progress as three slices: remaining, attempted and correct.
 * The legend, description, touch and slice value text are all turned off. The total question count
 * is drawn as the centre text, and each show() replaces the chart data and replays its entry
 * animation.
 */
package com.example.dashboard.customViews

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.example.dashboard.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.solbetix.ui_components.StyleManager
import com.solbetix.user_progress.domain.UserProgressData

class UserProgressPieChartAdapter(private val pieChart: PieChart) {

    /**
     * The legend and description are hidden once, when the adapter is built.
     */
    init {
        pieChart.legend?.let { it.isEnabled = false }
        pieChart.description?.let { it.isEnabled = false }
    }

    /**
     * Colours are matched to entries by index, in the order show() builds them: remaining,
     * attempted, correct.
     */
    private val colorsPie = listOf(
            ContextCompat.getColor(pieChart.context, R.color.resultScreenUnAnswerBackground),
            ContextCompat.getColor(pieChart.context, R.color.resultScreenUnknownAnswerBackground),
            ContextCompat.getColor(pieChart.context, R.color.correctAnsweredNumberColor)
    )


    fun show(data: UserProgressData) {
        // Slice sizes are the raw counts, and the chart turns them into shares. For example, 50,
        // 30 and 20 fill half, three tenths and one fifth of the circle.
        val entries = listOf(
            PieEntry(data.remainingCnt.toFloat()),
            PieEntry(data.attemptedCnt.toFloat()),
            PieEntry(data.correctAnsweredCnt.toFloat())
        )

        // The label is empty because the legend is never shown.
        val dataSet = PieDataSet(entries, "")
        dataSet.apply {
            sliceSpace = 0f
            colors = colorsPie
            // Transparent value text keeps the numbers from being drawn on the slices.
            valueTextColor = Color.TRANSPARENT
        }

        val pieData = PieData(dataSet)

        pieChart.setTouchEnabled(false)
        pieChart.centerText = "${data.totalQuestions} Questions"
        pieChart.setHoleColor(Color.TRANSPARENT)
        pieChart.setCenterTextSize(16f)
        pieChart.setCenterTextColor(StyleManager.colorFromAttribute(pieChart.context, R.attr.colorOnSurface))
        pieChart.data = pieData
        // Each call replays a 1400 ms ease-in-out animation along the Y axis.
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        pieChart.invalidate()
    }
}
