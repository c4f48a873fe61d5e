/*
 * Wraps an inflated image button as a bookmark toggle whose icon follows isActive and whose clicks
 * go to the inner button.
 */
package com.solbetix.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

class BookmarkButtonView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        inflate()
    }

    /**
     * The initializer sets the field without running the setter, so the icon stays as in the
     * layout until isActive is assigned.
     */
    var isActive = true
        set(active) {
            field = active
            val backgroundDrawable = if (isActive) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
            imageButton.setImageResource(backgroundDrawable)
        }

    private val imageButton: ImageButton
        get() = findViewById(R.id.imageButton)

    override fun setOnClickListener(listener: View.OnClickListener?) {
        imageButton.setOnClickListener(listener)
    }

    private fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_bookmark_button, this, true)
    }

}
