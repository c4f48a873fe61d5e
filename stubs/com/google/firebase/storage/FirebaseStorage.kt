/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served).
 * Files are served from the folder named by the system property "stubs.storage.dir"; with no
 * folder set, or no such file, every download fails, so callers fall back to their bundled files.
 */
package com.google.firebase.storage

import java.io.File

class FirebaseStorage private constructor() {

    var maxDownloadRetryTimeMillis: Long = 600_000L

    fun getReference(location: String): StorageReference = StorageReference(this, location)

    internal fun fileAt(path: String): File? =
        System.getProperty(FOLDER_PROPERTY)?.let { File(it, path.trimStart('/')) }

    companion object {
        const val FOLDER_PROPERTY = "stubs.storage.dir"
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
