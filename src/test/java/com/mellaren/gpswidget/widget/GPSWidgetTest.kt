/*
 * Tests GPSWidget on the fake home screen from WidgetRun.Device. It compares the "layout tag,
 * card, icon, bar" strings that WidgetRun.shows builds. Building Device resets the widget's and
 * the service's statics and grants location, so each test starts like a new process; one test
 * later revokes the permission.
 */
package com.mellaren.gpswidget.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.run.WidgetRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.ServiceState

@RunWith(RobolectricTestRunner::class)
class GPSWidgetTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own Device.
     */
    private val device = WidgetRun.Device()

    /**
     * Min and max are equal, so the widget gets one exact size.
     */
    private fun size(width: Int, height: Int) = Bundle().apply {
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height)
    }

    @Test
    fun placingAWidgetDrawsTheLayoutForItsSize() {
        val widgets = device.widgets
        // createWidget draws right away with the given layout.
        val id = widgets.createWidget(GPSWidget::class.java, R.layout.widget_size_1)
        assertEquals("widget_size_1, light card, idle icon, bar hidden", WidgetRun.shows(widgets.getViewFor(id)))
        // a resize redraws; 2x2 cells are wide enough for size 2 only (its width is below widget_width3)
        for ((w, h, layout) in listOf(Triple(110, 110, "widget_size_2"), Triple(180, 110, "widget_size_3"), Triple(40, 40, "widget_size_1"))) {
            // Changing the options makes the provider redraw: 110×110 gives size 2, 180×110 size
            // 3, and 40×40 returns to size 1.
            AppWidgetManager.getInstance(device.app).updateAppWidgetOptions(id, size(w, h))
            assertEquals(layout, widgets.getViewFor(id).tag)
        }
        // a widget the host bound itself gets its first drawing from the configure screen
        widgets.setAllowedToBindAppWidgets(true)
        AppWidgetManager.getInstance(device.app).bindAppWidgetIdIfAllowed(7, ComponentName(device.app, GPSWidget::class.java), size(110, 40))
        // Binding alone draws nothing.
        assertNull(widgets.getViewFor(7))
        // The configure screen, given only the id extra, draws size 2 for 110×40.
        Robolectric.buildActivity(WidgetConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup()
        assertEquals("widget_size_2, light card, idle icon, bar hidden", WidgetRun.shows(widgets.getViewFor(7)))
    }

    @Test
    fun tapStartsTheServiceWhoseFixesFillTheBarAndTapStopsIt() {
        assertEquals("widget_size_2, light card, idle icon, bar hidden", device.place(110, 40))
        assertEquals("opened .widget.WidgetActivity", device.tap())
        assertTrue(device.pressStart().endsWith("widget: widget_size_2, light card, active icon, bar searching"))
        assertTrue(ServiceState.isRunning())
        // each fix's accuracy gives the bar's level, the better the fuller; boundaries take the better level
        for ((accuracy, level) in listOf(0.5f to 100, 5f to 80, 20f to 60, 35f to 40, 80f to 20, 300f to 10))
            assertEquals("widget_size_2, light card, active icon, bar $level/100", device.fix(accuracy))
        // The second tap sends the stop action; the service stops itself, so Device destroys it
        // and the widget returns to idle.
        assertEquals("sent com.mellaren.widget.action_widget_stop to the service; widget: " +
            "widget_size_2, light card, idle icon, bar hidden", device.tap())
        assertFalse(ServiceState.isRunning())
    }

    @Test
    fun tapWithoutPermissionShowsTheToast() {
        device.place(110, 40)
        // The permission is revoked only after placing, so the placement itself ran with the
        // permission.
        shadowOf(device.app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals("nothing opened; widget: widget_size_2, light card, idle icon, bar hidden", device.tap())
        assertEquals(device.app.getString(R.string.check_red_flag), ShadowToast.getTextOfLatestToast())
    }
}
