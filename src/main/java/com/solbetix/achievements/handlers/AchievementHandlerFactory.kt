/*
 * Maps each AchievementOperation to a new handler instance. The when is exhaustive over the enum
 * with no else branch, so an operation added without a handler fails to compile.
 */
package com.solbetix.achievements.handlers

import com.solbetix.achievements.AchievementOperation

object AchievementHandlerFactory {
    fun create(operation: AchievementOperation): AchievementHandler {
        return when (operation) {
            AchievementOperation.CorrectAnswer -> CorrectAnswerHandler()
            AchievementOperation.WrongAnswer -> WrongAnswerHandler()
            AchievementOperation.BookmarkCreated -> BookmarkCreatorHandler()
            AchievementOperation.FlashCardFlipped -> FlashCardFlippedHandler()
            AchievementOperation.FlashCardSessionStarted -> FlashCardSessionStartedHandler()
        }
    }
}
