/*
 * Stand-in for Cloud Firestore's exception (firebase-firestore is not served).
 */
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {

    enum class Code { UNAVAILABLE }
}
