/*
 * Tests UpdateAnswersActivity. It receives the saved answers as a JSON string in the "qa" extra
 * and lists one row per question except the last. On update it saves the edited answers, deletes
 * the health row and finishes. Rows are reached by scrolling the RecyclerView. The checks cover
 * text answers, radio and checkbox groups and the negative-answer checkbox, and also how a reused
 * view holder is rebound.
 */
package com.fentarex.vitamatrix.questions

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.resetDatabase
import com.fentarex.vitamatrix.utils.Constants
import com.fentarex.vitamatrix.waitFor
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateAnswersActivityTest {
    private val ctx get() = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = DatabaseProvider.getDatabase(ctx).qaDao()

    @Before @After fun reset() = resetDatabase()

    private fun open(qa: String?): UpdateAnswersActivity {
        // Health row "h" is seeded so each test can see whether update deletes it.
        runBlocking { dao.insertQAData(QAData(id = 2, value = "h")) }
        val intent = Intent(ctx, UpdateAnswersActivity::class.java).putExtra("qa", qa)
        return Robolectric.buildActivity(UpdateAnswersActivity::class.java, intent).setup().get()
    }

    /**
     * A view holder exists only after its row is laid out, so the list is scrolled and polled. The
     * "Question n" header counts from 1.
     */
    private fun UpdateAnswersActivity.row(pos: Int): View {
        val r = findViewById<RecyclerView>(R.id.recycler)
        r.scrollToPosition(pos)
        waitFor("row $pos") { r.findViewHolderForAdapterPosition(pos) != null }
        return r.findViewHolderForAdapterPosition(pos)!!.itemView.also {
            assertEquals("Question ${pos + 1}", it.findViewById<TextView>(R.id.number).text.toString())
        }
    }

    /**
     * Every child of the group is cast to CompoundButton, so the group must hold only radio
     * buttons or checkboxes.
     */
    private fun View.buttons(id: Int) = findViewById<ViewGroup>(id).let { g ->
        (0 until g.childCount).map { g.getChildAt(it) as CompoundButton }
    }
    private fun List<CompoundButton>.ticked() = filter { it.isChecked }.map { it.text.toString() }
    private fun View.text() = findViewById<EditText>(R.id.editTextAnswer)
    private fun View.negative() = findViewById<CheckBox>(R.id.negativeAnswer)

    @Test
    fun editedAnswersAreSavedHealthDeletedAndScreenCloses() {
        val a = open("""{"Full Name":"Ann","Sex":"Female","Chronic Conditions":"I have no illness",
            "Current Symptoms":"Chest pain, Frequent headaches","Medications & Supplements":"Aspirin"}""")
        // One row fewer than there are questions.
        assertEquals(Constants.QUESTIONS.size - 1, a.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        a.row(0).apply {
            assertEquals("What is your full name?", findViewById<TextView>(R.id.questionText).text.toString())
            assertEquals("Ann", text().text.toString())
            text().setText("Bob")
            findViewById<View>(R.id.submitButton).performClick()
        }
        a.row(1).buttons(R.id.radioGroupOptions).apply {
            assertEquals(listOf("Female"), ticked())
            // Clicking "Male" in the radio group replaces "Female".
            first { it.text == "Male" }.performClick()
        }
        a.row(10).apply { assertTrue(negative().isChecked); assertEquals("", text().text.toString()) }
        // The comma-separated stored answer ticks each of its listed options.
        assertEquals(listOf("Chest pain", "Frequent headaches"), a.row(11).buttons(R.id.checkboxGroup).ticked())
        a.row(12).apply {
            assertEquals("Aspirin", text().text.toString())
            negative().performClick()
        }
        a.findViewById<View>(R.id.update).performClick()
        // Both writes are asynchronous: the test waits until the health row is gone and the new
        // name is stored.
        waitFor("saved") { runBlocking { dao.getHealthJson() == null && dao.getQAData()!!.contains("Bob") } }
        val saved = JsonParser.parseString(runBlocking { dao.getQAData() }).asJsonObject
        assertEquals("Male", saved["Sex"].asString)
        assertEquals("No, I don't take medication", saved["Medications & Supplements"].asString)
        // Rows left untouched keep their stored answers exactly.
        assertEquals("I have no illness", saved["Chronic Conditions"].asString)
        assertEquals("Chest pain, Frequent headaches", saved["Current Symptoms"].asString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun restoredRowsShowOnlyTheStoredAnswer() {
        // This answer only begins with the negative phrase, so it must show as typed text with the
        // box left unticked.
        val typed = "No, I don't take medication other than aspirin"
        val a = open("""{"Chronic Conditions":"I have no illness","Medications & Supplements":"$typed"}""")
        a.row(12).apply { assertFalse(negative().isChecked); assertEquals(typed, text().text.toString()) }
        val r = a.findViewById<RecyclerView>(R.id.recycler)
        val adapter = r.adapter as UpdateQuestionAdapter
        // Binding one holder to row 10 and then row 12 imitates recycling, so binding must also
        // clear the checkbox it ticked earlier.
        val recycled = adapter.onCreateViewHolder(r, adapter.getItemViewType(10))
        adapter.onBindViewHolder(recycled, 10)
        assertTrue(recycled.itemView.negative().isChecked)
        adapter.onBindViewHolder(recycled, 12)
        assertFalse(recycled.itemView.negative().isChecked)
        // "Pain" is part of "Chest Pain", so only whole option names may be ticked from the stored
        // answer.
        val symptoms = Question("Symptoms", "Which?", QuestionType.MULTIPLE_CHOICE, options = listOf("Pain", "Chest Pain"))
        val multi = UpdateQuestionAdapter("""{"Symptoms":"Chest Pain"}""", listOf(symptoms, Constants.QUESTIONS.last())) { _, _ -> }
        val row = multi.onCreateViewHolder(r, multi.getItemViewType(0)).also { multi.onBindViewHolder(it, 0) }
        assertEquals(listOf("Chest Pain"), row.itemView.buttons(R.id.checkboxGroup).ticked())
    }

    @Test
    fun withoutAnswersUpdateSavesNothingAndCloses() {
        val a = open(null)
        assertEquals("", a.row(0).text().text.toString())
        // With no answers passed in, update saves nothing, leaves the health row and still closes
        // the screen.
        a.findViewById<View>(R.id.update).performClick()
        assertTrue(a.isFinishing)
        // This idles the main looper once before the rows are checked.
        waitFor { true }
        runBlocking { assertNull(dao.getQAData()); assertEquals("h", dao.getHealthJson()) }
    }
}
