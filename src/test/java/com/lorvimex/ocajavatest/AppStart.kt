/*
 * Starts the app the way the launcher does, under Robolectric with native graphics. It lists every
 * visible text and saves a PNG of the window. The flow runs from the optional qualifiers to the
 * launch intent, then to the activity class found by reflection, then to the activity setup and a
 * main-looper idle. It ends with a walk of the view tree and a draw into a bitmap.
 */
package com.lorvimex.ocajavatest

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import android.os.Looper

/**
 * The app's start, as Android's launcher does it: the manifest's MAIN/LAUNCHER activity in the real
 * OcaJavaTestApp. Prints the texts on screen and writes target/screen.png (README: "Start the app";
 * `-Dqualifiers=sw600dp` picks the tablet layouts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The qualifiers are set before the activity is built, so its resources resolve with them.
        // A missing or blank property keeps the default configuration.
        System.getProperty("qualifiers")?.takeIf { it.isNotBlank() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest declares no launcher activity for this package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Runs the work posted during setup, so the screen has settled before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Screen of ${activityClass.name}:")
        texts.forEach { println("  $it") }

        // The bitmap takes the laid-out size of the decor view. The draw produces real pixels
        // because the class runs in NATIVE graphics mode.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${File("target/screen.png").absolutePath}")
        assertTrue(texts.isNotEmpty())
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // Hidden views and their whole subtrees are skipped, because isShown also checks every
        // ancestor.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        // The walk is depth-first in child order, so the texts print in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
