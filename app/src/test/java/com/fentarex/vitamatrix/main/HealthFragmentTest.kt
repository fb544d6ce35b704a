/*
 * Drives the health screen that the dashboard shows first. With saved answers, it posts them to
 * /v1/chat/completions as a gpt-4 request with a system prompt and a user prompt, stores the reply
 * as the health row, and fills the panel with nutrients, foods, goal, supplements and medications.
 * Without answers it toasts and starts WizardActivity. A failed request toasts "Error: ..." and
 * brings the reload button back.
 */
package com.fentarex.vitamatrix.main

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fentarex.vitamatrix.*
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.api.*
import com.fentarex.vitamatrix.questions.WizardActivity
import com.fentarex.vitamatrix.utils.VitaMatrixPrompter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HealthFragmentTest {
    @get:Rule val api = OpenAiServer()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun savedAnswersAreSentAndTheReplyIsSavedAndDrawn() {
        save(1, ANSWERS)
        // The reply is queued before the dashboard is built, so the first request is answered at
        // once.
        api.reply(HEALTH)
        val a = dashboard()
        waitFor("health panel") { a.shown(R.id.healthPanel) }
        val r = api.server.takeRequest()
        assertEquals("/v1/chat/completions", r.path)
        assertEquals("Bearer test-key", r.getHeader("Authorization"))
        // peek leaves the body unread, because messages consumes it with readUtf8.
        assertTrue(r.body.peek().readUtf8().contains("\"model\":\"gpt-4\""))
        // The user message is the prompt text followed directly by the answers JSON.
        assertEquals(listOf("system" to "You are a doctor", "user" to VitaMatrixPrompter.getPrompt() + ANSWERS), messages(r))
        assertEquals(1, api.server.requestCount)
        assertEquals(HEALTH, runBlocking { db().qaDao().getHealthJson() })
        // The nutrient amounts are shown without their "g" unit, and the goal comes from the
        // answers, not from the reply.
        assertEquals(listOf("120", "250", "70", "30", "Oats", "Eggs", "Kiwi", "Energizer"),
            listOf(R.id.protein, R.id.carbs, R.id.fats, R.id.fiber, R.id.food1, R.id.food2, R.id.food3, R.id.goal).map { a.text(it) })
        assertEquals(2, a.findViewById<LinearLayout>(R.id.supplement).childCount)
        val med = a.findViewById<LinearLayout>(R.id.medications)
        assertEquals(listOf(1, "Metformin"), listOf(med.childCount, (med.getChildAt(0).findViewById<TextView>(R.id.name).text)))
        // Changing the saved answers redraws the panel from the stored reply.
        save(1, ANSWERS.replace("Energizer", "Fat Burner")) // the stored reply is drawn again
        waitFor("new goal") { a.text(R.id.goal) == "Fat Burner" }
        settle(10)
        // After the redraw there are still 2 supplement rows and 1 medication row, so redrawing
        // replaces rows instead of adding to them.
        assertEquals(listOf(2, 1), listOf(a.findViewById<LinearLayout>(R.id.supplement).childCount, med.childCount))
    }

    @Test
    fun replyArrivingAfterTheScreenIsLeftIsStillSaved() {
        save(1, ANSWERS)
        val a = dashboard()
        // The request has arrived but no response is queued, so it stays open while the screen is
        // left.
        waitFor("request") { api.server.requestCount == 1 }
        a.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.navigation_wearable
        waitFor("screen left") { a.findViewById<View>(R.id.healthPanel) == null }
        api.reply(HEALTH)
        waitFor("saved reply") { runBlocking { db().qaDao().getHealthJson() } == HEALTH }
    }

    @Test
    fun withoutAnswersReloadToastsAndSendsNothing() {
        val a = dashboard()
        waitFor("first toast") { toastText() != null }
        // With no saved answers, the dashboard starts the wizard.
        assertEquals(WizardActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Clearing the toast makes the next check see only the toast from the reload click.
        ShadowToast.reset()
        a.findViewById<View>(R.id.reload).performClick()
        assertEquals("To use this section, you must first answer personal questions.", toastText())
        assertNull(api.server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun failedRequestsToastAndBringReloadBack() {
        save(1, ANSWERS)
        // A 500 response toasts its body after "Error: ", and the panel stays hidden.
        api.server.enqueue(MockResponse().setResponseCode(500).setBody("overloaded"))
        val a = dashboard()
        waitFor("error toast") { toastText() != null }
        assertEquals("Error: overloaded", toastText())
        assertTrue(a.shown(R.id.reload) && !a.shown(R.id.progress) && !a.shown(R.id.healthPanel))
        ShadowToast.reset()
        // The connection is dropped before any response, so only the "Error: " prefix of the
        // failure message is checked.
        api.server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        a.findViewById<View>(R.id.reload).performClick()
        // The reload button is hidden while the request is in flight.
        assertFalse(a.shown(R.id.reload))
        waitFor("failure toast") { toastText() != null }
        assertTrue(toastText()!!.startsWith("Error: ") && a.shown(R.id.reload) && !a.shown(R.id.progress))
        assertEquals(2, api.server.requestCount)
    }
}
