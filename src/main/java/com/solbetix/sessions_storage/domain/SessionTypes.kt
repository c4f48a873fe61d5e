package com.solbetix.sessions_storage.domain

/**
 * The constant names are stored in the AllSessions Type column, so they must not be renamed.
 */
enum class SessionTypes {
    Test,
    Practice,
    Flashcards
}
