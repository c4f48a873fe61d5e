/*
 * Stand-in for Firebase Authentication's user (com.google.firebase:firebase-auth is not served):
 * the signed-in local user, identified by its uid.
 */
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
