/*
 * Custom menu view that inflates four clickable buttons and forwards each click to one method of
 * the attached Events listener. The fourth button's image and label can be set from XML
 * attributes, which are read once at construction, or later through the two overridden properties.
 * Those setters push values straight into the inflated child views, so inflation must run before
 * any setter call because the setters look the children up by ID.
 */
package com.solbetix.main_menu.customUi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solbetix.main_menu.R

class MainMenuButtonsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
  MainMenuButtons {
  override var buttonImageFourth: Drawable? = null
      set(value) {
        field = value
        val btn = findViewById<ImageView>(R.id.fourthButtonImage)
        btn.setImageDrawable(value)
      }
  /**
   * While this is null, button clicks are silently dropped.
   */
  override var eventsListener: MainMenuButtons.Events? = null
  override var buttonTextFourth: String = ""
      set(value) {
        field = value
        val btn = findViewById<TextView>(R.id.fourthButtonText)
        btn.text = value
      }

  /**
   * The property initializers above assign backing fields without calling the setters, so the
   * first setter call happens here, after inflation.
   */
  init {
    inflate()
    applyAttributes(attrs)
  }

  private fun applyAttributes(attrs: AttributeSet?) {
    val arr = context.obtainStyledAttributes(
        attrs, R.styleable.MainMenuButtonsView
    )

    // Attributes that are not given leave the layout's own image and text untouched.
    if (arr.hasValue(R.styleable.MainMenuButtonsView_fourthButtonImage)) {
      buttonImageFourth = arr.getDrawable(R.styleable.MainMenuButtonsView_fourthButtonImage)
    }

    if (arr.hasValue(R.styleable.MainMenuButtonsView_fourthButtonText)) {
      // A null string is stored as empty text.
      buttonTextFourth = arr.getString(R.styleable.MainMenuButtonsView_fourthButtonText) ?: ""
    }

    arr.recycle()
  }

  private fun inflate() {
    LayoutInflater.from(context).inflate(R.layout.view_main_menu_buttons, this, true)

    val button1: View = findViewById(R.id.firstMenuButton)
    val button2: View = findViewById(R.id.secondMenuButton)
    val button3: View = findViewById(R.id.thirdMenuButton)
    val button4: View = findViewById(R.id.fourthMenuButton)

    button1.setOnClickListener {
      eventsListener?.onTestSessionClicked()
    }

    button2.setOnClickListener {
      eventsListener?.onPracticeClicked()
    }

    button3.setOnClickListener {
      eventsListener?.onFlashcardsClicked()
    }

    button4.setOnClickListener {
      eventsListener?.onFourthButtonClicked()
    }
  }


}
