/*
 * A flat pair of previous and next image buttons that forwards clicks to eventsListener.
 * Construction inflates the layout and binds both lateinit buttons. The two flags then drive the
 * previous button's visibility and the next button's icon.
 */
package com.solbetix.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solbetix.utils.extensions.makeVisibleOrInvisible

class NavigationButtonsFlatView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), INavigationButtons {

    override var eventsListener: INavigationButtons.Events? = null

    override var isPreviousButtonEnabled = false
        set(active) {
            field = active
            previousQuestionButton.makeVisibleOrInvisible(active)
        }

    override var isFinishButtonVisible = false
        set(isVisible) {
            val oldValue = this.isFinishButtonVisible
            field = isVisible

            // The icon is swapped only on a real change; since the field starts false, assigning
            // false first leaves the layout's icon in place.
            if (oldValue == isVisible) {
                return
            }

            val icon = if (isVisible) R.drawable.ic_done_white_24dp else R.drawable.ic_navigate_next
            nextButton.setImageResource(icon)

        }

    private lateinit var nextButton: ShapeableImageView
    private lateinit var previousQuestionButton: ShapeableImageView


    /**
     * Runs after the property initializers, which set fields without calling setters, so no setter
     * touches the buttons before they are bound.
     */
    init {
        inflate()
    }

    override fun shakeNextButton() {
        AnimationHelper.shake(nextButton)
    }

    private fun inflate() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_navigations_buttons_flat, this, true)

        nextButton = view.findViewById<ShapeableImageView>(R.id.nextQuestion)
        previousQuestionButton = view.findViewById<ShapeableImageView>(R.id.previousQuestion)

        // Clicks with no listener set are dropped.
        previousQuestionButton.setOnClickListener { eventsListener?.onPreviousClicked() }
        nextButton.setOnClickListener { eventsListener?.onNextClicked() }

    }

}
