/*
 * Shows a fixed list of achievements in a RecyclerView. The adapter inflates one item layout for
 * each new holder, and at bind time it passes the Achievement at that position to the holder's
 * show method.
 */
package com.solbetix.achievements.achievements.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.achievements.Achievement
import com.solbetix.achievements.R

internal class AchievementsAdapter(private val achievements: List<Achievement>) : RecyclerView.Adapter<AchievementsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_achievement, parent, false)
        return AchievementsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AchievementsViewHolder, position: Int) {
        // Positions run from 0 to getItemCount minus one, so they stay within the list. The
        // adapter keeps the list it was given and reads from it on every bind.
        val achievement = achievements[position]
        holder.show(achievement)
    }

    override fun getItemCount(): Int {
        return achievements.size
    }

}
