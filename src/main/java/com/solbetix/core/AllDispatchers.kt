/*
 * Holds replaceable coroutine dispatchers for UI work and IO work, defaulting to Main and IO.
 */
package com.solbetix.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AllDispatchers {
    var ui: CoroutineDispatcher = Dispatchers.Main
    var io: CoroutineDispatcher = Dispatchers.IO
}
