/*
 * Gives the notifiers to run for one operation, built with a Context.
 */
package com.solbetix.achievements.handlers

import android.content.Context
import com.solbetix.achievements.handlers.notifiers.AchievementNotifier

interface AchievementHandler {
    fun getNotifiers(context: Context): List<AchievementNotifier>
}
