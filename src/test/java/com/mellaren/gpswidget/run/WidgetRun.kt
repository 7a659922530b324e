/*
 * Plays one widget session step by step and prints what the widget shows after each step. run
 * parses the fix accuracies and the widget size, then calls Device's steps in this order: place,
 * tap, pressStart, one fix per accuracy, and tap again. Device carries the state between steps:
 * the bound widget id, the single live GPSService controller, the growing fix time, and the start
 * screen that a tap opened. So place must come first, and pressStart needs an earlier tap that
 * opened a screen. Each step idles the main looper and then describes the widget through the
 * companion's shows. The companion also walks Compose semantics to read texts and click buttons.
 */
package com.mellaren.gpswidget.run

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mellaren.gpswidget.GPSService
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.widget.GPSWidget
import com.mellaren.gpswidget.widget.WidgetActivity
import com.mellaren.gpswidget.widget.WidgetConfigActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAppWidgetManager
import utils.ServiceState

/**
 * Starts the home-screen widget the way the home screen does, under Robolectric, and prints what
 * it shows at each step: place it (bind, then its configure screen), tap it, press Start on the
 * start screen, feed GPS fixes, tap it again. Robolectric plays the device: the location
 * permission, location on, the GPS fixes and the system's service calls.
 *
 * Fixes (accuracies in metres) come from -Dwidget.fixes=3,12,45 or from -Dwidget.fixes.file=PATH
 * (numbers separated by commas, spaces or lines); the widget's size in dp from -Dwidget.size=110x40.
 * Run: mvn -B -o test -Dtest=WidgetRun -Dsurefire.failIfNoSpecifiedTests=false -Drun.args="-Dwidget.fixes=3,12,45"
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRun {

    @Test
    fun run() {
        // Uses widget.fixes first and falls back to the file's text. The value is split on commas,
        // spaces, newlines and tabs, and blank pieces are dropped, so "3, 12\n45" gives [3.0,
        // 12.0, 45.0]. If neither property is set, the run stops with the error's message.
        val fixes = (System.getProperty("widget.fixes") ?: System.getProperty("widget.fixes.file")?.let { File(it).readText() }
            ?: error("give the fixes: -Drun.args=\"-Dwidget.fixes=3,12,45\" or -Drun.args=\"-Dwidget.fixes.file=PATH\""))
            .split(',', ' ', '\n', '\t').filter { it.isNotBlank() }.map { it.trim().toFloat() }
        // "110x40" gives width 110 and height 40; a value without an x yields a single number, and
        // the destructuring throws.
        val (width, height) = (System.getProperty("widget.size") ?: "110x40").split('x').map { it.trim().toInt() }
        // Device's init resets the statics and grants the permission, so it is built before any
        // step runs.
        val device = Device()

        println("place a ${width}x$height dp widget: ${device.place(width, height)}")
        println("tap: ${device.tap()}")
        println("the start screen: ${device.startScreen?.let { texts(it.window.decorView) }}")
        println("press Start: ${device.pressStart()}")
        for (accuracy in fixes) println("fix, accuracy $accuracy m: ${device.fix(accuracy)}")
        println("tap: ${device.tap()}")
    }

    /** The device and its home screen, as far as the widget meets them. */
    class Device {
        val app: Application = RuntimeEnvironment.getApplication()
        /**
         * The shadow keeps the view the host drew for each widget id; every shows call reads the
         * widget from here.
         */
        val widgets: ShadowAppWidgetManager = shadowOf(AppWidgetManager.getInstance(app))
        private val locations = app.getSystemService(LocationManager::class.java)
        /**
         * Stays 0 until place sets it, so calling shows before place looks up id 0.
         */
        private var widgetId = 0
        /**
         * Null while no service is alive. deliver creates the service on its first intent and
         * clears this field when the service stops itself, so a later intent goes to a new
         * instance.
         */
        private var service: ServiceController<GPSService>? = null
        /**
         * Milliseconds added to the clocks for each fix; it grows by 1000 per fix.
         */
        private var fixTime = 0L
        /**
         * Set only by a tap that opened an activity; pressStart reads it.
         */
        var startScreen: WidgetActivity? = null

        init {
            // a new process: what GPSWidget and the service keep in statics starts empty
            GPSWidget.companion.setAppWidgetManager(null)
            ServiceState.setRunning(false)
            // The permission and the location switch are set before any step, the way a device
            // that allows the widget would be.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(locations).setLocationEnabled(true)
        }

        /** The host binds a widget of this size and opens its configure screen, which draws it. */
        fun place(width: Int, height: Int): String {
            // The id is always 1. Min and max are equal, so the host reports one exact size.
            widgetId = 1
            widgets.setAllowedToBindAppWidgets(true)
            AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(widgetId, ComponentName(app, GPSWidget::class.java), Bundle().apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height)
            })
            // Opens the configure screen with the configure action and the widget id, as a host
            // does right after binding.
            Robolectric.buildActivity(WidgetConfigActivity::class.java,
                Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
            return shows()
        }

        /** A tap on the widget; the system then does what it was asked (open a screen, deliver to the service). */
        fun tap(): String {
            // Clicks the root view the host drew. Whatever the click sends ends up in the shadow
            // application's queues of started activities and services.
            widgets.getViewFor(widgetId).performClick()
            idle()
            // Each next… call takes one intent off its queue. A started activity takes precedence
            // over a started service.
            val started = shadowOf(app).nextStartedActivity
            val toService = shadowOf(app).nextStartedService
            return when {
                started != null -> {
                    // The start screen is built from the intent the click sent, so it receives
                    // that intent's extras; it is kept for pressStart.
                    startScreen = Robolectric.buildActivity(WidgetActivity::class.java, started).setup().get()
                    idle()
                    "opened ${started.component?.shortClassName}"
                }
                toService != null -> "sent ${toService.action} to the service; widget: ${deliver(toService)}"
                else -> "nothing opened; widget: ${shows()}"
            }
        }

        fun pressStart(): String {
            val screen = startScreen ?: return "no start screen"
            // Clicks the Compose node that holds the widget_start text; a missing node makes click
            // throw.
            click(screen.window.decorView, app.getString(R.string.widget_start))
            idle()
            // A started service is required. Any activity the press also started is reported by
            // its action.
            val intent = shadowOf(app).nextStartedService ?: return "no service started; widget: ${shows()}"
            val asked = shadowOf(app).nextStartedActivity?.let { "asked ${it.action}; " } ?: ""
            return "the start screen ${if (screen.isFinishing) "closed" else "stayed"}; $asked" +
                "started ${intent.action}; widget: ${deliver(intent)}"
        }

        /** One GPS fix with this accuracy, a second after the last. */
        fun fix(accuracy: Float): String {
            // The first fix is stamped 1000 ms ahead, the second 2000 ms, and so on, so
            // consecutive fixes are one second apart.
            fixTime += 1000
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // The coordinates never change; only the accuracy varies from fix to fix.
                latitude = 59.33; longitude = 18.07; this.accuracy = accuracy
                time = System.currentTimeMillis() + fixTime
                // Elapsed realtime gets the same offset as the wall time, converted to
                // nanoseconds.
                elapsedRealtimeNanos = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime() + fixTime)
            })
            return settle()
        }

        /** The system delivers [intent] to GPSService, creating it first, and destroys it once it stops itself. */
        private fun deliver(intent: Intent): String {
            // Reuses the live controller; otherwise it builds and creates a new service carrying
            // this intent.
            val controller = service ?: Robolectric.buildService(GPSService::class.java, intent).create().also { service = it }
            // withIntent sets the intent that startCommand delivers; each delivery passes flags 0
            // and start id 1.
            controller.withIntent(intent).startCommand(0, 1)
            // When the service has called stopSelf, it is destroyed here the way the system would,
            // and the field is cleared.
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                service = null
            }
            return settle()
        }

        /** What the widget shows once the service's updates (made on its own thread) have landed. */
        private fun settle(): String {
            // Twenty rounds of idling and 25 ms sleeps, about half a second of real time. This
            // lets updates posted from the service's thread reach the main looper and run.
            repeat(20) {
                idle()
                Thread.sleep(25)
            }
            return shows()
        }

        /**
         * Runs only the main-looper tasks that are already due; the looper's clock does not move.
         */
        private fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * "nothing drawn" means the host has no view for the id, as is the case before place or
         * before the configure screen has drawn.
         */
        fun shows(): String = widgets.getViewFor(widgetId)?.let { shows(it) } ?: "nothing drawn"
    }

    companion object {
        /** What a widget's view shows: its layout, card, icon and bar. */
        fun shows(view: View): String {
            val bar = view.findViewById<ProgressBar>(R.id.accuracy_progress)
            val level = when {
                bar.visibility != View.VISIBLE -> "bar hidden"
                bar.isIndeterminate -> "bar searching"
                else -> "bar ${bar.progress}/${bar.max}"
            }
            return "${view.tag}, ${colour(view.background)}, ${colour(view.findViewById<ImageView>(R.id.accuracy_icon).drawable)}, $level"
        }

        /**
         * Reads the solid colour of a GradientDrawable, which is null for any other drawable. It
         * names the colour by comparing it with the four colour resources, resolved at call time;
         * an unmatched colour prints as "colour <int>".
         */
        private fun colour(drawable: Drawable?): String {
            val colour = (drawable as? GradientDrawable)?.color?.defaultColor
            return mapOf(R.color.widget_card_light to "light card", R.color.widget_card_dark to "dark card",
                R.color.widget_accuracy_idle to "idle icon", R.color.widget_accuracy_active to "active icon")
                .entries.firstOrNull { RuntimeEnvironment.getApplication().getColor(it.key) == colour }?.value ?: "colour $colour"
        }

        /**
         * Depth-first search for the first view that implements ViewRootForTest. When there is
         * none, allNodes is empty, so texts gives "" and click throws.
         */
        private fun composeRoot(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
            else -> null
        }

        /**
         * Pre-order: each node comes before its children, so texts come out in tree order.
         */
        private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

        private fun allNodes(root: View) = composeRoot(root)?.let { nodes(it.semanticsOwner.rootSemanticsNode) } ?: emptyList()

        /** The texts on a Compose screen, in order. */
        fun texts(root: View): String = allNodes(root)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.joinToString(" | ") { it.text }

        /** Clicks the clickable Compose node that holds [text]. */
        fun click(root: View, text: String) {
            // Takes the first node, in pre-order, that has OnClick and whose subtree contains an
            // exactly equal text. An enclosing clickable node that contains the text is therefore
            // chosen before the button itself.
            val node = allNodes(root).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    nodes(node).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            } ?: error("no clickable \"$text\"")
            // A null action makes !! throw.
            node.config[SemanticsActions.OnClick].action!!.invoke()
        }
    }
}
