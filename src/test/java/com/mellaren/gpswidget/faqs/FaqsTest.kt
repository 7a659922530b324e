/*
 * Checks the FAQ screen against a local HTTP server. startServer runs FaqServer once for the class
 * on a port the system picks and points the JVM's plain-HTTP proxy settings at it, so the app's
 * FAQ request reaches it. faqTexts polls because the fetch finishes off the main thread. One test
 * aims the proxy at a closed port, so tearDown restores the server's port after every test.
 */
package com.mellaren.gpswidget.faqs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.activities.FaqsActivity
import com.mellaren.gpswidget.activities.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ServerSocket
import java.nio.file.Path

/** The FAQ screen, fed by the FAQ server stand-in (stubs/faqserver) as the HTTP proxy. */
@RunWith(RobolectricTestRunner::class)
class FaqsTest {

    private var controller: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Puts the proxy back on the server after a test that moved it.
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    /** The texts of the FAQ list once the fetch has ended (the failure message if it failed). */
    private fun Activity.faqTexts(): List<String> {
        val list = findViewById<LinearLayout>(R.id.faqs_list)
        val failed = findViewById<TextView>(R.id.faqs_failed)
        // The loop runs at most 100 rounds of 50 ms, about five seconds, and each round idles the
        // main looper so a posted result is shown. The list passes one child only once entries are
        // added, because the failure view is already one of its children.
        for (i in 0 until 100) {
            if (list.childCount > 1 || failed.visibility == View.VISIBLE) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only visible children are kept, so the hidden failure view drops out after a success.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
                .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun drawerOpensTheFaqsFromTheServer() {
        // no location permission: the launcher shows no screen until one is chosen
        val activity = start(MainActivity::class.java)
        // Picks the drawer's FAQs item as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.faqs, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(QUESTION, ANSWER), activity.faqTexts().take(2))
        assertEquals("FAQs", activity.supportActionBar?.title)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.overlay).visibility)
    }

    @Test
    fun faqsActivityShowsTheFaqs() {
        val texts = start(FaqsActivity::class.java).faqTexts()
        assertEquals(6, texts.size)
        assertEquals(QUESTION, texts[0])
    }

    @Test
    fun unreachableServerShowsTheFailure() {
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens there
        // and the connection fails.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        val activity = start(FaqsActivity::class.java)
        assertEquals(listOf(activity.getString(R.string.faqs_failed)), activity.faqTexts())
    }

    private fun <T : Activity> start(cls: Class<T>): T {
        val c = Robolectric.buildActivity(cls).setup()
        controller = c
        shadowOf(Looper.getMainLooper()).idle()
        return c.get()
    }

    companion object {
        const val QUESTION = "Why does the app need the location permission?"
        const val ANSWER = "The compass corrects its heading for your position, and the signal screen shows the satellites your GPS receiver hears."
        /**
         * startServer sets it before any test runs, and stopServer stops it after the last.
         */
        lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // surefire runs in app/: the XML file is the stand-in's own
            server = FaqServer.start(0, Path.of("../stubs/faqserver/gsw_faqs.xml"))
            System.setProperty("http.proxyHost", "localhost")
            System.setProperty("http.proxyPort", server.address.port.toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop(0)
            // The properties are cleared so later test classes in the same JVM connect directly.
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }
}
