/*
 * Works out how many free-flavour questions to lock: twice the configured unlock count, less one
 * count for each rating or Facebook like made in the last 23 hours.
 */
package com.solbetix.content

import android.content.Context

class ContentUnlock(private val context: Context) {

    private val reachLockedQuestions: Int
        get() {
            val unlockCount = context.resources.getInteger(R.integer.unlockContentQuestionsCount)
            // Example: with a count of 5 the start is 10, one recent click leaves 5, and both
            // leave 0.
            var lockingIndex = unlockCount * 2

            val rateProvider = RateProviderImpl(context)
            if (rateProvider.wasLikeUsFbClicked) {
                lockingIndex -= unlockCount
            }

            if (rateProvider.wasRateUsClicked) {
                lockingIndex -= unlockCount
            }

            return lockingIndex
        }

    val questionsToLock: Int
        get() {
            return reachLockedQuestions
        }
}
