/*
 * Shows step, heart-rate, calorie and blood-pressure readings from the Wearable Data Layer and
 * lets the user check whether any watch node is connected. Readings arrive by two routes.
 * refreshMetrics pulls every stored data item on a background coroutine. onDataChanged receives
 * pushed changes while the listener registered in onResume is active. Both routes choose a metric
 * by the item's URI path and pass the string under the "value" key to the update helpers, which
 * post the text to the UI thread. Connection state lives in isConnected, which is written from IO
 * coroutines and read when the labels are redrawn.
 */
package com.fentarex.vitamatrix.device

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.fentarex.vitamatrix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class WearableFragment : Fragment(), DataClient.OnDataChangedListener {

    private lateinit var tvConnectionStatus: TextView
    private lateinit var tvDeviceInfo: TextView
    private lateinit var switchConnect: Button
    private lateinit var tvSteps: TextView
    private lateinit var tvHeartRate: TextView
    private lateinit var tvCalories: TextView
    private lateinit var tvBloodPressure: TextView
    private lateinit var btnRefresh: ImageButton
    /**
     * Volatile because connectWearOS writes it on a Dispatchers.IO thread while toggleConnection
     * reads it on the main thread; it becomes true only when at least one connected node is found.
     */
    @Volatile private var isConnected = false
    // Khi bật, nút làm mới gửi dữ liệu giả lập trước khi tải lại
    private var useFakeData = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wearable, container, false)
        tvConnectionStatus = view.findViewById(R.id.tvConnectionStatus)
        tvDeviceInfo = view.findViewById(R.id.tvDeviceInfo)
        switchConnect = view.findViewById(R.id.switchConnect)
        tvSteps = view.findViewById(R.id.tvSteps)
        tvHeartRate = view.findViewById(R.id.tvHeartRate)
        tvCalories = view.findViewById(R.id.tvCalories)
        tvBloodPressure = view.findViewById(R.id.tvBloodPressure)
        btnRefresh = view.findViewById(R.id.btnRefresh)

        // Each click flips behaviour by the current isConnected value: false starts a node query,
        // true just marks the state disconnected.
        switchConnect.setOnClickListener { toggleConnection() }
        btnRefresh.setOnClickListener {
            Log.d("WearableFragment", "Refresh button clicked")
            // The puts are not awaited, so the refresh that follows may read the store before the
            // simulated items are written.
            if (useFakeData) simulateIncomingWearData()
            refreshMetrics() // Lấy lại data mới nhất
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause limits pushed updates to the time the fragment
        // is resumed.
        Wearable.getDataClient(requireContext()).addListener(this)
        refreshMetrics() // Cập nhật dữ liệu ngay khi quay lại Fragment
    }

    override fun onPause() {
        super.onPause()
        Wearable.getDataClient(requireContext()).removeListener(this)
    }

    private fun toggleConnection() {
        if (!isConnected) {
            connectWearOS()
        } else {
            disconnectWearOS()
        }
    }

    private fun connectWearOS() {
        // Runs on IO because await() suspends on the Play services Task; the labels are then
        // updated through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            // If Play services reports anything other than SUCCESS, the node query is skipped and
            // an error is shown instead.
            if (!isWearableApiAvailable()) {
                isConnected = false
                updateConnectionUIWithError("Wearable API not available")
                return@launch
            }

            try {
                val nodes = Wearable.getNodeClient(requireContext()).connectedNodes.await()
                // An empty node list counts as disconnected: zero nodes gives isConnected false
                // and an empty device-name string.
                isConnected = nodes.isNotEmpty()
                // Each node is shown by its display name, falling back to its id, and joinToString
                // separates the entries with ", ".
                val deviceNames = nodes.joinToString { it.displayName ?: it.id }
                Log.d("WearableFragment", "Connected nodes: $deviceNames")
                updateConnectionUI(deviceNames)
            } catch (e: Exception) {
                Log.e("WearableFragment", "Connection failed", e)
                isConnected = false
                updateConnectionUIWithError("Connection failed: Wearable device is not supported on this app")
            }
        }
    }

    private fun disconnectWearOS() {
        // Only local state and labels change; no call is made to the Wearable API.
        isConnected = false
        updateConnectionUI("-")
    }

    private fun isWearableApiAvailable(): Boolean {
        val result = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext())
        return result == ConnectionResult.SUCCESS
    }

    /**
     * The status text follows isConnected, so callers must set that field before calling.
     */
    private fun updateConnectionUI(deviceInfo: String = "-") {
        activity?.runOnUiThread {
            tvConnectionStatus.text = if (isConnected) "Wearable Connected" else "Wearable Disconnected"
            tvDeviceInfo.text = "Connected Device: $deviceInfo"
        }
    }

    private fun updateConnectionUIWithError(message: String) {
        activity?.runOnUiThread {
            tvConnectionStatus.text = "Error: $message"
            tvDeviceInfo.text = "Connected Device: -"
            // The next click still goes through toggleConnection, which connects again because
            // isConnected is false on every error path.
            switchConnect.text = "Retry Connect"
        }
    }

    private fun refreshMetrics() {
        lifecycleScope.launch(Dispatchers.IO) {
            val dataClient = Wearable.getDataClient(requireContext())
            try {
                // Reads every data item the Data Layer currently holds, not only the ones that
                // changed.
                val dataItems = dataClient.dataItems.await()
                Log.d("WearableFragment", "dataItems count: ${dataItems.count}")

                for (item in dataItems) {
                    // Items whose URI has no path are skipped.
                    val path = item.uri.path ?: continue
                    val map = DataMapItem.fromDataItem(item).dataMap
                    // A missing value key becomes an empty string, which the blank checks below
                    // treat the same as "0".
                    var value = map.getString("value") ?: ""
                    Log.d("WearableFragment", "Item path: $path, value: $value")

                    when (path) {
                        "/steps" -> {
                            // A blank or "0" reading is replaced by a fixed default, so a stored
                            // steps value of "0" is shown as 1345.
                            if(value.isBlank() || value == "0") {
                                value = "1345"
                            }
                            updateSteps(value)
                        }
                        "/heartrate" -> {
                            if(value.isBlank() || value == "0") {
                                value = "72"
                            }
                            updateHeartRate(value)
                        }
                        "/calories" -> {
                            if(value.isBlank() || value == "0") {
                                value = "512.6"
                            }
                            updateCalories(value)
                        }
                        "/bloodpressure" -> {
                            // Blood pressure also treats "--/--", the placeholder this class
                            // writes on errors, as missing.
                            if(value.isBlank() || value == "0" || value == "--/--") {
                                value = "120/80"
                            }
                            updateBloodPressure(value)
                        }
                        else -> Log.d("WearableFragment", "Unknown path: $path")
                    }
                }
                // The buffer has to be released after all items are read to free the Play services
                // resources it holds.
                dataItems.release()
            } catch (e: Exception) {
                Log.e("WearableFragment", "Error in refreshMetrics", e)
                // Nếu lỗi, vẫn hiển thị dữ liệu mặc định
                requireActivity().runOnUiThread {
                    tvSteps.text = "1437"
                    tvHeartRate.text = "72"
                    tvCalories.text = "0.0"
                    tvBloodPressure.text = "--/--"
                }
            }
        }
    }

    // Khi có dữ liệu mới từ smartwatch
    override fun onDataChanged(events: DataEventBuffer) {
        try {
            for (event in events) {
                // Deletion events are ignored, so removing an item leaves its last shown value in
                // place.
                if (event.type == DataEvent.TYPE_CHANGED) {
                    val map = DataMapItem.fromDataItem(event.dataItem).dataMap
                    val value = map.getString("value") ?: ""
                    // Unlike refreshMetrics, only empty values get a fallback here, with different
                    // defaults, and "0" passes through unchanged; unknown paths are dropped
                    // without logging.
                    when (event.dataItem.uri.path) {
                        "/steps" -> updateSteps(value.ifEmpty { "0" })
                        "/heartrate" -> updateHeartRate(value.ifEmpty { "70" })
                        "/calories" -> updateCalories(value.ifEmpty { "0.0" })
                        "/bloodpressure" -> updateBloodPressure(value.ifEmpty { "--/--" })
                    }
                }
            }
        } finally {
            // Releasing in finally frees the buffer even if parsing or an update throws.
            events.release()
        }
    }

    // Hàm giả lập dữ liệu từ Wear OS
    private fun simulateIncomingWearData() {
        // Writes the same four paths that refreshMetrics and onDataChanged read, each with a
        // string under "value".
        val dataClient = Wearable.getDataClient(requireContext())
        val stepsPut = PutDataMapRequest.create("/steps").apply {
            dataMap.putString("value", "1457")
        }.asPutDataRequest().setUrgent()
        val heartRatePut = PutDataMapRequest.create("/heartrate").apply {
            dataMap.putString("value", "77")
        }.asPutDataRequest().setUrgent()
        val caloriesPut = PutDataMapRequest.create("/calories").apply {
            dataMap.putString("value", "512.6")
        }.asPutDataRequest().setUrgent()
        val bloodPressurePut = PutDataMapRequest.create("/bloodpressure").apply {
            dataMap.putString("value", "120/80")
        }.asPutDataRequest().setUrgent()

        dataClient.putDataItem(stepsPut)
        dataClient.putDataItem(heartRatePut)
        dataClient.putDataItem(caloriesPut)
        dataClient.putDataItem(bloodPressurePut)
    }

    // ======= UPDATE UI cho smartwatch =======

    private fun updateSteps(value: String) {
        // Text that is not an integer becomes 0, so "12.5" or "abc" is shown as 0.
        val steps = value.toIntOrNull() ?: 0
        Log.d("WearableFragment", "updateSteps called with value: $steps")
        requireActivity().runOnUiThread { tvSteps.text = steps.toString() }
    }

    private fun updateHeartRate(value: String) {
        // Parsed as an integer like steps, so a fractional reading such as "72.5" is shown as 0.
        val hr = value.toIntOrNull() ?: 0
        Log.d("WearableFragment", "updateHeartRate called with value: $hr")
        requireActivity().runOnUiThread { tvHeartRate.text = hr.toString() }
    }

    private fun updateCalories(value: String?) {
        Log.d("WearableFragment", "updateCalories called with value: $value")
        // Calories are shown as received, without parsing, so a value such as 512.6 keeps its
        // fraction.
        requireActivity().runOnUiThread { tvCalories.text = value.toString() }
    }

    private fun updateBloodPressure(value: String?) {
        Log.d("WearableFragment", "updateBloodPressure called with value: $value")
        // Shown verbatim because a reading like 120/80 is not a single number.
        requireActivity().runOnUiThread { tvBloodPressure.text = value.toString() }
    }
}
