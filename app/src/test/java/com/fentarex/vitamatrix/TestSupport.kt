package com.fentarex.vitamatrix

import android.os.Looper
import com.fentarex.vitamatrix.db.DatabaseProvider
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: Room and the screens work on background threads. */
fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Runs the main looper a few times, for work that posts to it from other threads. */
fun settle(times: Int = 15) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

/** The app keeps one database per process; each test gets a fresh one in its own files. */
fun resetDatabase() {
    val field = DatabaseProvider::class.java.getDeclaredField("database").apply { isAccessible = true }
    (field.get(DatabaseProvider) as? androidx.room.RoomDatabase)?.close()
    field.set(DatabaseProvider, null)
}
