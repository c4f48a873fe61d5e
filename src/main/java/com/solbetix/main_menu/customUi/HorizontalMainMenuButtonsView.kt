/*
 * A row of four main-menu buttons that implements MainMenuButtons. It inflates its layout and
 * forwards each button's click to eventsListener. The fourth button's text and image can be set
 * through properties or through XML attributes. inflate must run before applyAttributes, because
 * the property setters look up child views that exist only after inflation.
 */
package com.solbetix.main_menu.customUi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbetix.main_menu.R

class HorizontalMainMenuButtonsView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), MainMenuButtons {

    /**
     * Each assignment looks up the text view again with findViewById, so it only works once the
     * layout has been inflated.
     */
    override var buttonTextFourth: String = ""
        set(value) {
            field = value
            val textView = findViewById<TextView>(R.id.fourthButtonTextView)
            textView.text = value
        }
    override var buttonImageFourth: Drawable? = null
        set(value) {
            field = value
            val imageView = findViewById<ImageView>(R.id.fourthButtonImageView)
            imageView.setImageDrawable(value)
        }

    /**
     * While this is null, clicks do nothing. The listener is read at click time, so it can be
     * assigned after construction.
     */
    override var eventsListener: MainMenuButtons.Events? = null

    init {
        inflate()
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMainMenuButtonsView)
        if(typedArray.hasValue(R.styleable.HorizontalMainMenuButtonsView_fourthButtonImage)){
            // Assigning through the property runs its setter, so the attribute drawable is applied
            // to the image view right away.
            buttonImageFourth = typedArray.getDrawable(R.styleable.HorizontalMainMenuButtonsView_fourthButtonImage)
        }

        if(typedArray.hasValue(R.styleable.HorizontalMainMenuButtonsView_fourthButtonText)){
            // A null attribute string becomes an empty label.
            buttonTextFourth = typedArray.getString(R.styleable.HorizontalMainMenuButtonsView_fourthButtonText) ?: ""
        }
        typedArray.recycle()
    }

    private fun inflate() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_horizontal_main_menu_buttons, this, true)

        // Buttons map in order: first to the test session, second to practice, third to flashcards
        // and fourth to onFourthButtonClicked.
        findViewById<LinearLayout>(R.id.firstMenuButton)
            .setOnClickListener {
                eventsListener?.onTestSessionClicked()
            }

        findViewById<LinearLayout>(R.id.secondMenuButton)
            .setOnClickListener {
                eventsListener?.onPracticeClicked()
            }

        findViewById<LinearLayout>(R.id.thirdMenuButton)
            .setOnClickListener {
                eventsListener?.onFlashcardsClicked()
            }

        findViewById<LinearLayout>(R.id.fourthMenuButton)
            .setOnClickListener {
                eventsListener?.onFourthButtonClicked()
            }
    }
}
