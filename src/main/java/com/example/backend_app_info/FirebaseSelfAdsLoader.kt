/*
 * When the synchronization schedule says an update is due, it downloads SelfAdsV2.json from
 * Firebase Storage into the files directory.
 */
package com.example.backend_app_info

import android.content.Context

import com.google.firebase.storage.FirebaseStorage

import java.io.File

object FirebaseSelfAdsLoader {
    fun load(context: Context) {
        if (SinchronizationCron.shouldUpdateFirebaseSelfAds(context) ) {
            startLoading(context)
            SinchronizationCron.selfAdsUpdated(context)
        }
    }

    private fun startLoading(context: Context) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.getReference("SelfAdsV2.json")
        storageRef.getFile(File(context.filesDir, "SelfAdsV2.json")).addOnCompleteListener {
            // This runs whether the download succeeded or failed.
            AppInfoCompleter(context).complete()
        }
    }

}
