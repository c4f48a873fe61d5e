package com.solbetix.ui_components

import android.widget.ImageView

object ImageHelper {

    /**
     * Shows the drawable named imageName; an unknown name leaves the view as it is.
     */
    fun loadImageInto(imageView: ImageView, imageName: String) {
        val context = imageView.context
        val id = context.resources.getIdentifier(imageName, "drawable", context.packageName)
        if (id != 0) {
            imageView.setImageResource(id)
        }
    }
}
