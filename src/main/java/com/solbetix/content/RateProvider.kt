/*
 * Tracks whether the rate-us and the Facebook-like prompts were clicked, with a method to record
 * each click.
 */
package com.solbetix.content

interface RateProvider {
    val wasRateUsClicked: Boolean
    val wasLikeUsFbClicked: Boolean

    fun rateUsClicked()

    fun likeUsFbClicked()
}
