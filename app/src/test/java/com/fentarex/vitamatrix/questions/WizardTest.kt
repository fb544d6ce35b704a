/*
 * Drives WizardActivity under Robolectric through its ViewPager2 of question pages. The main test
 * answers every entry of Constants.QUESTIONS but the last through the page's own widgets. It
 * checks the progress text and that each answer moves the pager on, then taps finish and waits for
 * the label-to-answer map to appear as JSON in the database. The other tests bind one adapter
 * holder twice to mimic recycling, and submit empty text to check that the page stays put.
 */
package com.fentarex.vitamatrix.questions

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.resetDatabase
import com.fentarex.vitamatrix.utils.Constants
import com.fentarex.vitamatrix.waitFor
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WizardTest {
    /**
     * Clearing on both sides keeps saved answers from one test out of the database poll of
     * another.
     */
    @Before @After fun reset() = resetDatabase()

    private val activity = Robolectric.buildActivity(WizardActivity::class.java).setup().get()
    private val pager get() = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)

    private fun page(): View {
        // Runs one simulated second of queued main-thread work so the pager has scrolled and laid
        // out before its holder is looked up; the pager's first child is its internal
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    /**
     * Sets the text and then sends IME Done, the action a text page answers to.
     */
    private fun type(text: String) = page().findViewById<EditText>(R.id.editTextAnswer).run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun progress() = activity.findViewById<TextView>(R.id.questionProgressText)

    @Test
    fun answersEveryKindOfQuestionAndSavesThemAsJson() {
        val expected = mutableMapOf<String, String>()
        Constants.QUESTIONS.dropLast(1).forEachIndexed { i, q ->
            assertEquals("QUESTION ${i + 1} OF 16", progress().text)
            expected[q.label] = when {
                q.type == QuestionType.SINGLE_CHOICE -> q.options.last().also {
                    page().findViewById<RadioGroup>(R.id.radioGroupOptions).run { getChildAt(childCount - 1) }.performClick()
                }
                // Clicks 2, 1, 0, then 2 again, so box 2 ends unticked and boxes 1 and 0 were
                // ticked in that order; the expected text follows click order, not option order.
                // Next is needed because this page does not move on by itself.
                q.type == QuestionType.MULTIPLE_CHOICE -> "${q.options[1]}, ${q.options[0]}".also {
                    val boxes = page().findViewById<LinearLayout>(R.id.checkboxGroup)
                    for (b in listOf(2, 1, 0, 2)) boxes.getChildAt(b).performClick()
                    page().findViewById<Button>(R.id.nextButton).performClick()
                }
                // The page must show the negative-answer box, and ticking it counts as the answer.
                q.negativeAnswer != null -> q.negativeAnswer!!.also {
                    page().findViewById<CheckBox>(R.id.negativeAnswer).run {
                        assertEquals(View.VISIBLE, visibility)
                        performClick()
                    }
                }
                else -> "answer $i".also { type(it) }
            }
            // Each answer must advance exactly one page; the label names the failing question.
            assertEquals(q.label, i + 1, pager.currentItem)
        }
        assertEquals(View.INVISIBLE, progress().visibility)
        page().findViewById<TextView>(R.id.finish).performClick()
        assertTrue(activity.isFinishing)
        val dao = DatabaseProvider.getDatabase(activity).qaDao()
        var json: String? = null
        // The condition given to waitFor holds only once getQAData returns a non-null string.
        waitFor("saved answers") { json = runBlocking { dao.getQAData() }; json != null }
        // Gson reads the JSON object as a map of strings, so it compares directly with the
        // expected map.
        assertEquals(expected, Gson().fromJson(json, Map::class.java))
    }

    @Test
    fun recycledTextPageStartsUnticked() {
        val adapter = QuestionAdapter(Constants.QUESTIONS, {}) { _, _ -> }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(10))
        val negative = holder.itemView.findViewById<CheckBox>(R.id.negativeAnswer)
        // Binding the same holder to position 10 and then 12 mimics recycling; the box ticked
        // under 10 must not carry over.
        adapter.onBindViewHolder(holder, 10)
        negative.performClick()
        adapter.onBindViewHolder(holder, 12)
        assertFalse(negative.isChecked)
    }

    @Test
    fun doneOnEmptyTextKeepsThePage() {
        // Done with empty text must show the toast and leave the pager on the first page.
        type("")
        assertEquals(0, pager.currentItem)
        assertEquals("Please enter your answer", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, page().findViewById<CheckBox>(R.id.negativeAnswer).visibility)
    }
}
