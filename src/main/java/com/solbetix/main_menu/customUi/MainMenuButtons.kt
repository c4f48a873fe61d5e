/*
 * Main menu with three fixed actions and a fourth button whose text and optional image can be set;
 * clicks go to Events.
 */
package com.solbetix.main_menu.customUi

import android.graphics.drawable.Drawable

interface MainMenuButtons {
    var buttonTextFourth: String
    var buttonImageFourth: Drawable?
    var eventsListener: Events?

    interface Events {
        fun onTestSessionClicked()
        fun onPracticeClicked()
        fun onFlashcardsClicked()
        fun onFourthButtonClicked()
    }
}
