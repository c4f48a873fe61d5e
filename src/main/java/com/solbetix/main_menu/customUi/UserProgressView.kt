/*
 * Progress card view that inflates its layout on construction, then lets callers attach a click
 * handler to the root card and fill four counters from a UserProgressData. Each counter is shown
 * as its plain decimal string, so a remaining count of 12 displays as "12". Nothing is cached, and
 * every call looks the views up again.
 */
package com.solbetix.main_menu.customUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.solbetix.main_menu.R
import com.solbetix.user_progress.domain.UserProgressData

class UserProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * This works at any point after construction, since init has already inflated the card.
   */
  fun setClickListener(listener: View.OnClickListener) {
    val rootElement = findViewById<MaterialCardView>(R.id.rootElement)
    rootElement.setOnClickListener(listener)
  }

  init {
    inflate()
  }

  private fun inflate() {
    LayoutInflater.from(context).inflate(R.layout.view_menu_user_progress, this, true)
  }

  fun showProgress(data: UserProgressData) {
    val remainToPass = findViewById<TextView>(R.id.remainingTextView)
    remainToPass.text = data.remainingCnt.toString()

    val correctTextView = findViewById<TextView>(R.id.correctTextView)
    correctTextView.text = data.correctAnsweredCnt.toString()

    val attemptedTextView = findViewById<TextView>(R.id.attemptedTextView)
    attemptedTextView.text = data.attemptedCnt.toString()

    val todayPracticedTextView = findViewById<TextView>(R.id.todayPracticedCountTextView)
    todayPracticedTextView.text = data.todayAnsweredCount.toString()
  }


}
