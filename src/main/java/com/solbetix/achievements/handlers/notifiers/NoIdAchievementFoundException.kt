/*
 * Exception with no message or cause, thrown by PracticeQuestionNotifier for any number it can't
 * map.
 */
package com.solbetix.achievements.handlers.notifiers

class NoIdAchievementFoundException : Exception()
