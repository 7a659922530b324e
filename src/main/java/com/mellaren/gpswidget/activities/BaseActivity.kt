/*
 * Sets up the frame shared by the app's activities and offers hooks for subclasses:
 * onMenuItemSelected for the drawer and navigateTo for the bottom bar. onCreate must run before
 * the other methods, because drawer and every looked-up view come from the layout it sets. The
 * widget screen is swapped in by direct fragment transactions on R.id.main. The compass and signal
 * holders map to R.id.navfrag and R.id.satfrag and call navigateTo again, where only an override
 * can act on them.
 */
package com.mellaren.gpswidget.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.mellaren.gpswidget.LocationUtils
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.ka.KAFragment

/**
 * The activity frame: toolbar (the support action bar), the drawer menu, the screen container
 * R.id.main with the overlay shown while no screen is active, and the bottom bar's navigation.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * lateinit and set in onCreate; calling closeDrawerIfOpen before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawer: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawer = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close)
        drawer.addDrawerListener(toggle)
        // Makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener { onMenuItemSelected(it) }
    }

    /** A drawer item was chosen. */
    open fun onMenuItemSelected(item: MenuItem): Boolean {
        closeDrawerIfOpen()
        return true
    }

    /** The bottom bar's holders lead to the screens. */
    open fun navigateTo(id: Int) {
        when (id) {
            // Dispatches again through navigateTo so an override sees the destination id; in this
            // class that id matches no branch, so nothing happens.
            R.id.compass_holder -> navigateTo(R.id.navfrag)
            R.id.signal_holder -> navigateTo(R.id.satfrag)
            R.id.widget_holder -> {
                val fm = supportFragmentManager
                // Removes whatever screen R.id.main holds first, so only one fragment is there.
                // commitAllowingStateLoss lets this run even after state is saved, but the change
                // can then be lost if the activity is restored.
                fm.findFragmentById(R.id.main)?.let { fm.beginTransaction().remove(it).setTransition(0).commitAllowingStateLoss() }
                // Tagged through getDestinationState with the same tag that ViewUtils.setupView
                // compares against.
                fm.beginTransaction().add(R.id.main, KAFragment(), LocationUtils.getDestinationState(R.id.widget_holder))
                        .setTransition(0).commitAllowingStateLoss()
            }
        }
    }

    /** True when a drawer was open and is now closing. */
    fun closeDrawerIfOpen(): Boolean {
        // Only the drawer on the start side is checked.
        if (!drawer.isDrawerOpen(GravityCompat.START)) return false
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /** A snackbar in the current screen's root (its CoordinatorLayout moves the screen above it). */
    fun makeSnackbar(msg: String, duration: Int): Snackbar {
        // Falls back to the container itself when it holds no fragment or that fragment has no
        // view yet.
        val anchor = supportFragmentManager.findFragmentById(R.id.main)?.view ?: findViewById(R.id.main)
        return Snackbar.make(anchor, msg, duration)
    }

    fun saveString(context: Context, key: String, value: String) {
        // apply writes in the background and reports no failure.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
    }

    /** A screen is shown in R.id.main: the overlay that stands in for it goes. */
    fun setFragmentActive(active: Boolean) {
        // The overlay is the inverse: active true hides it and false shows it.
        setOverlayVisible(!active)
    }

    fun setOverlayVisible(visible: Boolean) {
        findViewById<View>(R.id.overlay).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
