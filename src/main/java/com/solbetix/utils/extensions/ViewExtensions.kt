/*
 * Provides visibility helpers and a crossfade between two views. applyVisibilityFlag hides with
 * GONE, which frees layout space, while makeVisibleOrInvisible hides with INVISIBLE, which keeps
 * it.
 */
package com.solbetix.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.applyVisibilityFlag(shouldBeVisible: Boolean) {
    visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
}
fun View.makeVisibleOrInvisible(shouldBeVisible: Boolean) {
    visibility = if (shouldBeVisible) View.VISIBLE else View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Both views fade in parallel over 375 ms. The receiver becomes GONE only when its fade ends and
 * keeps alpha 0 afterwards, so showing it again later needs its alpha reset.
 */
fun View.crossfade(viewToShow: View) {
    viewToShow.clearAnimation()
    clearAnimation()

    viewToShow.apply {
        alpha = 0f
        makeVisible()
        animate().alpha(1f).setDuration(375).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewToShow.makeVisible()
            }
        })
    }

    animate().alpha(0f).setDuration(375).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@crossfade.makeGone()
        }
    })
}
