/*
 * Runs as a foreground service that reads the step counter and heart rate sensors and pushes them
 * to the Wearable Data Layer. It also sends a calorie value computed from steps and a fixed blood
 * pressure value. onCreate posts the notification, registers whichever sensors exist, then starts
 * a loop that sends every 30 seconds. onSensorChanged writes currentSteps and currentHr, and the
 * loop reads them and calls sendData once per metric path. Steps are counted from the first
 * counter reading after the service starts.
 */
package com.fentarex.vitamatrix.device

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.fentarex.vitamatrix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SensorService : LifecycleService(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var stepSensor: Sensor? = null
    private var hrSensor: Sensor? = null

    /**
     * Null until the first step-counter event. The counter reports a running total, so subtracting
     * this baseline gives the steps counted since the service started.
     */
    private var initialStepCount: Int? = null

    private var currentSteps: Int = 0
    private var currentHr: Int = 0
    private var currentCalories: Double = 0.0
    private var currentBloodPressureSys: Int = 0
    private var currentBloodPressureDia: Int = 0

    /**
     * Starts at -1 so the first pass of the loop always sends steps, even when the count is 0.
     */
    private var lastSentStepCount: Int = -1

    override fun onCreate() {
        super.onCreate()
        startForegroundService()

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        hrSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE)

        if (stepSensor == null) {
            Log.w("SensorService", "Step counter sensor not available on this device.")
        } else {
            // Only sensors that exist are registered. A missing sensor leaves its value at 0,
            // which the loop still sends.
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        if (hrSensor == null) {
            Log.w("SensorService", "Heart rate sensor not available on this device.")
        } else {
            sensorManager.registerListener(this, hrSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        // lifecycleScope is cancelled when the service is destroyed, which ends this otherwise
        // endless loop at its next suspension.
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                // Step Count: send only if changed
                if (currentSteps != lastSentStepCount) {
                    // Steps are sent only when they differ from the last value sent, while the
                    // other metrics are sent on every pass.
                    sendData("/steps", currentSteps.toString())
                    lastSentStepCount = currentSteps
                }

                // Heart Rate: send regularly
                sendData("/heartrate", currentHr.toString())

                // Calories: simulate from steps
                currentCalories = currentSteps * 0.04 // 0.04 kcal per step
                // Uses the default locale, so the decimal separator follows it. For example, 250
                // steps × 0.04 gives "10.0".
                val caloriesStr = String.format("%.1f", currentCalories)
                sendData("/calories", caloriesStr)
                Log.d("SensorService", "Calories simulated: $caloriesStr")

                // Blood Pressure: fixed simulated values
                currentBloodPressureSys = 120
                currentBloodPressureDia = 80
                // Sent as the string "120/80".
                val bpStr = "$currentBloodPressureSys/$currentBloodPressureDia"
                sendData("/bloodpressure", bpStr)
                Log.d("SensorService", "Blood pressure simulated: $bpStr")

                // Between passes, only the latest sensor values survive, and earlier events in the
                // window are never sent.
                delay(30000) // 30 seconds
            }
        }
    }

    override fun onDestroy() {
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Delegates to LifecycleService so it can advance its lifecycle, and no binder of its own
        // is offered.
        return super.onBind(intent)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                // values[0] is a float total, truncated to Int.
                val totalSteps = event.values[0].toInt()
                if (initialStepCount == null) {
                    initialStepCount = totalSteps
                    Log.d("SensorService", "Initial step count set: $initialStepCount")
                }
                // For example, a baseline of 5000 and an event of 5120 give 120.
                currentSteps = totalSteps - (initialStepCount ?: 0)
                // If the counter falls below the baseline, for instance after a reset, the count
                // is clamped to 0 rather than going negative.
                if (currentSteps < 0) currentSteps = 0
                Log.d("SensorService", "Step count updated: $currentSteps")
            }
            Sensor.TYPE_HEART_RATE -> {
                currentHr = event.values[0].toInt()
                Log.d("SensorService", "Heart rate updated: $currentHr")
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private fun sendData(path: String, value: String) {
        Log.d("SensorService", "Preparing to send data - path: $path, value: $value")
        // Each metric has its own data path holding a single string under the key "value".
        val dataMapRequest = PutDataMapRequest.create(path).apply {
            dataMap.putString("value", value)
        }
        // setUrgent asks the Data Layer to sync right away instead of batching.
        val putDataRequest = dataMapRequest.asPutDataRequest().setUrgent()

        // Sends asynchronously. The outcome is only logged, and a failed send is not retried.
        Wearable.getDataClient(this)
            .putDataItem(putDataRequest)
            .addOnSuccessListener {
                Log.d("SensorService", "Data sent successfully: path=$path, value=$value")
            }
            .addOnFailureListener { e ->
                Log.e("SensorService", "Failed to send data: path=$path, value=$value", e)
            }
    }

    private fun startForegroundService() {
        // Notification channels are needed from API 26, so older versions build the notification
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "sensor_service_channel"
            val channel = NotificationChannel(
                channelId,
                "Sensor Service",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("Sensor Sync Running")
                .setContentText("Tracking steps and heart rate")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .build()

            // Both branches use notification id 1.
            startForeground(1, notification)
        } else {
            val notification = NotificationCompat.Builder(this)
                .setContentTitle("Sensor Sync Running")
                .setContentText("Tracking steps and heart rate")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .build()
            startForeground(1, notification)
        }
    }
}
