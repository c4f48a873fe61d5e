/*
 * Installs a MaterialToolbar as the support action bar and toggles window touch input. The public
 * id-based overloads find the toolbar and all pass it to the private toolbar overload. That
 * overload sets the action bar and shows or hides the up and home buttons. The Fragment variants
 * act only when the hosting activity is an AppCompatActivity.
 */
package com.solbetix.utils.extensions

import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.MaterialToolbar

fun AppCompatActivity.setOwnBar(idToolBar: Int, isBackButtonEnabled: Boolean = true) {
    val toolbar = findViewById<MaterialToolbar>(idToolBar)
    setOwnBar(toolbar, isBackButtonEnabled)
}


fun Fragment.setOwnBar(idToolBar: Int, isBackButtonEnabled: Boolean = true) {
    val rootView = view
    // Before the fragment's view exists or after it is destroyed, view is null and nothing
    // happens; a missing toolbar id is ignored in the same way.
    if (rootView != null) {
        val toolbar = rootView.findViewById<MaterialToolbar>(idToolBar)
        if (toolbar != null) {
            (activity as? AppCompatActivity)?.setOwnBar(toolbar, isBackButtonEnabled)
        }
    }
}

/**
 * FLAG_NOT_TOUCHABLE makes the window ignore all touches until enableUserInteraction clears it, so
 * each disable needs a matching enable.
 */
fun AppCompatActivity.disableUserInteraction() {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

fun Fragment.disableUserInteraction() {
    (activity as? AppCompatActivity)?.disableUserInteraction()
}

fun AppCompatActivity.enableUserInteraction() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

private fun AppCompatActivity.setOwnBar(
    toolbar: MaterialToolbar,
    isBackButtonEnabled: Boolean = true
) {
    // This must run first, because supportActionBar only wraps the toolbar after it has been
    // installed here.
    setSupportActionBar(toolbar)

    Log.d("THIS IS TAG", "$supportActionBar with $toolbar")
    supportActionBar?.setDisplayHomeAsUpEnabled(isBackButtonEnabled)
    supportActionBar?.setDisplayShowHomeEnabled(isBackButtonEnabled)

}
