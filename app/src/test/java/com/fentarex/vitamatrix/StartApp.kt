/*
 * Runs as a Robolectric test under native graphics, so drawing yields real pixels. It builds
 * whichever activity the launch intent names, prints the visible texts, tab titles and any
 * activity started next, then saves the rendered screen as a PNG.
 */
package com.fentarex.vitamatrix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (start.sh), not a test: launches the manifest's MAIN/LAUNCHER activity as
 * Android does, prints what the first screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        waitFor { true }
        val root = activity.window.decorView
        println("Started ${type.simpleName}; the first screen shows:")
        texts(root).forEach { println("  $it") }
        activity.findViewById<BottomNavigationView>(R.id.bottomBar)?.menu?.let { menu ->
            println("Tabs: " + (0 until menu.size()).joinToString(", ") { menu.getItem(it).title })
        }
        // Reports an activity started so far, if any.
        shadowOf(activity).nextStartedActivity?.let { println("Then started: ${it.component?.className}") }
        // createBitmap rejects a zero width or height, so the decor view must be laid out by now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so quality 100 has no effect; the path is relative to the working
        // directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Depth-first; an invisible or gone view drops its whole subtree, and any TextView,
        // Buttons included, adds its text unless blank.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
