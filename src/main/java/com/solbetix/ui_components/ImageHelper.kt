package com.solbetix.ui_components

import android.widget.ImageView

object ImageHelper {
    /**
     * Shows the drawable whose name is imageName.
     */
    fun loadImageInto(view: ImageView, imageName: String) {
        val context = view.context
        view.setImageResource(context.resources.getIdentifier(imageName, "drawable", context.packageName))
    }
}
