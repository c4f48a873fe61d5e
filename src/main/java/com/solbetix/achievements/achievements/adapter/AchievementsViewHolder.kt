/*
 * Fills one list item with an Achievement. The holder looks up its views once when it is created,
 * and show sets the title, description, lock marker and icon each time the holder is bound.
 */
package com.solbetix.achievements.achievements.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.achievements.Achievement
import com.solbetix.achievements.R
import com.solbetix.ui_components.ImageHelper

class AchievementsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mIcon: ImageView = itemView.findViewById(R.id.icon)
    private val mTitle: TextView = itemView.findViewById(R.id.title)
    private val mDescription: TextView = itemView.findViewById(R.id.description)
    private val mImageLocked: View = itemView.findViewById(R.id.lockedIcon)

    fun show(achievement: Achievement) {
        mTitle.text = achievement.name
        mDescription.text = achievement.description

        // Both branches set visibility because RecyclerView reuses holders. Without the GONE
        // branch, a lock marker from a locked row would stay visible when the holder is rebound to
        // an open achievement.
        if (achievement.isOpen) {
            mImageLocked.visibility = View.GONE
        } else {
            mImageLocked.visibility = View.VISIBLE
        }

        ImageHelper.loadImageInto(mIcon, achievement.imageId)
    }

}
