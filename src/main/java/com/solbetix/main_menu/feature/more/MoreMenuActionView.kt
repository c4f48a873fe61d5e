/*
 * Compound view that inflates its own layout into itself, copies the android:text and
 * android:textColor XML attributes onto the inner label, and routes click listeners to an inner
 * root element rather than to itself. Inflation has to come first, because the label reference
 * only exists after it.
 */
package com.solbetix.main_menu.feature.more

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.solbetix.main_menu.R

class MoreMenuActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private lateinit var labelText: TextView
    private lateinit var rootElement: View

    /**
     * Order matters: applyAttributes writes to labelText, which is lateinit and only assigned by
     * inflate.
     */
    init {
        inflate()
        applyAttributes(attrs)
    }

    /**
     * Listeners land on the inflated root element, so taps on that element trigger them, not taps
     * on this FrameLayout itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        rootElement.setOnClickListener(l)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int = 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MoreMenuActionView,
            defStyle,
            0
        )

        // Each attribute is applied only if it is present, so the layout's own text and color stay
        // when the XML leaves them out.
        if (typedArray.hasValue(R.styleable.MoreMenuActionView_android_text)) {
            labelText.text =
                typedArray.getText(R.styleable.MoreMenuActionView_android_text)
        }

        if (typedArray.hasValue(R.styleable.MoreMenuActionView_android_textColor)) {
            labelText.setTextColor(
                typedArray.getColor(
                    R.styleable.MoreMenuActionView_android_textColor,
                    Color.BLACK
                )
            )
        }


        typedArray.recycle()
    }

    private fun inflate() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_more_menu_action, this, true)
        labelText = view.findViewById(R.id.labelText)
        rootElement = view.findViewById(R.id.rootElement)
    }
}
