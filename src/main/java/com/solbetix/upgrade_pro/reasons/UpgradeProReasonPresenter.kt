/*
 * Turns a reason name into the enum and reports it to the view on the main dispatcher. For
 * ProQuestionsCount it first counts the pro questions on the io dispatcher.
 */
package com.solbetix.upgrade_pro.reasons

import com.solbetix.content.data.ContentRepository
import com.solbetix.core.AllDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated(message = "MMVM")
class UpgradeProReasonPresenter(
    private val view: UpgradeProReasonView,
    private val contentRepository: ContentRepository
) {

    private val scope = CoroutineScope(Job())

    fun showReason(reasonString: String) {

        if (reasonString.isEmpty()) {
            return
        }

        // valueOf throws IllegalArgumentException if the name matches no constant.
        val reason = UpgradeProReason.valueOf( reasonString)

        scope.launch (Dispatchers.Main){
            // -1 stays as the extra value for every reason except ProQuestionsCount.
            var intValue = -1
            if (reason == UpgradeProReason.ProQuestionsCount) {
                intValue = withContext(AllDispatchers.io) {
                    contentRepository.proQuestionsFile().allQuestions.size
                }
            }
            view.showReasonContent(reason, intValue)
        }

    }

    fun stop() {
        // Cancelling the scope's Job ends pending launches, and any later showReason on this
        // instance does nothing.
        scope.cancel()
    }

}
