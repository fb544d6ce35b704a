/*
 * Provides shared fixtures for screens that call the OpenAI chat API. OpenAiServer is a JUnit rule
 * that resets the database, starts a MockWebServer and points the app at it through system
 * properties, then undoes all of this after the test. The top-level helpers save rows, build the
 * dashboard, split a recorded request into role and content pairs, and read the newest toast.
 * Responses queued with reply or enqueue are handed out in order, one per request.
 */
package com.fentarex.vitamatrix.api

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.db.DatabaseProvider
import com.fentarex.vitamatrix.main.PatientDashboardActivity
import com.fentarex.vitamatrix.models.QAData
import com.fentarex.vitamatrix.resetDatabase
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/**
 * Saved wizard answers; tests store them as qa row 1, and the goal "Energizer" is what the health
 * screen shows.
 */
const val ANSWERS = """{"Full Name":"Ann","Height":"170","Weight":"75","Age":"30","Primary Health Goal":"Energizer"}"""

/**
 * A reply in the shape the health screen parses: four nutrients, three foods, two supplements and
 * one medication. Tests store it as row 2 or return it as the API reply.
 */
const val HEALTH = """{"recommended_nutrients":{"protein":"120g","carbs":"250g","fats":"70g","fiber":"30g"},""" +
    """"recommended_foods":["Oats","Eggs","Kiwi"],"recommended_supplements":[{"name":"Zinc","dosage":"10 mg","purpose":"immunity"},""" +
    """{"name":"Iron","dosage":"18 mg","purpose":"blood"}],"recommended_medications":[{"name":"Metformin","dosage":"500 mg","purpose":"glucose"}]}"""

/** A MockWebServer as the OpenAI API, the app's settings pointing at it, and a fresh database. */
class OpenAiServer : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        // The database is reset before the server starts, so the screen built in the test never
        // sees rows from an earlier test.
        resetDatabase()
        server.start()
        // The base URL ends in "/", so the app's request path "/v1/chat/completions" is resolved
        // against it.
        System.setProperty("openai.baseUrl", server.url("/").toString())
        System.setProperty("openai.apiKey", "test-key")
    }

    override fun after() {
        // The properties are cleared before shutdown, so a later test cannot reach a server that
        // is already closed.
        System.clearProperty("openai.baseUrl")
        System.clearProperty("openai.apiKey")
        server.shutdown()
        resetDatabase()
    }

    /**
     * Wraps content as choices[0].message.content of a chat completion body, which is where the
     * app reads the answer from.
     */
    fun reply(content: String) = server.enqueue(MockResponse().setBody(Gson().toJson(
        mapOf("choices" to listOf(mapOf("message" to mapOf("role" to "assistant", "content" to content)))))))
}

fun db() = DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext())

/**
 * The insert is a suspend call, so it is run blocking on the test thread.
 */
fun save(id: Int, value: String) = runBlocking { db().qaDao().insertQAData(QAData(id, value)) }

fun dashboard(): PatientDashboardActivity = Robolectric.buildActivity(PatientDashboardActivity::class.java).setup().get()

/** role and content of each message the request sent. */
fun messages(r: RecordedRequest) = JsonParser.parseString(r.body.readUtf8()).asJsonObject["messages"].asJsonArray
    .map { it.asJsonObject.let { m -> m["role"].asString to m["content"].asString } }

/**
 * Returns null until a toast with a message view has been shown, so tests can wait on a non-null
 * result.
 */
fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
