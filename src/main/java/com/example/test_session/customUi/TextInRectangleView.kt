/*
 * Shows a single text label from an inflated layout, styled by XML attributes. The constructor
 * inflates first and reads the attributes second, because styling needs the inner numberTextView
 * to exist. setNumber later replaces the label with a number's digits.
 */
package com.example.test_session.customUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.example.test_session.R

class TextInRectangleView (context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        inflate(context)
        init(attrs)
    }

    fun setNumber(number: Int) {
        findViewById<TextView>(R.id.numberTextView).text = number.toString()
    }

    private fun init(attrs: AttributeSet) {
        // Only attributes present in the XML are applied; absent ones keep the layout's own
        // defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInRectangleView, 0, 0)
        if (typedArray.hasValue(R.styleable.TextInRectangleView_label)) {
            findViewById<TextView>(R.id.numberTextView).run {
                text = typedArray.getText(R.styleable.TextInRectangleView_label)
            }
        }
        if (typedArray.hasValue(R.styleable.TextInRectangleView_background)) {
            findViewById<TextView>(R.id.numberTextView).run {
                setBackgroundColor(typedArray.getColor(R.styleable.TextInRectangleView_background, 0))
            }
        }
        if (typedArray.hasValue(R.styleable.TextInRectangleView_numberSize)) {
            // The same pixel size is used for both width and height, which makes the label square.
            val pixels = typedArray.getDimensionPixelSize(R.styleable.TextInRectangleView_numberSize, 0)
            findViewById<TextView>(R.id.numberTextView).run {
                width = pixels
                height = pixels
            }
        }
        if(typedArray.hasValue(R.styleable.TextInRectangleView_labelTextColor)) {
            val color = typedArray.getColor(R.styleable.TextInRectangleView_labelTextColor, 0)
            findViewById<TextView>(R.id.numberTextView).run {
                setTextColor(color)
            }
        }

        // Recycling returns the typed array for reuse, so it must come after every read above.
        typedArray.recycle()
    }

    private fun inflate(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_text_rectangle, this, true)
    }
}
