package com.solbetix.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AllDispatchers {
    /**
     * Both dispatchers are vars, so callers can replace them at runtime.
     */
    var Ui: CoroutineDispatcher = Dispatchers.Main
    var Io: CoroutineDispatcher = Dispatchers.IO
}
