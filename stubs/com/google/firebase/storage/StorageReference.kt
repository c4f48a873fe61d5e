/*
 * Stand-in for Firebase Storage's file reference (com.google.firebase:firebase-storage is not
 * served): downloads copy the file of the same path from the folder FirebaseStorage names.
 */
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    val path: String
) {

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> {
        val file = sourceFile() ?: return Tasks.forException(notFound())
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(IOException("$path is larger than $maxDownloadSizeBytes bytes"))
        }
        return read { file.readBytes() }
    }

    /** Copies the file to destinationFile; the result is the number of bytes copied. */
    fun getFile(destinationFile: File): Task<Long> {
        val file = sourceFile() ?: return Tasks.forException(notFound())
        return read { file.copyTo(destinationFile, overwrite = true).length() }
    }

    private fun sourceFile(): File? = storage.fileAt(path)?.takeIf { it.isFile }

    private fun notFound() = FileNotFoundException(
        "$path: no such file in the folder of system property ${FirebaseStorage.FOLDER_PROPERTY}"
    )

    private fun <T> read(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: IOException) {
        Tasks.forException(e)
    }
}
