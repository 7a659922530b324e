/*
 * Tests StatusRx's GPS tracking in its two modes, plus the app picker preference, with shadows
 * standing in for the location, alarm and notification managers. In mode 0, tracking registers a
 * PendingIntent for GPS updates and a runtime alarm that ends it. In mode 1, it starts
 * StatusService, whose tracking runs on the looper of its own handler thread. Progress is read
 * from the notification with id 1: its text and whether it is ongoing. text and ongoing assume a
 * notification exists.
 */
package com.mellaren.gpswidget.status

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.mellaren.gpswidget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatusTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val lm = app.getSystemService(LocationManager::class.java)
    private val am = app.getSystemService(AlarmManager::class.java)
    private val gps = LocationManager.GPS_PROVIDER

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Returns null when no notification with id 1 is showing.
     */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
    private fun text() = notification()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    /**
     * Infix and binds tighter than !=, so the flags are masked before the comparison.
     */
    private fun ongoing() = notification()!!.flags and Notification.FLAG_ONGOING_EVENT != 0
    /**
     * No accuracy is set. The wall time and elapsed realtime are read when fix() is called, so the
     * fix is current.
     */
    private fun fix() = Location(gps).apply {
        latitude = 59.3; longitude = 18.1; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun receiverModeTracksUntilTheRuntimeAlarm() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StatusRx.startTracking(app, 0)
        // single() requires exactly one PendingIntent for GPS and throws on none or on several.
        val pi = shadowOf(lm).getLocationUpdatePendingIntents(gps).single()
        assertFalse(shadowOf(pi).isImmutable) // the system adds the location to it
        assertEquals(app.getString(R.string.gps_list) + "...", text())
        assertTrue(ongoing())
        // The runtime alarm is already set right after start.
        assertTrue(StatusRx.isRuntimeAlarmSet(app))

        shadowOf(lm).simulateLocation(fix())
        idle()
        assertTrue(text().startsWith("Updated "))

        // Firing this alarm stands in for the runtime running out.
        val alarm = shadowOf(am).peekNextScheduledAlarm()!!
        assertTrue(shadowOf(alarm.operation).isImmutable)
        shadowOf(am).fireAlarm(alarm)
        // After idling, the updates are removed, the alarm is cleared, and the notification reads
        // stopped and is no longer ongoing.
        idle()
        assertTrue(shadowOf(lm).getLocationUpdatePendingIntents(gps).isEmpty())
        assertFalse(StatusRx.isRuntimeAlarmSet(app))
        assertEquals(app.getString(R.string.stopped), text())
        assertFalse(ongoing())

        // Halting removes the notification and leaves the StatusRx component disabled.
        StatusRx.haltTracking(app, 0, false)
        assertNull(notification())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, StatusRx::class.java)))
    }

    @Test
    fun serviceModeRunsOneThreadUntilStopped() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StatusRx.startTracking(app, 1)
        // In mode 1, start only queues the service intent, with the on_start action; the test
        // delivers it itself.
        val start = shadowOf(app).nextStartedService
        assertEquals(app.getString(R.string.on_start), start.action)
        val controller = Robolectric.buildService(StatusService::class.java, start).create()
        val service = controller.get()
        controller.startCommand(0, 1)
        // The handler of the tracking thread created by the first start.
        val handler = service.trackingHandler
        controller.startCommand(0, 2) // a second start before the thread's answer is handled
        assertSame(handler, service.trackingHandler)
        // Runs the tracking thread's queued work, then the main looper's replies; only after both
        // is one GPS listener registered.
        shadowOf(handler.looper).idle()
        idle()
        assertTrue(service.running)
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(gps).size)
        assertTrue(ongoing())

        shadowOf(lm).simulateLocation(fix())
        // The location is handled on the tracking looper, so that looper is idled before the text
        // is checked.
        shadowOf(handler.looper).idle()
        assertTrue(text().startsWith("Updated "))

        StatusRx.stopTracking(app, 1)
        // stopTracking queues a stop intent, which is delivered here with start id 3.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 3)
        // Waits up to 5 s for the tracking thread to end once its looper quits.
        handler.looper.thread.join(5000)
        idle()
        assertFalse(handler.looper.thread.isAlive)
        assertNull(service.trackingHandler)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(lm).getLocationUpdateListeners(gps).isEmpty())
        assertEquals(app.getString(R.string.stopped), text())
        assertFalse(StatusRx.isRuntimeAlarmSet(app))
    }

    @Test
    fun startNeedsGpsOnAndThePermission() {
        // The permission is not granted in this test, so start reports sto_loc_no and sets no
        // alarm.
        StatusRx.startTracking(app, 0)
        assertEquals(app.getString(R.string.sto_loc_no), text())
        assertFalse(StatusRx.isRuntimeAlarmSet(app))

        shadowOf(lm).setProviderEnabled(gps, false)
        // Halting first clears the state of the earlier start. With GPS off, start then opens the
        // location source settings and posts no notification.
        StatusRx.haltTracking(app, 0, false)
        StatusRx.startTracking(app, 0)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertNull(notification())
    }

    @Test
    fun appPickerStoresThePickedApp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Supplies the view's custom attributes, as a layout file would.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.pref_key, "picked_app").addAttribute(R.attr.pref_title, "App")
            .addAttribute(R.attr.pref_summary, "Pick an app")
            .addAttribute(R.attr.pref_icon, "@drawable/ic_stat_status")
            .addAttribute(R.attr.pref_extra_key, "extra").build()
        val view = AppPickerPrefView(activity, attrs).apply { attach(activity) }
        // Clicking the row opens AppPickerDlgFragment through the activity's fragment manager.
        view.findViewById<View>(R.id.ml_pref_layout).performClick()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("AppPickerDlgFragment")
        val list = ((fragment as DialogFragment).dialog as AlertDialog).listView
        // Item 0 is expected to be this app's own package. Picking it stores the package name
        // under picked_app and dismisses the dialog.
        list.performItemClick(null, 0, 0)
        idle()
        assertEquals(app.packageName,
            PreferenceManager.getDefaultSharedPreferences(app).getString("picked_app", null))
        assertNull(activity.supportFragmentManager.findFragmentByTag("AppPickerDlgFragment"))
    }
}
