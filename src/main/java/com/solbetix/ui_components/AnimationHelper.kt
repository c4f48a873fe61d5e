/*
 * Shakes a view sideways for 500 ms with shrinking swings, ending back at its place.
 */
package com.solbetix.ui_components

import android.animation.ObjectAnimator
import android.view.View

object AnimationHelper {

    fun shake(view: View) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 20f, -20f, 15f, -15f, 6f, -6f, 0f)
            .setDuration(500)
            .start()
    }
}
