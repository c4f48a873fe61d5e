/*
 * Base for the menu item views. Construction inflates a layout chosen by the subclass into this
 * FrameLayout, then reads the XML attributes against the subclass's styleable array. Those
 * attributes set the text, icon, background colour, icon size, text size and text colour of the
 * inflated children.
 */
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
     * inflate must run first, because applyAttributes writes to the lateinit views that inflate
     * assigns. getLayoutId and getAttributes run during superclass construction, so they must not
     * rely on subclass fields.
     */
    init {
        inflate()
        applyAttributes(attrs)
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun getAttributes(): IntArray


    // Indices refer to positions in the styleable array returned by getAttributes()
    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, getAttributes()).apply {

            if (hasValue(R.styleable.MenuItemView_menuItemText)){
                mButtonText.text = getString(R.styleable.MenuItemView_menuItemText)
            }


            if (hasValue(R.styleable.MenuItemView_menuItemIcon)){
                // The -1 default is never used, because hasValue is checked first.
                mIcon.setImageResource(
                    getResourceId(R.styleable.MenuItemView_menuItemIcon, -1))
            } else {
                // GONE also removes the icon's space, so the text lays out as if the icon were
                // absent.
                mIcon.visibility = View.GONE
            }

            if (hasValue(R.styleable.MenuItemView_menuItemBackgroundColor)) {
                mRootLayout?.setBackgroundColor(
                    getColor(R.styleable.MenuItemView_menuItemBackgroundColor, Color.BLUE))
            }

            if (hasValue(R.styleable.MenuItemView_menuItemIconSize)) {
                mIcon.layoutParams.apply {
                    // One size sets both sides, so the icon is always square.
                    height = getDimensionPixelSize(R.styleable.MenuItemView_menuItemIconSize, 50)
                    width = getDimensionPixelSize(R.styleable.MenuItemView_menuItemIconSize, 50)
                    // The params are assigned back so the view requests a new layout; changing the
                    // fields alone would not trigger one.
                    mIcon.layoutParams = this
                }
            }

            // getDimension already converts dp or sp to pixels, so COMPLEX_UNIT_PX stops the size
            // from being scaled a second time.
            if (hasValue(R.styleable.MenuItemView_menuItemTextSize)) {
                mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getDimension(R.styleable.MenuItemView_menuItemTextSize, 20f))
            }

            if (hasValue(R.styleable.MenuItemView_menuItemTextColor)) {
                mButtonText.setTextColor(getColor(R.styleable.MenuItemView_menuItemTextColor, Color.WHITE))
            }

            // Recycling returns the TypedArray to the pool, so no value can be read after this
            // call.
            recycle()
        }
    }

    private fun inflate() {
        // With attachToRoot true, inflate returns this view, so each lookup searches the newly
        // attached children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true).apply {
            mIcon = findViewById(R.id.item_image)
            mButtonText = findViewById(R.id.item_text)
            mRootLayout = findViewById(R.id.root_layout)
        }
    }

}
