/*
 * Shows the results of a finished test session on a given root view: a pie chart of correct, wrong
 * and unanswered counts, number boxes, time texts and a pass/fail label. Views and the three slice
 * colors are resolved once in the constructor. showResults rebuilds the chart data on each call.
 * The label starts hidden and five times too large. After a delay it appears and shrinks to normal
 * size, once the chart animation has finished.
 */
package com.example.test_session.features.resultSession.percents

import android.animation.Animator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.test_session.R
import com.example.test_session.customUi.TextInRectangleView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class ResultsPercentsViewImpl(rootView: View) {
    private val mPieChart: PieChart = rootView.findViewById(R.id.pieChart)
    private val mCorrectAnswers: TextInRectangleView = rootView.findViewById(R.id.correctAnswers)
    private val mIncorrectAnswers: TextInRectangleView = rootView.findViewById(R.id.wrongAnswers)
    private val mUnansweredAnswers: TextInRectangleView = rootView.findViewById(R.id.unansweredAnswers)
    private val mTotalPercents: TextInRectangleView = rootView.findViewById(R.id.totalPercents)
    private val mSpentTime: TextView = rootView.findViewById(R.id.timeSpent)
    private val mAverageQuestionTime: TextView = rootView.findViewById(R.id.averageQuestionTime)
    private val mStatusIndicator: TextView = rootView.findViewById(R.id.statusIndicator)
    /**
     * The order correct, wrong, unanswered matches the order of the entries in showResults. The
     * chart colors slices by index, so reordering either list would put the wrong color on a
     * slice.
     */
    private val mColorsPie = listOf(
        ContextCompat.getColor(rootView.context, R.color.correctAnsweredNumberColor),
        ContextCompat.getColor(rootView.context, R.color.wrongAnsweredNumberColor),
        ContextCompat.getColor(rootView.context, R.color.unansweredNumberColor))

    init {
        // No legend or description is drawn, so slices are told apart only by color and the value
        // inside them.
        mPieChart.legend.isEnabled = false
        mPieChart.description.isEnabled = false
    }

    fun showResults(results: ResultTestSession) {
        mPieChart.centerText = results.passingString
        mPieChart.setCenterTextColor(ContextCompat.getColor(mPieChart.context, R.color.newBlue))
        val entries = ArrayList<PieEntry>()
        // Entries have no labels. A count of 0 still adds an entry and gives a slice of zero size.
        entries.add(PieEntry(results.correctAnswersCnt.toFloat()))
        entries.add(PieEntry(results.wrongAnswersCnt.toFloat()))
        entries.add(PieEntry(results.unansweredCnt.toFloat()))

        // The label stays empty because the legend is turned off.
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        dataSet.setColors(mColorsPie)
        dataSet.valueTextColor = Color.WHITE
        // Slice values are answer counts, shown as whole numbers
        dataSet.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toInt().toString()
        })
        dataSet.valueTextSize = 15f

        val data = PieData(dataSet)
        mPieChart.data = data
        // The chart animates for 1100 ms. The status label below waits 1500 ms, so it appears
        // about 400 ms after the chart has finished.
        mPieChart.animateY(1100, Easing.EaseInOutQuad)

        mPieChart.invalidate()

        mCorrectAnswers.setNumber(results.correctAnswersCnt)
        mIncorrectAnswers.setNumber(results.wrongAnswersCnt)
        mUnansweredAnswers.setNumber(results.unansweredCnt)
        mTotalPercents.setNumber(results.percents)
        mSpentTime.text = results.spentTime
        mAverageQuestionTime.text = results.averageQuestionTime

        // The label stays GONE until its animation starts, when onAnimationStart makes it visible.
        mStatusIndicator.visibility = View.GONE
        mStatusIndicator.text = results.passingString
        // Pass and fail reuse the colors of the correct and wrong slices.
        val color = if (results.success) {
            ContextCompat.getColor(mStatusIndicator.context, R.color.correctAnsweredNumberColor)
        } else {
            ContextCompat.getColor(mStatusIndicator.context, R.color.wrongAnsweredNumberColor)
        }
        mStatusIndicator.setTextColor(color)

        // The label starts at 5x scale and shrinks to 1x over 300 ms, ending about 1800 ms after
        // showResults is called.
        mStatusIndicator.scaleY = 5f
        mStatusIndicator.scaleX = 5f
        mStatusIndicator
            .animate()
            .setStartDelay(1500)
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mStatusIndicator.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
    }
}
