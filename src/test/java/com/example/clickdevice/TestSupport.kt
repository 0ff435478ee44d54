/*
 * Puts the singletons shared by the app back to a fresh state between tests and provides the
 * database, the connected service and a polling wait used by all test classes.
 */
package com.example.clickdevice

import android.os.Looper
import com.Fenvivel.ilivedata.MyLiveData
import org.junit.rules.ExternalResource
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Shared test setup: a fresh database and player per test, the service connected on demand.
 */
object TestSupport {
    /**
     * The player is stopped and the play window hidden first, so that nothing from a previous test
     * is still running when the singletons are cleared.
     */
    fun reset() {
        ScriptPlayer.stop()
        PlayWindow.hide(ApplicationProvider.getApplicationContext())
        MyService.myService = null
        // Clearing the MyLiveData singleton drops values posted by earlier tests, such as a group
        // or a selection.
        MyLiveData::class.java.getDeclaredField("myLiveData").apply { isAccessible = true }.set(null, null)
        val field = AppDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * Resets before a compose rule that comes after it starts its activity.
     */
    class Fresh : ExternalResource() {
        override fun before() = reset()
    }

    fun db(): AppDatabase = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())

    /**
     * onServiceConnected is called by hand because Robolectric's setupService only creates the
     * service.
     */
    fun connectService(): MyService =
        Robolectric.setupService(MyService::class.java).also { it.onServiceConnected() }

    /**
     * Idles the main looper until cond holds or timeoutMs passes; returns cond.
     */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean): Boolean {
        // Uses wall-clock time; each pass runs the main tasks that are due, and the 10 ms sleep
        // gives background threads time to progress. cond is checked once more after the timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(10)
        }
        return cond()
    }
}
