package com.lorvimex.ocajavatest.ui.mainMenu.customView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvimex.ocajavatest.R

abstract class BaseMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var mRootLayout: View? = null
    private lateinit var mIcon: ImageView
    private lateinit var mButtonText: TextView

    /**
     * inflate() must run first: applyAttributes writes to the lateinit views it assigns.
     */
    init {
        inflate()
        applyAttributes(attrs)
    }

    /**
     * Both are called from the base init, before subclass properties exist, so they must not read
     * subclass state.
     */
    protected abstract fun getLayoutId(): Int
    protected abstract fun getAttributes(): IntArray


    // Indices refer to positions in the styleable array returned by getAttributes()
    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, getAttributes()).apply {

            if (hasValue(3)){
                mButtonText.text = getString(3)
            }


            if (hasValue(1)){
                // The -1 default is never used, because hasValue(1) is checked first.
                mIcon.setImageResource(
                    getResourceId(1, -1))
            } else {
                // Without an icon attribute the icon is removed from layout.
                mIcon.visibility = View.GONE
            }

            if (hasValue(0)) {
                // Skipped when the layout has no root_layout view.
                mRootLayout?.setBackgroundColor(
                    getColor(0, Color.BLUE))
            }

            if (hasValue(2)) {
                mIcon.layoutParams.apply {
                    // Index 2 sets both sides, so the icon is always square.
                    height = getDimensionPixelSize(2, 50)
                    width = getDimensionPixelSize(2, 50)
                    mIcon.layoutParams = this
                }
            }

            if (hasValue(5)) {
                // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
                mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getDimension(5, 20f))
            }

            if (hasValue(4)) {
                mButtonText.setTextColor(getColor(4, Color.WHITE))
            }

            // Recycled last, since the TypedArray must not be read afterwards.
            recycle()
        }
    }

    private fun inflate() {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true).apply {
            mIcon = findViewById<View>(R.id.item_image) as ImageView
            mButtonText = findViewById<View>(R.id.item_text) as TextView
            mRootLayout = findViewById(R.id.root_layout)
        }
    }

}
