/*
 * Stand-in for Cloud Firestore's document reference (firebase-firestore is not served): see
 * FirebaseFirestore for the store behind it.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {

    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, FirebaseFirestore.checkPath("$path/$collectionPath", collection = true))

    /** Replaces the document with data. */
    fun set(data: Any): Task<Void?> = firestore.withDocuments<Void?>(write = true) { documents ->
        documents.add(path, firestore.toJson(data))
        null
    }

    fun get(): Task<DocumentSnapshot> = firestore.withDocuments(write = false) { documents ->
        DocumentSnapshot(firestore, id, documents.get(path))
    }

    /** Deletes this document only: its subcollections stay, as in Firestore. */
    fun delete(): Task<Void?> = firestore.withDocuments<Void?>(write = true) { documents ->
        documents.remove(path)
        null
    }
}
