/*
 * Covers the wearable data path. SensorService reads the step and heart-rate sensors and publishes
 * four string values under fixed data paths through the Wearable data client. WearableFragment on
 * the dashboard shows those items and follows later changes, and ConnectionFragment lists paired
 * nodes or clears them. Wearable state and the database are reset before and after each test.
 */
package com.fentarex.vitamatrix.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.main.PatientDashboardActivity
import com.fentarex.vitamatrix.resetDatabase
import com.fentarex.vitamatrix.waitFor
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class WearTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * paths and ids line up by index: the value published under paths[i] is shown in the view
     * ids[i].
     */
    private val paths = listOf("/steps", "/heartrate", "/calories", "/bloodpressure")
    private val ids = listOf(R.id.tvSteps, R.id.tvHeartRate, R.id.tvCalories, R.id.tvBloodPressure)

    @Before @After
    fun reset() {
        Wearable.reset()
        resetDatabase()
    }

    /**
     * Maps each stored data item's path to its "value" string.
     */
    private fun published() = Wearable.getDataClient(ctx).dataItems.result
        .associate { it.uri.path to DataMapItem.fromDataItem(it).dataMap.getString("value") }

    /**
     * zip pairs values with paths in order, so passing fewer values publishes fewer paths.
     */
    private fun publish(vararg values: String) = paths.zip(values).forEach { (p, v) ->
        Wearable.getDataClient(ctx).putDataItem(
            PutDataMapRequest.create(p).apply { dataMap.putString("value", v) }.asPutDataRequest())
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun dashboardWearable(): View {
        val activity = Robolectric.buildActivity(PatientDashboardActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.navigation_wearable
        // Idling runs the fragment transaction from the tab change. The cast fails if any fragment
        // other than WearableFragment is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_patient_dashboard)
        return (shown as WearableFragment).requireView()
    }

    @Test
    fun sensorServicePublishesEvery30sStepsFromFirstTotalHeartRateCaloriesAndPressure() {
        val sensors = shadowOf(ctx.getSystemService(SensorManager::class.java))
        // The sensors are added before the service is created, so the service can find them when
        // it registers.
        val step = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { sensors.addSensor(it) }
        val hr = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE).also { sensors.addSensor(it) }
        val service = Robolectric.buildService(SensorService::class.java).create()
        try {
            // The first publish comes at start, before any sensor event: steps "0" and a fixed
            // "120/80".
            waitFor("first publish") { published()["/bloodpressure"] == "120/80" }
            assertEquals("0", published()["/steps"])
            // Steps are counted from the first counter total, so 5000 then 5120 gives 120 steps.
            // With heart rate 72, the expected calories are "4.8".
            for ((s, v) in listOf(step to 5000f, step to 5120f, hr to 72f))
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, floatArrayOf(v)).build(), s)
            // The timeout exceeds the 30 s publish interval, so the next publish can arrive in
            // time.
            waitFor("next publish", 40_000) { published()["/calories"] == "4.8" }
            assertEquals(paths.zip(listOf("120", "72", "4.8", "120/80")).toMap(), published())
        } finally {
            service.destroy()
        }
        // Destroying the service must unregister it from the sensor manager.
        assertFalse(sensors.hasListener(service.get()))
    }

    @Test
    fun wearableShowsValuesPublishedBeforeAndAfterItOpened() {
        // Values published before the screen opens are read on its first refresh.
        publish("5120", "65", "4.8", "118/76")
        val v = dashboardWearable()
        waitFor("refresh") { text(v, R.id.tvBloodPressure) == "118/76" }
        assertEquals(listOf("5120", "65", "4.8", "118/76"), ids.map { text(v, it) })
        // Values published after opening reach the screen through data change events.
        publish("6000", "80", "5.0", "121/79")
        waitFor("change event") { ids.map { text(v, it) } == listOf("6000", "80", "5.0", "121/79") }
    }

    private fun connectThenDisconnect(v: View) {
        val button = v.findViewById<View>(R.id.switchConnect)
        button.performClick()
        // With no paired node, a click leaves the device name empty and the status disconnected.
        waitFor("no node") { text(v, R.id.tvDeviceInfo) == "Connected Device: " }
        assertEquals("Wearable Disconnected", text(v, R.id.tvConnectionStatus))
        Wearable.pairNode("n1", "Test Watch")
        button.performClick()
        waitFor("paired node") { text(v, R.id.tvConnectionStatus) == "Wearable Connected" }
        assertEquals("Connected Device: Test Watch", text(v, R.id.tvDeviceInfo))
        // A third click disconnects. One idle is enough, and the device name falls back to "-".
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wearable Disconnected", text(v, R.id.tvConnectionStatus))
        assertEquals("Connected Device: -", text(v, R.id.tvDeviceInfo))
    }

    @Test
    fun wearableConnectListsPairedNodes() = connectThenDisconnect(dashboardWearable())

    @Test
    fun connectionFragmentInPlainActivityConnectsAndDisconnects() {
        // A bare FragmentActivity shows that ConnectionFragment works outside the dashboard.
        // commitNow attaches the fragment at once, so requireView succeeds.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConnectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        connectThenDisconnect(fragment.requireView())
    }
}
