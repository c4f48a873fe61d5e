/*
 * Holds a Context and offers a suspending configure() whose body does no work.
 */
package com.lorvimex.ocajavatest.debug

import android.content.Context

class EspressoRecordingSetup(private val context: Context) {

    suspend fun configure(){
    }
}
