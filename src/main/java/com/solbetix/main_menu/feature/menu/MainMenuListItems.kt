/*
 * Builds the main menu's item list, whose fourth entry depends on whether the pro flavour is
 * active.
 */
package com.solbetix.main_menu.feature.menu

import com.solbetix.content.FlavourSettings

import javax.inject.Inject

class MainMenuListItems @Inject constructor(
    private val flavourSettings: FlavourSettings
) {

    private val standardList = listOf(
        Type.TestSession,
        Type.Practice,
        Type.Flashcards
    )

    /**
     * For example, pro gives TestSession, Practice, Flashcards, Glossary; otherwise the last entry
     * is BonusAndFeedback.
     */
    fun get() : List<Type> {
        return if(flavourSettings.isPro()) {
            standardList + Type.Glossary
        } else {
            standardList + Type.BonusAndFeedback
        }
    }

    enum class Type {
        TestSession, Practice, Flashcards, Glossary, BonusAndFeedback
    }
}
