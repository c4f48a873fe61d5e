/*
 * Records a new bookmark in preference-backed storage. It returns a one-item list with a
 * BookmarkAchievementsNotifier built from the value that this recording returns.
 */
package com.solbetix.achievements.handlers

import android.content.Context
import com.solbetix.achievements.AchievementsDatabaseLayer
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.achievements.handlers.notifiers.AchievementNotifier
import com.solbetix.achievements.handlers.notifiers.BookmarkAchievementsNotifier

class BookmarkCreatorHandler : AchievementHandler {
    override fun getNotifiers(context: Context): List<AchievementNotifier> {
        val notifiers = ArrayList<AchievementNotifier>()
        // A new preferences layer is created on each call. createdNewBookmark runs before the
        // notifier is built, so the notifier receives this call's result.
        val database: AchievementsDatabaseLayer = AchievementsPreferencesImpl(context)
        val bookmarkCreated = database.createdNewBookmark()
        notifiers.add(BookmarkAchievementsNotifier(context, bookmarkCreated))
        return notifiers
    }

}
