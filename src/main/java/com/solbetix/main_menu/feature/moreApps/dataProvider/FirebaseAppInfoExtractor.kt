/*
 * Downloads a JSON app list from Firebase Storage, parses it with Gson into a GoogleAppList,
 * stores a re-serialized copy in MoreAppsPreferences and reports the outcome to an Events
 * listener. extract() only starts the asynchronous download and registers this object as both
 * success and failure listener, so the result arrives later through onSuccess or onFailure.
 * Download failures, malformed JSON and a null parse result all end in
 * onErrorExtractingFromFirebase. Only a parsed, non-null list is saved and then passed to
 * onSuccessExtractingFromFirebase.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.GoogleAppList
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

class FirebaseAppInfoExtractor(private val eventsListener: Events, context: Context) : AppInfoExtractor(context), OnSuccessListener<ByteArray>, OnFailureListener {

    interface Events {

        fun onSuccessExtractingFromFirebase(googleAppList: GoogleAppList)

        fun onErrorExtractingFromFirebase()

    }

    fun extract() {
        val firebaseStorage = FirebaseStorage.getInstance()
        // Four seconds, or 4000 ms, caps download retries on the default storage instance, so
        // other downloads through that instance share this limit.
        firebaseStorage.maxDownloadRetryTimeMillis = TimeUnit.SECONDS.toMillis(4)
        val storageRef = firebaseStorage.getReference("app_list_v3.json")

        // The download fails if the file exceeds 1,048,576 bytes, and that failure reaches
        // onFailure.
        storageRef.getBytes(ONE_MEGABYTE.toLong())
                .addOnSuccessListener(this)
                .addOnFailureListener(this)
    }

    override fun onSuccess(bytes: ByteArray){
        Log.d(LOG_TAG, "Success extracting data from cloud")
        var googleAppList: GoogleAppList? = null

        try {
            googleAppList = Gson().fromJson(
                    BufferedReader(InputStreamReader(ByteArrayInputStream(bytes))),
                    GoogleAppList::class.java
            )
        } catch (ex: JsonSyntaxException) {
            this.eventsListener.onErrorExtractingFromFirebase()
            return
        } catch (ex: Throwable) {
            this.eventsListener.onErrorExtractingFromFirebase()
            throw ex
        }

        // Gson can return null, for example when the input is empty.
        if (googleAppList == null) {
            this.eventsListener.onErrorExtractingFromFirebase()
            return
        }

        // The list is saved before the listener is notified, so a later local read returns it.
        MoreAppsPreferences.saveUpdatedAppList(mContext, Gson().toJson(googleAppList))
        this.eventsListener.onSuccessExtractingFromFirebase(googleAppList)
    }

    override fun onFailure(e: Exception) {
        Log.w(LOG_TAG, "Failure to get data from cloud")

        eventsListener.onErrorExtractingFromFirebase()
    }

    companion object {
        private val LOG_TAG = FirebaseAppInfoExtractor::class.java.simpleName
        private const val ONE_MEGABYTE = 1024 * 1024
    }

}
