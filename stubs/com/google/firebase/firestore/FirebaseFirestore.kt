/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served).
 * A small working document store: documents are JSON objects (written and read with Gson) kept in
 * one file, firestore.json, in the folder named by the system property "stubs.firestore.dir",
 * outside the app's own data, so another install pointed at the same folder sees what this one
 * wrote. With no folder set the store is unreachable and every call fails with
 * FirebaseFirestoreException (UNAVAILABLE), as it would offline. Calls complete at once.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, checkPath(collectionPath, collection = true))

    internal fun <T> withDocuments(write: Boolean, block: (JsonObject) -> T): Task<T> = synchronized(lock) {
        val folder = System.getProperty(FOLDER_PROPERTY)
            ?: return Tasks.forException(
                FirebaseFirestoreException(
                    "Firestore is unreachable: no folder set in system property $FOLDER_PROPERTY",
                    FirebaseFirestoreException.Code.UNAVAILABLE
                )
            )
        val file = File(folder, FILE_NAME)
        try {
            val documents = if (file.isFile) JsonParser.parseString(file.readText()).asJsonObject else JsonObject()
            val result = block(documents)
            if (write) {
                file.parentFile?.mkdirs()
                file.writeText(gson.toJson(documents))
            }
            Tasks.forResult(result)
        } catch (e: IOException) {
            Tasks.forException(FirebaseFirestoreException(e.message ?: FILE_NAME, FirebaseFirestoreException.Code.UNAVAILABLE))
        }
    }

    internal fun toJson(data: Any): JsonElement = gson.toJsonTree(data)

    internal fun <T> fromJson(json: JsonElement, valueType: Class<T>): T = gson.fromJson(json, valueType)

    companion object {
        const val FOLDER_PROPERTY = "stubs.firestore.dir"
        private const val FILE_NAME = "firestore.json"
        private val lock = Any()
        private val gson = Gson()
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Paths alternate collection/document segments; empty paths and segments are refused. */
        internal fun checkPath(path: String, collection: Boolean): String {
            val segments = path.split('/')
            require(path.isNotEmpty() && segments.none { it.isEmpty() }) { "Invalid path ($path)" }
            require((segments.size % 2 == 1) == collection) {
                "Invalid ${if (collection) "collection" else "document"} reference ($path)"
            }
            return path
        }
    }
}
