/*
 * A custom cell that shows a message, an optional bonus-question count and a button label. It
 * inflates view_communication_cell into itself and then fills the labels from XML attributes.
 * Inflation runs first, because the lateinit text views must be assigned before the attribute code
 * or the bonusQstNumber setter uses them.
 */
package com.solbetix.main_menu.customUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solbetix.main_menu.R

class CommunicationCellView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var messageTextView: TextView
    private lateinit var bonusNumberTextView: TextView
    private lateinit var buttonTextTextView: TextView

    /**
     * Setting 3 shows "3 Questions". Setting 0 or a negative value hides the label, although its
     * text is still updated.
     */
    var bonusQstNumber: Int = 0
        set(value) {
            field = value
            val visibility = if (value > 0) View.VISIBLE else View.GONE
            bonusNumberTextView.visibility = visibility
            bonusNumberTextView.text = "$value Questions"
        }

    init {
        inflate()
        init(attrs)
    }

    /**
     * Clicks are attached only to the button label, so taps elsewhere in the cell do not fire the
     * listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        buttonTextTextView.setOnClickListener(l)
    }

    private fun inflate() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_communication_cell, this, true)
        messageTextView = view.findViewById(R.id.messageTextView)
        bonusNumberTextView = view.findViewById(R.id.bonusNumberTextView)
        buttonTextTextView = view.findViewById(R.id.buttonTextTextView)
        // The bonus label stays hidden until the bonus attribute is present or bonusQstNumber is
        // set above zero.
        bonusNumberTextView.visibility = View.GONE
    }

    private fun init(attrs: AttributeSet, defStyle: Int = 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CommunicationCellView, defStyle, 0
        )
        // The bonus attribute's string is shown exactly as given, without the " Questions" suffix
        // that the setter adds.
        if (typedArray.hasValue(R.styleable.CommunicationCellView_bonus)) {
            bonusNumberTextView.visibility = View.VISIBLE
            bonusNumberTextView.text = typedArray.getString(R.styleable.CommunicationCellView_bonus)
        }

        if (typedArray.hasValue(R.styleable.CommunicationCellView_button)) {
            buttonTextTextView.text = typedArray.getString(R.styleable.CommunicationCellView_button)
        }

        if (typedArray.hasValue(R.styleable.CommunicationCellView_message)) {
            messageTextView.text = typedArray.getString(R.styleable.CommunicationCellView_message)
        }
        // The typed array is recycled only after all three reads, because it is not touched again
        // afterwards.
        typedArray.recycle()
    }
}
