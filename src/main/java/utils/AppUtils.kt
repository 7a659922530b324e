/*
 * Gives Java and Kotlin the same static entry points: @JvmStatic lets Java call
 * AppUtils.isLocationEnabled(context) without INSTANCE. Every check asks the system afresh on each
 * call and caches nothing, so a new grant or a settings change shows on the next call.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.preference.PreferenceManager
import com.mellaren.gpswidget.LocationUtils

/** Preferences, permissions and location settings for the widget and its screens. */
object AppUtils {

    /** The default preferences, where the settings screens write. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = LocationUtils.checkLocationPermission(context)

    /**
     * Reports the device-wide location switch, not whether GPS in particular is enabled.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
