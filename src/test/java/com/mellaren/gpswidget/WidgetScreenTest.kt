/*
 * Checks the widget screen's holders and the keep-alive service under Robolectric. The main looper
 * is paused, so each step idles it to run the fragment transactions and clicks it posted before
 * asserting.
 */
package com.mellaren.gpswidget

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.mellaren.gpswidget.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class WidgetScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so the activity and the service both find fine location granted.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun widgetTabOpensAndItsHoldersLeadToTheOtherScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // The fragment is looked up again on each call, because every navigation puts a new
        // fragment into R.id.main.
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main)!!
        // Idling after the click puts the screen it opens in place before the next assertion.
        fun click(holder: Int) { screen().requireView().findViewById<View>(holder)!!.performClick(); idle() }

        activity.navigateTo(R.id.widget_holder)
        idle()
        assertEquals(LocationUtils.getDestinationState(R.id.widget_holder), screen().tag)
        assertEquals(app.getString(R.string.gps_signal_widget), activity.supportActionBar!!.title)
        assertTrue(screen().requireView().findViewById<View>(R.id.widget_holder)!!.isSelected)
        click(R.id.compass_holder)
        assertEquals(LocationUtils.getNavFragState(), screen().tag)

        // The test returns to the widget screen first, because the compass click left it.
        activity.navigateTo(R.id.widget_holder)
        idle()
        click(R.id.signal_holder)
        assertEquals(LocationUtils.getDestinationState(R.id.satfrag), screen().tag)
        controller.pause().stop().destroy()
    }

    @Test
    fun keepAliveHoldsWakeLockNotificationAndGpsUntilStopped() {
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val start = Intent(app, KAService::class.java).setAction(app.getString(R.string.action_auto_start))
        // Runs onCreate, then onStartCommand with the auto-start intent, flags 0 and start id 1.
        val controller = Robolectric.buildService(KAService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        // This is the id passed to startForeground, and it finds the notification the service
        // posted.
        val id = shadowOf(service).lastForegroundNotificationId
        val notification = shadowOf(nm).getNotification(id)
        assertNotNull(notification)
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size)
        // tapping the notification sends the stop action
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isImmutable)
        assertEquals(app.getString(R.string.action_auto_stop), tap.savedIntent.action)

        // Delivers the stop intent the tap would send, with the next start id.
        service.onStartCommand(tap.savedIntent, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The shadow only records stopSelf; destroying through the controller runs onDestroy,
        // which must release the wake lock, cancel the notification and drop the GPS request.
        controller.destroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertNull(shadowOf(nm).getNotification(id))
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun stickyRestartWithoutIntentStops() {
        val controller = Robolectric.buildService(KAService::class.java).create()
        // A null intent is what the system passes when it restarts a sticky service.
        controller.get().onStartCommand(null, 0, 1)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
