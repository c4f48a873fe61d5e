/*
 * These are stateless helpers for activity windows and theme attributes: keeping the screen on,
 * setting content transitions, and resolving a theme attribute to a color int or a string.
 */
package com.solbetix.ui_components

import android.content.Context
import android.os.Build
import android.transition.Explode
import android.transition.Slide
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager

object StyleManager {
    fun keepScreenAwake(window: Window) = window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    fun applyTransition(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android requires requestFeature before the window's content is set, so this must be
            // called before setContentView.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = Slide()
            window.exitTransition = Explode()
        }
    }

    fun colorFromAttribute(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs true follows references, so data holds the final value, such as the ARGB int
        // of a color attribute.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    fun stringFromAttribute(context: Context, attrRes: Int): String {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.string.toString()
    }
}
