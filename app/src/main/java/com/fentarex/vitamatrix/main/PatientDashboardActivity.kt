/*
 * Shows one screen at a time in a single fragment container, building a fresh fragment on each
 * bottom-bar selection. It starts the sensor service as a foreground service on every onCreate,
 * recreations included.
 */
package com.fentarex.vitamatrix.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fentarex.vitamatrix.R
import com.fentarex.vitamatrix.chat.MessageListFragment
import com.fentarex.vitamatrix.device.SensorService
import com.fentarex.vitamatrix.device.WearableFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The start: a bottom bar over the four screens, and the sensor service.
 */
class PatientDashboardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_dashboard)
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottomBar)
        // Returning true lets the bar mark the tapped item selected; any item id without its own
        // branch shows HealthFragment.
        bottomBar.setOnNavigationItemSelectedListener { item ->
            show(
                when (item.itemId) {
                    R.id.navigation_ai -> MessageListFragment()
                    R.id.navigation_questions -> ProfileFragment()
                    R.id.navigation_wearable -> WearableFragment()
                    else -> HealthFragment()
                }
            )
            true
        }
        // On recreation the fragment manager restores the shown screen, so HealthFragment is added
        // only on first creation.
        if (savedInstanceState == null) show(HealthFragment())
        ContextCompat.startForegroundService(this, Intent(this, SensorService::class.java))
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever the container held; commit applies the change asynchronously,
        // after this method returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment_activity_patient_dashboard, fragment)
            .commit()
    }
}
