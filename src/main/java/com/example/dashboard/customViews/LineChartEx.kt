package com.example.dashboard.customViews

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart

/**
 * The project's own line chart, used by the layouts in place of the library's LineChart.
 */
class LineChartEx(
    context: Context,
    attrs: AttributeSet?
) : LineChart(context, attrs) {

    /**
     * Keeps the chart still: it is no scroll container and never over-scrolls.
     */
    fun disableScroll() {
        isScrollContainer = false
        overScrollMode = OVER_SCROLL_NEVER
    }
}
