/*
 * Runs MainActivity once under Robolectric from a properties file and reports the screen it ends
 * on. The input file is loaded when the test class is constructed, so a missing file fails before
 * start runs. start keeps a fixed order: it grants the permission, registers the two sensors and
 * enables GPS before the activity is built. It then picks the screen, feeds two location fixes,
 * one reading per sensor and a satellite status, and lets the main looper run. Last, printTexts
 * walks the view tree for texts and the decor view is drawn to a PNG.
 */
package com.mellaren.gpswidget.run

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Properties

/**
 * The start command (README): opens the app the way a user does, from the launcher, with the
 * location permission granted and GPS on; the device's GPS fix, satellites and sensor readings come
 * from the input file (-Dinput=..., default run/start.properties) through Robolectric's shadows;
 * -Dscreen=... overrides its screen.
 * Prints what the screen shows and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * The path is resolved against the process's working directory, and the property is read only
     * once, at construction.
     */
    private val input = Properties().apply {
        File(System.getProperty("input") ?: "../run/start.properties").reader().use { load(it) }
    }

    /**
     * Parses a comma-separated property, so "0, 0, 9.81" gives [0.0, 0.0, 9.81]; a missing key or
     * a non-number throws.
     */
    private fun floats(key: String) = input.getProperty(key).split(',').map { it.trim().toFloat() }.toFloatArray()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Each sensor is paired with the property key that holds its reading, so the event loop
        // further down can send floats(key) to the matching sensor.
        val sensors = listOf(Sensor.TYPE_ACCELEROMETER to "accelerometer", Sensor.TYPE_MAGNETIC_FIELD to "magnetometer")
            .map { (type, key) -> ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) } to key }
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The permission, the sensors and the GPS provider are all in place before setup, so the
        // activity sees them as it starts.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // setup takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the work posted during creation before any navigation.
        looper.idle()
        // A -Dscreen system property wins over the file's screen key, which defaults to navfrag;
        // any value other than satfrag or faqs stays on the first screen.
        when (System.getProperty("screen") ?: input.getProperty("screen", "navfrag")) {
            "satfrag" -> activity.navigateTo(R.id.satfrag)
            "faqs" -> activity.navigateTo(R.id.faqs)
        }
        // Advances the looper's clock by one second, running every task that falls due in that
        // time.
        looper.idleFor(Duration.ofSeconds(1))

        // Sends the same fix twice, 500 ms of looper time apart, each stamped with the current
        // wall-clock time.
        for (i in 0..1) {
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = input.getProperty("latitude").toDouble()
                longitude = input.getProperty("longitude").toDouble()
                altitude = input.getProperty("altitude").toDouble()
                speed = input.getProperty("speed").toFloat()
                bearing = input.getProperty("bearing").toFloat()
                accuracy = input.getProperty("accuracy").toFloat()
                time = System.currentTimeMillis()
            })
            looper.idleFor(Duration.ofMillis(500))
        }
        for ((sensor, key) in sensors)
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floats(key)).build())
        // Uses the framework's GnssStatus.Builder; every satellite is GPS, has ephemeris and
        // almanac, is used in the fix, and has no carrier frequency or baseband C/N0.
        val status = GnssStatus.Builder()
        for (sat in input.getProperty("satellites").split(',')) {
            // Each entry is svid:cn0:elevation:azimuth, so "5:30:45:90" gives svid 5, C/N0 30,
            // elevation 45 and azimuth 90; fewer than four parts throws, and extra parts are
            // ignored.
            val (svid, cn0, elevation, azimuth) = sat.split(':').map { it.trim().toFloat() }
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, svid.toInt(), cn0, elevation, azimuth,
                true, true, true, false, 0f, false, 0f)
        }
        shadowOf(locationManager).sendGnssStatus(status.build())
        looper.idleFor(Duration.ofSeconds(1))
        // work off the main thread (the FAQ fetch) gets a moment of real time
        repeat(10) { Thread.sleep(100); looper.idle() }

        // With no support action bar this prints "Title: null".
        println("Title: ${activity.supportActionBar?.title}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        // The size comes from the layout pass done during setup; a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Defaults to target/start.png; the parent directory must already exist, or
        // FileOutputStream throws.
        val png = File(input.getProperty("png", "target/start.png"))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: ${png.absolutePath}")
        // Ends the lifecycle in the same order the system would.
        controller.pause().stop().destroy()
    }

    /**
     * Depth-first, in child order; a view that is not shown is skipped along with its whole
     * subtree. Each non-empty TextView is printed under its resource entry name, or under its
     * class name when it has no id.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
            println("  $name: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
