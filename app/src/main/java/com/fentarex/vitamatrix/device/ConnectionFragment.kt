/*
 * Shows whether a Wear OS device is reachable from the phone and lets the user toggle that state
 * with one button. A click goes through toggleConnection, which picks connect or disconnect from
 * the isConnected flag. Connecting checks Play Services, then asks the Wearable node client for
 * connected nodes on an IO coroutine. It sets isConnected from whether any node came back and
 * posts status text to the views on the UI thread. The views must be bound in onCreateView before
 * any click reaches these methods.
 */
package com.fentarex.vitamatrix.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wearable.Wearable
import com.fentarex.vitamatrix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ConnectionFragment : Fragment() {

    private lateinit var tvStatus: TextView
    private lateinit var tvDeviceInfo: TextView
    private lateinit var switchConnect: Button
    @Volatile private var isConnected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wearable, container, false)

        tvStatus = view.findViewById(R.id.tvConnectionStatus)
        tvDeviceInfo = view.findViewById(R.id.tvDeviceInfo)
        switchConnect = view.findViewById(R.id.switchConnect)

        switchConnect.setOnClickListener {
            toggleConnection()
        }

        return view
    }

    private fun toggleConnection() {
        if (!isConnected) connectWearOS() else disconnectWearOS()
    }

    private fun connectWearOS() {
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        // Because it runs on IO, every view change goes through updateUI or updateUIWithError,
        // which post to the UI thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (!isWearableApiAvailable()) {
                isConnected = false
                updateUIWithError("Wearable API not available on this device")
                return@launch
            }

            try {
                val nodeClient = Wearable.getNodeClient(requireContext())

                // await suspends until the Play Services task finishes, and a failed task throws
                // into the catch below.
                val nodes = nodeClient.connectedNodes.await()

                // Any node counts as connected. With an empty list, deviceNames is "" and the
                // status reads disconnected.
                isConnected = nodes.isNotEmpty()
                // For example, nodes named A and B give "A, B".
                val deviceNames = nodes.joinToString(", ") {
                    it.displayName ?: it.id // Use id fallback if displayName null
                }

                updateUI(deviceNames)
            } catch (e: Exception) {
                isConnected = false
                updateUIWithError("Connection failed: ${e.message}")
            }
        }
    }

    private fun disconnectWearOS() {
        // Only local state is reset, and no Wearable API call is made.
        isConnected = false
        updateUI("-")
    }

    /** Check if Google Play Services is available */
    private fun isWearableApiAvailable(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as missing, outdated or disabled services, counts as
        // unavailable.
        return availability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
    }

    private fun updateUI(deviceInfo: String = "-") {
        requireActivity().runOnUiThread {
            if (isConnected) {
                tvStatus.text = "Wearable Connected"
                switchConnect.text = ""
            } else {
                tvStatus.text = "Wearable Disconnected"
                switchConnect.text = ""
            }
            tvDeviceInfo.text = "Connected Device: $deviceInfo"
        }
    }

    private fun updateUIWithError(message: String) {
        requireActivity().runOnUiThread {
            tvStatus.text = "Error: $message"
            tvDeviceInfo.text = "Connected Device: -"
            // The error path leaves isConnected false, so the next click tries to connect again.
            switchConnect.text = "Retry Connect"
        }
    }
}
