/*
 * Checks MainActivity's launch decisions: fine location granted, denied, denied then granted in
 * the settings, a rationale first, and GPS off, plus the back key. Permission and provider state
 * is set on the shadows before start, because setup() carries the activity from onCreate to
 * onResume at once. start keeps the controller so tearDown can take each activity down before the
 * next test.
 */
package com.mellaren.gpswidget.activities

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mellaren.gpswidget.LocationUtils
import com.mellaren.gpswidget.R
import com.mellaren.mylibrary.LibConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * It stays null until start runs, so tearDown's safe calls skip a test that failed before
     * launching.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the fragment transactions the launch posted, so the screen is in place when start
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when no fragment sits in R.id.main, as after a denial.
     */
    private fun MainActivity.screenTag() = supportFragmentManager.findFragmentById(R.id.main)?.tag

    /**
     * Finds the Material snackbar's message view; it is null when no snackbar is attached to the
     * window.
     */
    private fun MainActivity.snackbarText() =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun launcherShowsTheNavScreenWhenPermitted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        assertEquals(LocationUtils.getNavFragState(), activity.screenTag())
        assertTrue(LocationUtils.isWorkerRunning)
    }

    @Test
    fun deniedPermissionOffersTheSettings() {
        val activity = start()
        // Without the grant, the launch itself asks for fine location, and the shadow records that
        // request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Answers as the system would, refusing the permission under the request code the activity
        // used.
        activity.onRequestPermissionsResult(LibConstants.permissionRequestCode,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.loc_rationale), activity.snackbarText())
        assertNull(activity.screenTag())
    }

    @Test
    fun permissionGrantedInTheSettingsOpensTheNavScreenOnReturn() {
        val activity = start()
        activity.onRequestPermissionsResult(LibConstants.permissionRequestCode,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Pausing and stopping stand for leaving to the settings; the grant is made while the
        // activity is stopped, and restart then resume is the return.
        controller!!.pause().stop()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller!!.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocationUtils.getNavFragState(), activity.screenTag())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.overlay).visibility)
    }

    @Test
    fun rationaleOkRequestsThePermission() {
        // With a rationale due, the launch shows PermissionRationaleFragment first and requests
        // nothing until its OK is clicked.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val activity = start()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val rationale = activity.supportFragmentManager.findFragmentByTag(LocationUtils.getLocationRationaleTag())
                as PermissionRationaleFragment
        (rationale.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LibConstants.permissionRequestCode, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun gpsOffOpensTheLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With the GPS provider off, the launch sends the user to the location source settings
        // instead of starting the worker.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = start()
        // nextStartedActivity returns the intent of the next activity started and removes it from
        // the shadow's queue.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(!LocationUtils.isWorkerRunning)
    }

    @Test
    fun backReturnsToTheNavScreenThenLeaves() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        activity.navigateTo(R.id.satfrag)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocationUtils.getDestinationState(R.id.satfrag), activity.screenTag())
        // The first back pops the satfrag screen to the nav screen; the second has nothing to pop
        // and finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocationUtils.getNavFragState(), activity.screenTag())
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNotNull(activity)
    }
}
