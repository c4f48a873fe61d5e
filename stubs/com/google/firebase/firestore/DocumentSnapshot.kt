/*
 * Stand-in for Cloud Firestore's document snapshots (firebase-firestore is not served): the JSON
 * of one document, turned into an object with Gson.
 */
package com.google.firebase.firestore

import com.google.gson.JsonElement

open class DocumentSnapshot internal constructor(
    internal val firestore: FirebaseFirestore,
    val id: String,
    internal val json: JsonElement?
) {

    fun exists(): Boolean = json != null

    open fun <T> toObject(valueType: Class<T>): T? = json?.let { firestore.fromJson(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(
    firestore: FirebaseFirestore,
    id: String,
    json: JsonElement
) : DocumentSnapshot(firestore, id, json) {

    override fun <T> toObject(valueType: Class<T>): T = firestore.fromJson(json!!, valueType)
}

class QuerySnapshot internal constructor(
    val documents: List<QueryDocumentSnapshot>
) : Iterable<QueryDocumentSnapshot> {

    val isEmpty: Boolean
        get() = documents.isEmpty()

    fun size(): Int = documents.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}
