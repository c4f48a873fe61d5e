/*
 * Actions that trigger an achievement check; AchievementHandlerFactory maps each to a handler.
 */
package com.solbetix.achievements

enum class AchievementOperation {
    CorrectAnswer,
    WrongAnswer,
    BookmarkCreated,
    FlashCardFlipped,
    FlashCardSessionStarted
}
