/*
 * Takes a screenshot of the activity's window and saves it to the device image gallery. It then
 * opens an email chooser with the image attached so the user can report a wrong question. report
 * captures the view, saveBitmap inserts the image into MediaStore, and sendMail picks the support
 * address depending on whether the flavour is pro.
 */
package com.example.content_utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import com.solbetix.content.FlavourSettingsLive

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

class QuestionReporter {
    fun report(activity: Activity) {
        val view = activity.window!!.decorView.rootView

        // The drawing cache must be enabled and built before getDrawingCache can return a bitmap.
        // It is destroyed afterwards on both the success and failure paths.
        view.setDrawingCacheEnabled(true)
        view.buildDrawingCache()
        val bitmap = view.getDrawingCache()
        if (bitmap != null) {
            saveBitmap(bitmap, activity)
        } else {
            Toast.makeText(
                activity,
                "Something bad happened, please try one more time",
                Toast.LENGTH_LONG
            ).show()
        }
        view.destroyDrawingCache()
    }

    private fun saveBitmap(bitmap: Bitmap, activity: Activity) {

        try {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

            // insertImage returns the new image's content URI as a string, or null when the insert
            // fails. In that case no email is offered.
            val path = MediaStore.Images.Media.insertImage(
                activity.getContentResolver(),
                bitmap,
                UUID.randomUUID().toString(),
                null
            )
            if (path != null) {
                val myUri = Uri.parse(path)
                sendMail(myUri, activity)
            }

        } catch (ioe: IOException) {
            // Only IOException is caught here; other exceptions reach the caller of report.
            Log.e(TAG, "saveBitmap: " + ioe.message, ioe)

        }

    }

    private fun sendMail(myUri: Uri, activity: Activity) {
        val receiptEmail = if (FlavourSettingsLive(activity).isPro()) "pro-support@mail.example"
        else "support@mail.example"
        val packageName: String = activity.packageName
        val emailIntent = Intent(Intent.ACTION_SEND)

        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(receiptEmail))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Question wrong report")
        emailIntent.putExtra(
            Intent.EXTRA_TEXT, "There is an error in this questions, please analyse it. \n" +
                "Package name: " + packageName + "\n Details:\n"
        )

        // The MIME type matches the PNG screenshot passed as EXTRA_STREAM.
        emailIntent.setType("image/png")
        emailIntent.putExtra(Intent.EXTRA_STREAM, myUri)
        // The chooser lets the user pick which app sends the message.
        activity.startActivity(Intent.createChooser(emailIntent, "Send email with..."))
    }

    companion object {
        private val TAG = QuestionReporter::class.java.simpleName
    }
}
