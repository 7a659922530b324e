/*
 * Tests the satellite screen of MainActivity under Robolectric. setUp clears EventBus sticky
 * events so that a snapshot left by an earlier test cannot satisfy an assertion. It then grants
 * location, builds the activity and navigates to satfrag; tearDown destroys the activity. Each
 * test selects a tab and calls feed, which sends fixes and a three-satellite status through the
 * location manager's shadow. Counter replaces the Canvas to count drawn rects and circles, and the
 * heading is read from the sticky LocationSnapshot.
 */
package com.mellaren.gpswidget.sig

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.accuracy.AccuracySweepView
import com.mellaren.gpswidget.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder
import unnamed.LocationSnapshot
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SigFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Advances the main looper's clock by ms; the default of 0 runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        // The default bus is a process-wide singleton, so its sticky events outlive a single test.
        EventBus.getDefault().removeAllStickyEvents()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.get().navigateTo(R.id.satfrag)
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Looks the view up in the activity's current layout; an absent id gives null, and text() then
     * throws.
     */
    private fun <T : View> view(id: Int): T = controller.get().findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun selectTab(i: Int) = view<TabLayout>(R.id.tab_layout).getTabAt(i)!!.select()

    /**
     * Accuracy is 5 m, and time is 1000 ms after the epoch. elapsedRealtimeNanos is read when
     * location() is called, so each fix counts as fresh at the moment it is sent.
     */
    private fun location() = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 59.3293; longitude = 18.0686; accuracy = 5f; time = 1000
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** Two fixes 1 s apart (the tracker wants a recent one), then three satellites, one silent. */
    private fun feed() {
        shadowOf(lm).simulateLocation(location())
        idle(1000)
        shadowOf(lm).simulateLocation(location())
        // Robolectric's GnssStatusBuilder builds only up to API 29: the framework's builder here
        val status = GnssStatus.Builder()
        // svid 1 (35 dB-Hz) has ephemeris and is used in the fix; svid 2 (20 dB-Hz) is not used;
        // svid 3 has 0 dB-Hz. All sit at elevation 45, with azimuths of 90, 180 and 270.
        for ((svid, cn0) in listOf(1 to 35f, 2 to 20f, 3 to 0f))
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, cn0, 45f, 90f * svid, svid == 1, true, svid == 1,
                    false, 0f, false, 0f)
        shadowOf(lm).simulateGnssStatus(status.build())
        idle(1000)
    }

    /** Counts what a view draws: bars are rects, sky-plot satellites are circles. */
    private class Counter : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
        /**
         * Counters start at zero for each Counter; nothing is actually drawn to the bitmap.
         */
        var rects = 0
        var circles = 0
        /**
         * Only the RectF overload of drawRect and drawCircle are counted; calls through other
         * overloads leave the counts unchanged.
         */
        override fun drawRect(rect: RectF, paint: Paint) { rects++ }
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { circles++ }
    }

    /**
     * Draws the view once onto a fresh 100×100 Counter, whatever the view's own size.
     */
    private fun drawn(id: Int) = Counter().also { view<View>(id).draw(it) }

    @Test
    fun showsABarPerSatelliteWithSignalTheFixAndTheAccuracy() {
        feed()
        // Two bars for three satellites: the one with 0 dB-Hz draws none.
        assertEquals(2, drawn(R.id.bar_view).rects)
        assertEquals(app.getString(R.string.fix), text(R.id.signal_view))
        // 5 m on the 0..100 m dial of 240 degrees
        assertEquals(12f, view<AccuracySweepView>(R.id.sweep_view).sweep)
        // only the shown view gets data
        assertEquals("", text(R.id.lat_value))
    }

    @Test
    fun switchingTabsFeedsTheShownView() {
        // Tab 2 is the location view, so the bar view stays GONE and the location fields fill.
        selectTab(2)
        idle()
        feed()
        assertEquals(View.GONE, view<View>(R.id.bar_view).visibility)
        // format(1000L) uses the JVM's default time zone, so the expected time follows the same
        // zone the app formats in.
        assertEquals(listOf("59.329300", "18.068600", SimpleDateFormat("HH:mm:ss", Locale.US).format(1000L), "5 m"),
                listOf(R.id.lat_value, R.id.long_value, R.id.gps_time_value, R.id.accuracy_value).map { text(it) })
        // the sky plot turns the sensors on and with the heading
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).map { SensorBuilder.newBuilder().setType(it).build() }
        sensors.forEach { shadowOf(sm).addSensor(it) }
        // The sensors are added before tab 1 opens, so the sky plot finds them when it turns them
        // on.
        selectTab(1)
        idle()
        // lying flat, north to the left: a heading near 90
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[0], floatArrayOf(0f, 0f, 9.81f)).build())
        // Gravity lies only on z, so the device is flat, and the field's horizontal part points
        // along −x.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[1], floatArrayOf(-20f, 0f, -40f)).build())
        feed()
        assertEquals(2, drawn(R.id.az_view).circles)
        // The heading must be within 15 degrees of 90, and the sky plot is rotated by its
        // negative, to within 0.01.
        val heading = EventBus.getDefault().getStickyEvent(LocationSnapshot::class.java).azimuth.toFloat()
        assertEquals(90f, heading, 15f)
        assertEquals(-heading, view<View>(R.id.az_view).rotation, 0.01f)
    }

    @Test
    fun aRecreatedScreenShowsTheTabOfItsMode() {
        selectTab(2)
        // recreate destroys and rebuilds the activity, so tab 2 and the visible location view must
        // come back from the saved mode.
        controller.recreate()
        idle()
        assertEquals(2, view<TabLayout>(R.id.tab_layout).selectedTabPosition)
        assertEquals(View.VISIBLE, view<View>(R.id.loc_view).visibility)
        feed()
        assertEquals("59.329300", text(R.id.lat_value))
    }
}
