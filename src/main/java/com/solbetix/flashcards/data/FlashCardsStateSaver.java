package com.solbetix.flashcards.data;

import com.solbetix.flashcards.domain.FlashCardsState;

/**
 * Java interface, so Kotlin callers may use both getState()/setState(..) and the state property form.
 */
public interface FlashCardsStateSaver {
    FlashCardsState getState();

    void setState(FlashCardsState value);
}
