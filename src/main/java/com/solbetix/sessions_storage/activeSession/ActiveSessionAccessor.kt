/*
 * Runs blocks of work one at a time behind a single lazily created shared instance, since execute
 * holds that instance's monitor while the lambda runs.
 */
package com.solbetix.sessions_storage.activeSession

class ActiveSessionAccessor {
    @Synchronized
    fun execute(executable: () -> Unit) {
        // To ensure no concurrent access
        executable()
    }

    companion object {
        private var sharedInstance: ActiveSessionAccessor? = null
        val instance: ActiveSessionAccessor
            /**
             * Synchronized on the companion, so two first callers cannot each create an instance.
             */
            @Synchronized get() {
                if (sharedInstance == null) {
                    sharedInstance = ActiveSessionAccessor()
                }
                return sharedInstance!!
            }
    }
}
