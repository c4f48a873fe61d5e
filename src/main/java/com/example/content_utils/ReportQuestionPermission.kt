/*
 * Wraps the runtime check, the request and the result test for the write-external-storage
 * permission. One fixed request code lets the activity's result callback recognise this request.
 */
package com.example.content_utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The storage permission QuestionReporter needs to put the screenshot into the media store.
 */
class ReportQuestionPermission {

    fun havePermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED

    fun askPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CODE)
    }

    fun weGotPermissionFromUser(requestCode: Int, grantResults: IntArray): Boolean =
        requestCode == REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED

    companion object {
        private const val PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
        /**
         * Any other request code reaching weGotPermissionFromUser returns false.
         */
        private const val REQUEST_CODE = 102
    }
}
