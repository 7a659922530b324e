/*
 * Hosts a headless main fragment, swaps content fragments in and out of the R.id.main container,
 * and only opens the location screens after a GPS and permission check. On resume it either opens
 * location settings, starts a LocationWorker, or shows a snackbar that links to app settings. On
 * pause it posts a stop event over EventBus if the worker is running. Permission requests go
 * through ensurePermission and requestPermission, and may first show a rationale fragment whose
 * result returns via onFragmentResult. Once the location permission is granted,
 * navigateTo(R.id.navfrag) adds the destination fragment and saves its state string with
 * saveString.
 */
package com.mellaren.gpswidget.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.core.content.ContextCompat
import android.view.MenuItem
import android.view.View
import com.google.android.material.snackbar.Snackbar

import com.mellaren.gpswidget.LocationUtils
import com.mellaren.gpswidget.LocationWorker
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.ResultListener
import com.mellaren.mylibrary.LibConstants
import com.mellaren.mylibrary.PurchaseListener
import com.mellaren.mylibrary.base.PurchaseDlgFragment
import app.billing.BillingStandIn
import app.billing.premium.PremiumChecker
import com.crashlytics.android.Crashlytics
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity(), ResultListener, MainFragment.MainFragmentListener, PurchaseListener {

    /**
     * Found again by tag in onCreate, so a fragment restored after recreation is reused instead of
     * duplicated.
     */
    private var mainFragment: MainFragment? = null

    override fun onResume() {
        super.onResume()
        // Skipped while LocationUtils reports the worker running, so resuming does not start
        // another LocationWorker.
        if (!LocationUtils.isWorkerRunning) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS is off: send the user to the location settings
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Failure to open the settings screen is only printed, and nothing else happens on
                // this resume.
                try {
                    startActivity(intent)
                } catch (e: Exception) {e.printStackTrace()}
            }
            else if (LocationUtils.checkLocationPermission(this)) {
                LocationWorker(this).start()
            }
            else showSettingsSnackbar(getString(R.string.no_loc_perm))
        }
    }

    override fun onPause() {
        super.onPause()
        if (LocationUtils.isWorkerRunning) {
            // The stop request goes out as a StatusEvent on the default bus rather than as a
            // direct call; onResume starts the worker again once it is no longer reported running.
            EventBus.getDefault().post(LocationUtils.StatusEvent(LocationUtils.STOP_WORKER))
        }
    }

    override fun onFragmentEvent(tag: String?, b: Bundle?) {}

    /** Offers premium (in-app) or ads; the choice comes back in [onResult]. */
    fun showPremium() {
        PurchaseDlgFragment().show(supportFragmentManager, "purchase_dialog")
    }

    override fun onResult(status: Int) {
        // 3 = in-app chosen: buy premium; once bought, the menu drops its premium item
        if (status == 3 && BillingStandIn.purchase(PremiumChecker.PREMIUM_PRODUCT)) invalidateOptionsMenu()
    }

    override fun onFragmentResult(tag: String?, b: Bundle?) {
        // Reads back the permission and request code that requestPermission stored in the
        // rationale fragment's arguments. The system prompt appears only if both are present.
        if (tag == LocationUtils.getLocationRationaleTag()) {
            val permission = b?.getString(LibConstants.permissionKey)
            val requestCode = b?.getInt(LibConstants.requestCodeKey)
            if (permission != null && requestCode != null)
                ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes and empty result arrays are ignored. For each location entry, a
        // denial shows the settings snackbar and a grant opens the navigation fragment.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                requestCode == LibConstants.permissionRequestCode) {
            for (i in permissions.indices)
                if (permissions[i] == LocationUtils.locationPermission)
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        showSettingsSnackbar(getString(R.string.loc_rationale))
                    else navigateTo(R.id.navfrag)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        navigateTo(item.itemId)
        // Navigation runs first, and the base class still receives the item afterwards.
        return super.onMenuItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainFragment = supportFragmentManager.findFragmentByTag(LocationUtils.getMainFragTag()) as? MainFragment
        if (mainFragment == null) {
            val fragment = MainFragment()
            mainFragment = fragment
            // The fragment is added without a container and only when the tag lookup finds none.
            supportFragmentManager.beginTransaction().add(fragment, LocationUtils.getMainFragTag()).commit()
        }
        // Set on both a restored instance and a new one.
        mainFragment?.setListener(this)
    }

    override fun onBackPressed() {
        // If a drawer was open, closing it consumes the press. A nav-state fragment is removed
        // before the default back handling, any other tagged fragment is replaced by the nav
        // fragment, and with no fragment the default handling runs.
        if (!closeDrawerIfOpen()) {
            val frag = supportFragmentManager.findFragmentById(R.id.main)
            val state = frag?.tag
            if (state != null) {
                if (state == LocationUtils.getNavFragState()) {
                    supportFragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss()
                    // An IllegalStateException from the default handling is reported to
                    // Crashlytics instead of propagating.
                    try { super.onBackPressed() } catch (e: IllegalStateException) {
                        Crashlytics.logException(e)
                    }
                }
                else navigateTo(R.id.navfrag)
            }
            else super.onBackPressed()
        }
    }

    override fun onLocationPermissionCheck() {
        // Navigates only if the permission is already granted; otherwise navigation waits for
        // onRequestPermissionsResult.
        if (ensurePermission(LocationUtils.locationPermission, true)) navigateTo(R.id.navfrag)
    }

    /**
     * Returns true only when the permission is held; otherwise it starts a request with the shared
     * request code and returns false.
     */
    private fun ensurePermission(permission: String, rationale: Boolean): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermission(LibConstants.permissionRequestCode, permission, rationale)
            return false
        }
        return true
    }

    private fun requestPermission(requestCode: Int, permission: String, rationale: Boolean) {
        // The rationale shows only when the caller asks for it and the system says one is
        // warranted, for example after an earlier denial.
        if (rationale && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // explain first; the request is made once the rationale fragment reports back
            val rf = PermissionRationaleFragment()
            val b = Bundle()
            b.putString(LibConstants.permissionKey, permission)
            b.putInt(LibConstants.requestCodeKey, requestCode)
            rf.arguments = b
            rf.setListener(this)
            showFragment(rf, LocationUtils.getLocationRationaleTag())
        }
        else ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    private fun showFragment(frag: Fragment, tag: String) {
        // Allowing state loss lets the add proceed after state is saved, but the fragment may be
        // lost if the activity is then recreated.
        supportFragmentManager.beginTransaction().add(frag, tag).commitAllowingStateLoss()
    }

    private fun showSettingsSnackbar(msg: String) {
        // The action opens this app's system details page, where the permission can be granted;
        // launch failures are only printed.
        makeSnackbar(msg, Snackbar.LENGTH_SHORT).setAction("Settings", View.OnClickListener {
            try {
                startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + applicationContext.packageName)))
            } catch (e: Exception) {e.printStackTrace()}
        }).show()
    }

    override fun navigateTo(id: Int) {
        when (id) {
            R.id.navfrag, R.id.satfrag, R.id.faqs -> {
                var b: Bundle? = null
                // FAQs get a bundle with an XML address and a title. The two location screens get
                // no bundle, and without the permission they return early with a snackbar.
                if (id != R.id.navfrag && id != R.id.satfrag) {
                    b = Bundle()
                    b.putString("xmlurl", "http://app.example/android/gsw_faqs.xml")
                    b.putString("title", "FAQs")
                }
                else if (!LocationUtils.checkLocationPermission(this)) {
                    showSettingsSnackbar(getString(R.string.loc_rationale))
                    return
                }
                // The same string serves as the fragment tag that onBackPressed compares and as
                // the value saved under currentFragKey.
                val destFragState = LocationUtils.getDestinationState(id)
                val fm = supportFragmentManager
                // The current content fragment is removed in its own transaction before the new
                // one is added.
                fm.findFragmentById(R.id.main)?.let {fm.beginTransaction().remove(it).setTransition(FragmentTransaction.TRANSIT_NONE).commitAllowingStateLoss()}
                val f = Fragment.instantiate(this, LocationUtils.getDestinationFragClass(id), b)
                fm.beginTransaction().add(R.id.main, f, destFragState).setTransition(FragmentTransaction.TRANSIT_NONE).commitAllowingStateLoss()
                saveString(this, LibConstants.currentFragKey, destFragState)
            }
            else -> super.navigateTo(id)
        }
    }
}
