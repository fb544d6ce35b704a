/*
 * Robolectric checks of the launcher screen: that the launch intent opens the dashboard with four
 * tabs and the health screen, and that switching through every tab without letting posted work run
 * ends with no uncaught exception.
 */
package com.fentarex.vitamatrix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.main.HealthFragment
import com.fentarex.vitamatrix.main.PatientDashboardActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @Test
    fun launcherShowsFourTabsAndHealthScreen() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Asks the package manager for the launcher entry, so the assertion below fails if the
        // manifest names another activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(PatientDashboardActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(PatientDashboardActivity::class.java, launch).setup().get()
        // Runs what setup posted to the main looper before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
        assertEquals(4, bar.menu.size())
        val shown = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_patient_dashboard)
        assertTrue(shown is HealthFragment)
    }

    @Test
    fun screensLeftBeforeTheirDataArrivesDoNotCrash() {
        resetDatabase()
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions that escape threads lacking their own handler, so they reach the
        // assertion rather than only being printed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            val activity = Robolectric.buildActivity(PatientDashboardActivity::class.java).setup().get()
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBar)
            // Each screen is left at once, before the main looper runs what its load posts.
            for (tab in listOf(R.id.navigation_ai, R.id.navigation_questions, R.id.navigation_supplement, R.id.navigation_wearable)) {
                bar.selectedItemId = tab
                // commit is asynchronous; this performs the replace now, so each previous screen
                // is removed while its queued work waits.
                activity.supportFragmentManager.executePendingTransactions()
                // Sleeping gives other threads time to work; it does not itself run tasks queued
                // on the main looper.
                Thread.sleep(200)
            }
            settle(25)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            resetDatabase()
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
