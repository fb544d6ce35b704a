/*
 * Tests DatabaseProvider and the three DAOs directly against Room under Robolectric, closing and
 * clearing the singleton before and after each test. In qaDao, row 1 holds the answers and row 2
 * the health reply, and an insert with an existing id replaces that row. LiveData queries are
 * observed into lists that waitFor polls while it idles the main looper.
 */
package com.fentarex.vitamatrix.db

import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.models.Conversation
import com.fentarex.vitamatrix.models.Message
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.resetDatabase
import com.fentarex.vitamatrix.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Kept as a getter so every access goes through the provider and picks up the fresh instance
     * after a reset.
     */
    private val db get() = DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext())

    @Before @After fun reset() = resetDatabase()

    /**
     * observeForever needs no lifecycle owner. Each emitted value, including null, is appended in
     * order.
     */
    private fun <T> LiveData<T>.seen() = mutableListOf<T>().also { l -> observeForever { l.add(it) } }

    @Test
    fun answersAndHealthRowsStayApartReplaceAndDelete() = runBlocking {
        // Repeated calls to the provider return the same instance.
        assertSame(db, DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext()))
        val dao = db.qaDao()
        val health = dao.getLiveHealthJson().seen()
        dao.insertQAData(QAData(1, "a1"))
        dao.insertQAData(QAData(id = 2, value = "h"))
        // The same id 1 replaces "a1", and the health row with id 2 is left untouched.
        dao.insertQAData(QAData(1, "a2"))
        assertEquals("a2", dao.getQAData())
        assertEquals("h", dao.getHealthJson())
        waitFor("health row") { health.lastOrNull() == "h" }
        dao.deleteHealthJson()
        // Requiring more than one value makes sure the null is a new emission after "h", not a
        // first empty value.
        waitFor("null after delete") { health.size > 1 && health.last() == null }
        assertEquals(null, dao.getHealthJson())
        assertEquals("a2", dao.getQAData())
    }

    @Test
    fun lastConversationAndMessagesOfOneConversation() {
        // insertConversation returns the new row ids as Long; the message rows take them as Int.
        val (first, second) = runBlocking(Dispatchers.IO) {
            val c = db.conversationDao()
            listOf(c.insertConversation(Conversation(title = "A", timestamp = 1)),
                c.insertConversation(Conversation(title = "B", timestamp = 2)))
        }
        runBlocking {
            db.messageDao().insertMessage(Message(conversationId = first.toInt(), role = "user", content = "hi"))
            db.messageDao().insertMessage(Message(conversationId = second.toInt(), role = "gpt", content = "other"))
        }
        val last = db.messageDao().getLastConversation().seen()
        val msgs = db.messageDao().getMessagesByConversationIdLive(first.toInt()).seen()
        waitFor("queries") { last.isNotEmpty() && msgs.isNotEmpty() }
        // The last conversation is expected to be "B", which has both the later timestamp and the
        // larger id.
        assertEquals(second, last.last()!!.id)
        // Only the first conversation's message is returned, not the other conversation's "gpt"
        // row.
        assertEquals(listOf("user" to "hi"), msgs.last().map { it.role to it.content })
    }
}
