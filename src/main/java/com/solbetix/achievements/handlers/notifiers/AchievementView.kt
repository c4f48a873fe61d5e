/*
 * Displays an achievement as a long toast at the top center, built from a custom layout. show only
 * stores the achievement and posts this Runnable to the main looper, so callers on any thread get
 * the view built and shown on the main thread.
 */
package com.solbetix.achievements.handlers.notifiers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.view.LayoutInflater
import com.solbetix.achievements.Achievement
import com.solbetix.achievements.R
import com.solbetix.ui_components.ImageHelper

class AchievementView(private val context: Context) : Runnable {
  /**
   * Shared between show and run; if show is called twice before the first post runs, both runs
   * display the later achievement.
   */
  private var achievement: Achievement? = null

  fun show(achievementToShow: Achievement) {
    achievement = achievementToShow
    val handler = Handler(Looper.getMainLooper())
    handler.post(this)
  }

  override fun run() {
    // Copying to a local gives a non-null value for the rest of run even though the field is a
    // mutable var.
    val achievementLocal = achievement ?: return
    // No parent is given because the view becomes the toast's own view.
    val view = LayoutInflater.from(context).inflate(R.layout.view_achievement_opened, null, false)
    val title = view.findViewById<TextView>(R.id.titleAchievement)
    val description = view.findViewById<TextView>(R.id.descriptionAchievement)
    val imageView = view.findViewById<ImageView>(R.id.achievementIcon)
    title.text = achievementLocal.name
    description.text = achievementLocal.description
    ImageHelper.loadImageInto(imageView, achievementLocal.imageId)

    val toast = Toast(context)
    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    toast.duration = Toast.LENGTH_LONG
    toast.view = view
    toast.show()

  }
}
