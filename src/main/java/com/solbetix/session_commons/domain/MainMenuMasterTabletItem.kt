/*
 * Holds one menu entry's type with mutable selection and divider flags; its text form is the enum
 * name.
 */
package com.solbetix.session_commons.domain

data class MainMenuMasterTabletItem(
    val type: Type,
    var isSelected: Boolean,
    var isDividerVisible: Boolean = false
) {

    enum class Type {
        Dashboard, TestSession, Practice, Flashcards, Glossary, UpgradePro, MainHub, Settings
    }

    override fun toString(): String = type.name
}
