/*
 * Tests the profile tab of the dashboard. The tab shows the saved answers and the goal wheel.
 * Dragging the wheel saves a new goal and deletes the health row. A dialog asks before deleting
 * the answers, and a picked image is copied to files/avatar/avatar.jpg and shown. open() seeds the
 * answers as row 1 and "{}" as the health row, selects the tab and waits until the name appears
 * and the wheel has a height. The last tests cover the image-picker folder label, loadImage and
 * the date wheel layout.
 */
package com.fentarex.vitamatrix.profile

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.test.core.app.ApplicationProvider
import com.app.imagepickerlibrary.model.Folder
import com.app.imagepickerlibrary.util.loadImage
import com.app.imagepickerlibrary.util.setFolderName
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.databinding.FragmentProfileBinding
import com.fentarex.vitamatrix.databinding.ViewWheelDatePickerBinding
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.main.PatientDashboardActivity
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.resetDatabase
import com.fentarex.vitamatrix.settle
import com.fentarex.vitamatrix.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The goal "Fat Burner" is the wheel's item at position 1.
     */
    private val qa = """{"Full Name": "Ann Lee", "Age": "34", "Weight": "61", "Height": "172", "Primary Health Goal": "Fat Burner"}"""
    private val ctx get() = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = DatabaseProvider.getDatabase(ctx).qaDao()
    /**
     * Set by open(). pick() reads it, so pick() must run after open().
     */
    private lateinit var activity: PatientDashboardActivity

    @Before @After fun clean() = resetDatabase()

    private fun open(): FragmentProfileBinding {
        // A non-null health row is stored so tests can tell whether it gets deleted.
        runBlocking { dao.insertQAData(QAData(1, qa)); dao.insertQAData(QAData(2, "{}")) }
        activity = Robolectric.buildActivity(PatientDashboardActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.navigation_questions
        waitFor("profile") { activity.findViewById<TextView>(R.id.name)?.text?.toString() == "Ann Lee" }
        val b = FragmentProfileBinding.bind(activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_patient_dashboard)!!.requireView())
        // The drag below uses distances that are fractions of the wheel height, so the wheel must
        // be laid out first.
        waitFor("wheel laid out") { b.wheelPicker.height > 0 }
        return b
    }

    private fun stored() = runBlocking { dao.getQAData() }
    private fun health() = runBlocking { dao.getHealthJson() }

    @Test
    fun showsSavedDataAndGoalWithoutRewriting() {
        val b = open()
        assertEquals(listOf("34", "61", "172"), listOf(b.age, b.weight, b.height).map { it.text.toString() })
        assertEquals(1, b.wheelPicker.currentItemPosition)
        // settle lets any pending save run. The stored text must stay exactly as written and the
        // health row must remain, so opening the tab writes nothing.
        settle()
        assertEquals(qa, stored())
        assertEquals("{}", health())
    }

    @Test
    fun dragToNextGoalSavesItAndDropsHealth() {
        val w = open().wheelPicker
        // The gesture presses at the middle, moves up a fifth of the height and releases there,
        // with every event sharing downTime t. This scrolls from position 1 to position 2, "Muscle
        // Builder".
        val y = w.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - w.height / 5f, MotionEvent.ACTION_UP to y - w.height / 5f)
            .forEach { (a, ey) -> w.dispatchTouchEvent(MotionEvent.obtain(t, t, a, w.width / 2f, ey, 0)) }
        waitFor("goal saved") {
            // The new goal is saved and the health row is deleted, both asynchronously.
            JsonParser.parseString(stored()).asJsonObject["Primary Health Goal"].asString == "Muscle Builder" && health() == null
        }
        // The other answers are kept when only the goal changes.
        assertEquals("Ann Lee", JsonParser.parseString(stored()).asJsonObject["Full Name"].asString)
        assertEquals(2, w.currentItemPosition)
    }

    private fun answerReset(button: Int) {
        open().resetData.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun resetNoKeepsAnswers() {
        answerReset(DialogInterface.BUTTON_NEGATIVE)
        settle()
        assertEquals(qa, stored())
    }

    @Test
    fun resetYesDeletesAnswers() {
        answerReset(DialogInterface.BUTTON_POSITIVE)
        // Deleting the answers runs asynchronously, so the test waits for the row to disappear.
        waitFor("answers deleted") { stored() == null }
    }

    private fun pick(result: Int, data: Intent?) {
        val sa = shadowOf(activity)
        // Reading the started intent also consumes it, so each click is matched by exactly one
        // pick().
        val started = sa.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        assertEquals("image/*", started.intent.type)
        sa.receiveResult(started.intent, result, data)
        settle()
    }

    @Test
    fun pickedImageIsSavedAndShownCancelChangesNothing() {
        val b = open()
        val avatar = File(ctx.filesDir, "avatar/avatar.jpg")
        val before = b.avatar.drawable
        b.avatar.performClick()
        pick(Activity.RESULT_CANCELED, null)
        assertFalse(avatar.exists())
        // A cancelled pick writes no file and leaves the same drawable object in place.
        assertSame(before, b.avatar.drawable)

        val src = File(ctx.cacheDir, "pick.png")
        // Writes a 7×5 PNG whose size is checked again once the image is shown.
        ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", src)
        b.avatar.performClick()
        pick(Activity.RESULT_OK, Intent().setData(Uri.fromFile(src)))
        // The picked file is copied byte for byte, even though it is saved under a .jpg name.
        assertArrayEquals(src.readBytes(), avatar.readBytes())
        // open() builds a new dashboard, which must load the saved avatar from the file.
        for (shown in listOf(b, open())) { // and again when the profile is opened anew
            val bmp = (shown.avatar.drawable as BitmapDrawable).bitmap
            assertEquals(7 to 5, bmp.width to bmp.height)
        }
    }

    @Test
    fun folderNameShowsBucketAndCount() {
        val tv = TextView(ctx)
        // Two Uris give a count of 2 after the bucket name.
        setFolderName(tv, Folder("Camera", listOf(Uri.EMPTY, Uri.EMPTY)))
        assertEquals("Camera (2)", tv.text.toString())
    }

    @Test
    fun loadImageShowsPickedFile() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AppCompatImageView(act)
        // The view is larger than the 30×20 image, so an intrinsic width of 30 shows the image at
        // its own size.
        act.setContentView(view, ViewGroup.LayoutParams(120, 80))
        val src = File(ctx.cacheDir, "shown.jpg")
        ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", src)
        loadImage(view, Uri.fromFile(src))
        // Loading runs asynchronously, so the test polls until a drawable appears.
        waitFor("image shown") { view.drawable?.intrinsicWidth == 30 }
        assertEquals(20, view.drawable.intrinsicHeight)
    }

    @Test
    fun dateWheelLayoutInflates() {
        val b = ViewWheelDatePickerBinding.inflate(LayoutInflater.from(ctx))
        assertTrue(b.root is LinearLayout)
        assertNotNull(b.wheelDatePickerYear)
    }
}
