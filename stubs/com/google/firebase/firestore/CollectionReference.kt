/*
 * Stand-in for Cloud Firestore's collection reference (firebase-firestore is not served): see
 * FirebaseFirestore for the store behind it.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import java.util.UUID

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, FirebaseFirestore.checkPath("$path/$documentPath", collection = false))

    /** Stores data under a new generated id. */
    fun add(data: Any): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString().replace("-", "").take(20))
        return firestore.withDocuments(write = true) { documents ->
            documents.add(reference.path, firestore.toJson(data))
            reference
        }
    }

    /** All documents directly in this collection. */
    fun get(): Task<QuerySnapshot> = firestore.withDocuments(write = false) { documents ->
        QuerySnapshot(documents.entrySet()
            .filter { it.key.substringBeforeLast('/') == path }
            .map { QueryDocumentSnapshot(firestore, it.key.substringAfterLast('/'), it.value) })
    }
}
