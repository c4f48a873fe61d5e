/*
 * Shows four practice counters in a header. Each property setter writes its number as text into
 * its own TextView from view_practice_header, then stores the value.
 */
package com.example.practice.customUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.example.practice.R

class PracticeHeaderView : FrameLayout, PracticeHeaderViewContract {

    /**
     * Layout inflation calls the constructor that takes a context and attributes, so this view can
     * be declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    private fun inflate() {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this FrameLayout, which lets the setters
        // find their TextViews with findViewById.
        inflater.inflate(R.layout.view_practice_header, this, true)
    }

    /**
     * The initializer sets the backing field without running the setter, so the TextViews keep
     * their layout text until a value is first assigned.
     */
    override var wrongQuestionsCount: Int = 0
        set(value) {
            findViewById<TextView>(R.id.wrongAnswersCount).text = value.toString()
            field = value
        }

    override var correctQuestionsCount: Int = 0
        set(value) {
            findViewById<TextView>(R.id.correctAnswersCount).text = value.toString()
            field = value
        }

    override var currentQuestionNumber: Int = 0
        set(value) {
            findViewById<TextView>(R.id.currentQuestionTextView).text = value.toString()
            field = value
        }

    override var totalQuestionsCount: Int = 0
        set(value) {
            findViewById<TextView>(R.id.totalQuestionsCountTextView).text = value.toString()
            field = value
        }

}
