/*
 * Exercises the dashboard's AI chat tab against the mock OpenAI server. Opening the tab stores one
 * conversation. Sending posts the question, with the saved answers placed ahead of it when they
 * exist. Sent text shows as an END-aligned bubble and the reply as a START-aligned one, and the
 * thread is read back from the database when the tab is reopened. The helpers switch tabs through
 * the bottom bar, wait for the conversation row, type and click send, and read the bubbles.
 */
package com.fentarex.vitamatrix.chat

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.vitamatrix.*
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.api.*
import com.fentarex.vitamatrix.utils.VitaMatrixPrompter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

private const val Q = "How much water should I drink?"

@RunWith(RobolectricTestRunner::class)
class MessageListFragmentTest {
    @get:Rule val api = OpenAiServer()

    /**
     * Runs the query on the IO dispatcher so it does not run on the test's main looper thread.
     */
    private fun conversations() = runBlocking(Dispatchers.IO) { db().conversationDao().getAllConversations() }

    private fun Activity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = id
    }

    private fun Activity.openChat() {
        tab(R.id.navigation_ai)
        // Opening the chat inserts its conversation in the background; exactly one row is
        // expected.
        waitFor("conversation") { conversations().size == 1 }
    }

    private fun Activity.send(text: String) {
        shadowOf(Looper.getMainLooper()).idle() // delivers the saved answers read on opening
        findViewById<EditText>(R.id.messageInput).setText(text)
        findViewById<View>(R.id.send).performClick()
    }

    /** Text and side of each bubble on screen. */
    private fun Activity.bubbles(): List<Pair<String, Int>> {
        // Only laid-out children of the RecyclerView are read, so the list holds what is on
        // screen.
        val r = findViewById<RecyclerView>(R.id.recycler)
        return (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(R.id.text_message_body) }
            .map { it.text.toString() to (it.layoutParams as FrameLayout.LayoutParams).gravity }
    }

    @Test
    fun questionAndReplyShowInOneStoredConversation() {
        save(1, ANSWERS)
        save(2, HEALTH)
        val a = dashboard()
        a.openChat()
        // Whitespace-only input must not send anything; takeRequest returns null if no request
        // arrives within 300 ms.
        a.send("   ")
        assertNull(api.server.takeRequest(300, TimeUnit.MILLISECONDS))
        a.send(Q)
        assertEquals("", a.findViewById<EditText>(R.id.messageInput).text.toString())
        val sent = Q to Gravity.END
        waitFor("sent bubble") { a.bubbles() == listOf(sent) }
        // The reply is queued only after the sent bubble is seen. MockWebServer holds the request
        // until a response exists, so the bubble appears before any answer is available.
        api.reply("Drink two litres.")
        val m = messages(api.server.takeRequest())
        assertEquals("system" to VitaMatrixPrompter.questionPrompt, m[0])
        // The user message holds the saved answers first, followed by the question.
        assertTrue(m[1].second.indexOf(ANSWERS) in 0 until m[1].second.indexOf(Q))
        val both = listOf(sent, "Drink two litres." to Gravity.START)
        waitFor("reply bubble") { a.bubbles() == both }
        // Leaving the tab and returning must rebuild both bubbles from the stored conversation,
        // with no second conversation and no second request.
        a.tab(R.id.navigation_supplement)
        waitFor("health screen") { a.findViewById<View>(R.id.recycler) == null }
        a.tab(R.id.navigation_ai)
        waitFor("reopened chat") { a.bubbles() == both }
        assertEquals(1, conversations().size)
        assertEquals(1, api.server.requestCount)
    }

    @Test
    fun withoutAnswersTheQuestionIsSentAlone() {
        val a = dashboard()
        a.openChat()
        api.reply("ok")
        a.send(Q)
        // Without saved answers, the user message is exactly the question text.
        assertEquals("user" to Q, messages(api.server.takeRequest())[1])
    }

    @Test
    fun sendBeforeTheConversationLoadsKeepsTheQuestion() {
        val a = dashboard()
        val write = db().openHelper.writableDatabase.apply { beginTransaction() } // holds the new conversation back
        // Executing the pending transactions creates the chat view at once without idling the
        // looper, so the conversation has not loaded when send is clicked.
        val input = a.findViewById<BottomNavigationView>(R.id.bottomBar).run {
            selectedItemId = R.id.navigation_ai
            a.supportFragmentManager.executePendingTransactions()
            a.findViewById<EditText>(R.id.messageInput)
        }
        try {
            input.setText(Q)
            a.findViewById<View>(R.id.send).performClick()
        } finally {
            // Ending the transaction without marking it successful rolls it back and releases the
            // write lock, even if the click throws.
            write.endTransaction()
        }
        // The unsent question stays in the input box, and no request reaches the server.
        assertEquals(Q, input.text.toString())
        assertNull(api.server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun replyArrivingAfterTheChatIsLeftIsStillSaved() {
        val a = dashboard()
        a.openChat()
        a.send(Q)
        a.tab(R.id.navigation_supplement)
        waitFor("health screen") { a.findViewById<View>(R.id.recycler) == null }
        // The response is queued only after the chat fragment is gone, so saving it must not
        // depend on the chat view.
        api.reply("Drink two litres.")
        a.tab(R.id.navigation_ai)
        waitFor("saved reply") { a.bubbles().map { it.first } == listOf(Q, "Drink two litres.") }
    }
}
