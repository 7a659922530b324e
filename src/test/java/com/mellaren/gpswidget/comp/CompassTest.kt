/*
 * Feeds the compass screen through Robolectric's location and sensor shadows and checks what it
 * shows. start grants fine location and registers an accelerometer and a magnetometer; feed then
 * sends a GPS fix, one reading from each sensor and a GNSS status. tearDown clears EventBus's
 * sticky events and resets the premium purchase in BillingStandIn, because both are static state
 * that would otherwise reach the next test.
 */
package com.mellaren.gpswidget.comp

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.billing.BillingStandIn
import app.billing.premium.PremiumChecker
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import kotlin.math.roundToInt

/** The compass screen fed through the location and sensor shadows, its menu and the premium offer. */
@RunWith(RobolectricTestRunner::class)
class CompassTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var controller: ActivityController<MainActivity>

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensors are added before the activity is built; without them getDefaultSensor
        // returns null and feed's !! throws.
        for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD))
            shadowOf(sm).addSensor(ShadowSensor.newInstance(type))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
        EventBus.getDefault().removeAllStickyEvents()
        BillingStandIn.setBoughtForTest(PremiumChecker.PREMIUM_PRODUCT, false)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    private fun MainActivity.clickMenu(id: Int) {
        // Runs the item's action as a tap would, without opening the overflow menu.
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /** A fix at 10 m/s on course 45 at 120 m, the device flat with magnetic north to its right. */
    private fun feed() {
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.0; longitude = 11.0; altitude = 120.0; speed = 10f; bearing = 45f
            time = System.currentTimeMillis()
        })
        idle()
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Gravity lies along +z only, so the device is flat and face up.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!).setValues(floatArrayOf(0f, 0f, 9.81f)).build())
        // The horizontal field points along +x, so magnetic north is to the device's right and its
        // top faces magnetic west, an azimuth of 270°.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!).setValues(floatArrayOf(30f, 0f, -40f)).build())
        // the tracker takes one satellite update per 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An empty status still counts as a satellite update, which is when the tracker builds the
        // snapshot the screen shows.
        shadowOf(lm).sendGnssStatus(GnssStatus.Builder().build())
        idle()
    }

    @Test
    fun compassShowsTheReadingsAndTheChosenUnits() {
        val activity = start()
        feed()
        // the device points west; the tracker adds the declination
        val declination = GeomagneticField(48f, 11f, 120f, System.currentTimeMillis()).declination
        assertEquals("${(270 + declination).roundToInt()}°", activity.text(R.id.value_heading))
        // 10 m/s × 3.6 = 36.0 km/h.
        assertEquals("36.0", activity.text(R.id.value_speed))
        assertEquals("km/h", activity.text(R.id.label_speed))
        assertEquals("45°", activity.text(R.id.value_course))
        assertEquals("120", activity.text(R.id.value_alt))
        assertEquals("m", activity.text(R.id.label_alt))
        assertEquals("48.00000° N  11.00000° E", activity.text(R.id.position_view))

        assertTrue(activity.menuItem(R.id.metric_system).isChecked)
        // Clicking the checked item unchecks it, which switches to imperial units and saves false
        // under metric_system_key.
        activity.clickMenu(R.id.metric_system)
        // 10 m/s ≈ 22.37 mph, shown as 22.4; 120 m ÷ 0.3048 ≈ 393.7 ft, shown as 394.
        assertEquals("22.4", activity.text(R.id.value_speed))
        assertEquals("mph", activity.text(R.id.label_speed))
        assertEquals("394", activity.text(R.id.value_alt))
        assertEquals("ft", activity.text(R.id.label_alt))
        assertFalse(prefs.getBoolean(app.getString(R.string.metric_system_key), true))

        activity.clickMenu(R.id.speed_knots)
        // 10 m/s ≈ 19.44 kn, shown as 19.4.
        assertEquals("19.4", activity.text(R.id.value_speed))
        assertEquals("kn", activity.text(R.id.label_speed))
        assertTrue(prefs.getBoolean(app.getString(R.string.nautical_system_key), false))
    }

    @Test
    fun savedUnitsAreShownOnStart() {
        // apply writes to disk in the background but updates the in-memory values at once, so the
        // activity reads them on start.
        prefs.edit().putBoolean(app.getString(R.string.metric_system_key), false)
                .putBoolean(app.getString(R.string.nautical_system_key), true).apply()
        val activity = start()
        feed()
        assertEquals("kn", activity.text(R.id.label_speed))
        assertEquals("ft", activity.text(R.id.label_alt))
        assertFalse(activity.menuItem(R.id.metric_system).isChecked)
        assertTrue(activity.menuItem(R.id.speed_knots).isChecked)
    }

    @Test
    fun magTriangleIsDrawnAnewAfterAResize() {
        val compass = start().findViewById<View>(R.id.iv_compass)
        // single() throws unless exactly one MagView sits beside the compass image.
        val mag = (compass.parent as ViewGroup).children.filterIsInstance<MagView>().single()
        val canvas = Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))
        // The view is laid out and drawn at 1000 px, then at 500 px, so the second draw has to
        // build its path for the new size.
        for (size in intArrayOf(1000, 500)) { mag.layout(0, 0, size, size); mag.draw(canvas) }
        val bounds = RectF().also { mag.path.computeBounds(it, true) }
        // The centre x of 250 is half the final 500 px width; computeBounds with exact set to true
        // measures the path's own points.
        assertEquals(RectF(235f, 10f, 265f, 30f), bounds)
    }

    @Test
    fun premiumPurchaseLeavesTheUserUnpaid() {
        val activity = start()
        assertTrue(activity.menuItem(R.id.menu_premium).isVisible)
        activity.clickMenu(R.id.menu_premium)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("purchase_dialog") as DialogFragment)
                .dialog as AlertDialog
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // OK stays disabled until the in-app product's frame is clicked.
        assertFalse(ok.isEnabled)
        dialog.findViewById<View>(R.id.frame_inapp)!!.performClick()
        ok.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // The dialog closes after OK, yet the app still reports no premium and keeps offering it.
        assertFalse(PremiumChecker.isPremium(activity))
        assertTrue(activity.menuItem(R.id.menu_premium).isVisible)
    }

    @Test
    fun premiumUserSeesNoPremiumItem() {
        // The purchase is set before start, so the menu is first built with premium already
        // bought.
        BillingStandIn.setBoughtForTest(PremiumChecker.PREMIUM_PRODUCT, true)
        val activity = start()
        assertFalse(activity.menuItem(R.id.menu_premium).isVisible)
    }
}
