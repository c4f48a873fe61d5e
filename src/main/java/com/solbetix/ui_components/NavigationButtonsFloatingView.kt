/*
 * A floating-action-button version of the navigation buttons, with the same flags and click
 * forwarding as the flat view but its own layout and next icon. Every constructor inflates the
 * layout and binds both lateinit buttons. The setters and shakeNextButton work only after
 * construction.
 */
package com.solbetix.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbetix.utils.extensions.makeVisibleOrInvisible

class NavigationButtonsFloatingView : FrameLayout, INavigationButtons {

    override var eventsListener: INavigationButtons.Events? = null

    override var isPreviousButtonEnabled = false
        set(active) {
            field = active
            previousQuestionButton.makeVisibleOrInvisible(active)
        }

    override var isFinishButtonVisible = false
        set(isVisible) {
            val changed = this.isFinishButtonVisible != isVisible
            field = isVisible

            // Skips the icon swap when the value did not change; because the field starts false,
            // only a switch to true changes the icon first.
            if (!changed) {
                return
            }

            val icon = if (isVisible) R.drawable.ic_done_white_24dp else R.drawable.ic_navigate_next_white_24dp
            nextButton.setImageResource(icon)
        }

    private lateinit var nextButton: FloatingActionButton
    private lateinit var previousQuestionButton: FloatingActionButton

    /**
     * Each constructor must call inflate itself, since no shared init block binds the buttons.
     */
    constructor(context: Context): super(context){
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context)
    }

    override fun shakeNextButton() {
        AnimationHelper.shake(nextButton)
    }

    private fun inflate(context: Context) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_navigations_buttons_floating, this, true)

        nextButton = view.findViewById<FloatingActionButton>(R.id.nextQuestion)
        previousQuestionButton = view.findViewById<FloatingActionButton>(R.id.previousQuestion)

        // The listener is read at click time, so it can be set or replaced after inflation.
        previousQuestionButton.setOnClickListener { eventsListener?.onPreviousClicked() }
        nextButton.setOnClickListener { eventsListener?.onNextClicked() }

    }
}
