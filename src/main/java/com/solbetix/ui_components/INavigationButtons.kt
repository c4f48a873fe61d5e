/*
 * Contract for previous, next and finish buttons: state flags, a next-button shake, and Events
 * click callbacks.
 */
package com.solbetix.ui_components

interface INavigationButtons {
    var eventsListener: Events?
    var isPreviousButtonEnabled: Boolean
    var isFinishButtonVisible: Boolean

    fun shakeNextButton()

    interface Events {
        fun onPreviousClicked()
        fun onNextClicked()
    }
}
