/*
 * Robolectric tests drive the library's preference rows and dialog fragments inside an
 * AppCompatActivity. They check what the rows write to the default SharedPreferences and what the
 * dialogs hand to their listeners. Rows are built from attribute sets made by attrs and tapped
 * through their ml_pref_layout child. The dialog a row opens is found by tag and confirmed with
 * its positive button, while dialog fragments tested alone are opened with an argument bundle
 * through open. Each show or click is followed by idling the main looper, so queued work such as
 * the fragment transaction that show commits has run before the next lookup.
 */
package com.mellaren.mylibrary

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.mellaren.gpswidget.ViewPagerBehaviour
import com.mellaren.mylibrary.base.TipsDlgFragment
import com.mellaren.mylibrary.misc.FrameLayoutBehaviour
import com.mellaren.mylibrary.misc.LinearLayoutBehaviour
import com.mellaren.mylibrary.misc.OffsetListener
import com.mellaren.mylibrary.misc.RelativeLayoutBehaviour
import com.mellaren.mylibrary.preferences.CheckPrefView
import com.mellaren.mylibrary.preferences.ClickPrefView
import com.mellaren.mylibrary.preferences.ColorPicker
import com.mellaren.mylibrary.preferences.ColorPrefDlgFragment
import com.mellaren.mylibrary.preferences.IPAddrPrefDlgFragment
import com.mellaren.mylibrary.preferences.IntListPrefView
import com.mellaren.mylibrary.preferences.LinkPrefView
import com.mellaren.mylibrary.preferences.NumberPrefView
import com.mellaren.mylibrary.preferences.TimePrefDlgFragment
import com.mellaren.mylibrary.preferences.TimeSetListener
import com.mellaren.mylibrary.preferences.TonePrefDlgFragment
import com.mellaren.mylibrary.preferences.TonePrefView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * JUnit creates one instance per test method, so each test gets its own activity; prefs are
     * that activity's default SharedPreferences, where the rows are expected to store their
     * values.
     */
    private val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(act)

    /**
     * Runs every task queued on the paused main looper; without it a dialog fragment just shown
     * would not be attached yet and findFragmentByTag would return null.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every row gets key, title "Title <key>", summary "Summary <key>" and an icon; more appends
     * attribute id to raw text pairs, so a default such as "true" reaches the row as text for it
     * to parse.
     */
    private fun attrs(key: String, vararg more: Pair<Int, String>) = Robolectric.buildAttributeSet().apply {
        addAttribute(R.attr.pref_key, key)
        addAttribute(R.attr.pref_title, "Title $key")
        addAttribute(R.attr.pref_summary, "Summary $key")
        addAttribute(R.attr.pref_icon, "@android:drawable/ic_dialog_info")
        more.forEach { addAttribute(it.first, it.second) }
    }.build()

    /**
     * Clicks the row's ml_pref_layout child, the view the rows are expected to listen on, then
     * idles so any dialog the click opens is in place.
     */
    private fun View.tap() { findViewById<View>(R.id.ml_pref_layout).performClick(); idle() }

    /**
     * Finds a dialog by the tag its row used; if no fragment has that tag, the cast throws and the
     * test fails.
     */
    private fun shown(tag: String) = act.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /**
     * Arguments are set before show, so they are in place when the dialog is created; no tag is
     * given, so callers keep the returned fragment instead of using shown.
     */
    private fun <T : DialogFragment> T.open(vararg args: Pair<String, Any?>): T = apply {
        arguments = bundleOf(*args); show(act.supportFragmentManager, null); idle()
    }

    /**
     * Presses the AlertDialog's positive button and idles; the cast fails if the fragment built
     * any other kind of dialog.
     */
    private fun DialogFragment.ok() { (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }

    @Test
    fun rowsReportClicksAndWriteTheirPreference() {
        val clicked = ArrayList<String>()
        // The default is true, and the assertion reads with default true, so it passes only once
        // the tap has stored false.
        val check = CheckPrefView(act, attrs("check", R.attr.pref_default_value to "true")).attach(act)
        val list = IntListPrefView(act, attrs("list", R.attr.pref_array_names to "@array/ml_example_names",
            R.attr.pref_array_values to "@array/ml_example_values", R.attr.pref_default_value to "5")).attach(act)
        // Range 1 to 60 with default 5; this row and the tone row are wired with bindViews, the
        // others with attach.
        val number = NumberPrefView(act, attrs("number", R.attr.pref_start_num to "1",
            R.attr.pref_end_num to "60", R.attr.pref_default_value to "5")).apply { bindViews(act) }
        val click = ClickPrefView(act, attrs("click")).apply { attach(act) }
        val link = LinkPrefView(act, attrs("link", R.attr.pref_url to "https://example.org/")).apply { attach(act) }
        val tone = TonePrefView(act, attrs("tone")).apply { bindViews(act) }
        check.setMyPrefClickListener { clicked += it }
        list.setMyPrefClickListener { clicked += it }
        number.setMyPrefClickListener { clicked += it }
        click.setMyPrefClickListener { clicked += it }
        link.setMyPrefClickListener { clicked += it }
        tone.setMyPrefClickListener { clicked += it }

        check.tap()
        assertEquals(false, prefs.getBoolean("check", true))

        // the list dialog opens at the stored value's index (5 -> 0) and hands back an index
        list.tap()
        val listView = shown("ListPreferenceDlgFragment").dialog!!.findViewById<ListView>(R.id.list1)
        assertEquals(0, listView.checkedItemPosition)
        // Position 1 is expected to map to the stored value 10 through pref_array_values.
        listView.setItemChecked(1, true)
        shown("ListPreferenceDlgFragment").ok()
        assertEquals(10, prefs.getInt("list", 0))

        number.tap()
        val picker = shown("NumberPrefDlgFragment").dialog!!.findViewById<NumberPicker>(R.id.numpick1)
        // Nothing is stored yet, so the picker opens at the default 5; 42 lies inside 1 to 60, and
        // OK is expected to store it as is.
        assertEquals(5, picker.value)
        picker.value = 42
        shown("NumberPrefDlgFragment").ok()
        assertEquals(42, prefs.getInt("number", 0))

        click.tap(); link.tap(); tone.tap()
        // Each of the six taps reports its row's key once, in tap order, including the rows that
        // also wrote a value.
        assertEquals(listOf("check", "list", "number", "click", "link", "tone"), clicked)
        // The intent started by the link tap carries pref_url as its data.
        assertEquals(Uri.parse("https://example.org/"), shadowOf(act).nextStartedActivity.data)
        // a required value missing fails at inflation
        assertThrows(RuntimeException::class.java) { ClickPrefView(act, Robolectric.buildAttributeSet().build()) }
    }

    /**
     * Fake media provider, registered below under MediaStore.AUTHORITY: query ignores its uri,
     * projection, selection and sort order and always returns the same three rows, of which Beep
     * (id 1) and Ding (id 3) have is_notification 1; the write methods change nothing.
     */
    class Tones : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id", "title", "is_notification")).apply {
                addRow(arrayOf(1, "Beep", 1)); addRow(arrayOf(2, "Song", 0)); addRow(arrayOf(3, "Ding", 1))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun dialogsHandTheirValueOn() {
        val got = ArrayList<String>()
        // Overrides only onTimeSet and onToneSelected, while the IP test overrides only
        // onValueSet, so the interface's members have default bodies.
        val listener = object : TimeSetListener {
            override fun onTimeSet(time: String) { got += time }
            override fun onToneSelected(uri: String) { got += uri }
        }
        // Opens at 07:05; changing only the minute to 9 should give "07:09" on OK, the hour
        // keeping its leading zero.
        val time = TimePrefDlgFragment().also { it.listener = listener }.open("pref_title" to "T", "time" to "07:05")
        time.dialog!!.findViewById<TimePicker>(R.id.timepick).minute = 9
        time.ok()

        // only notification sounds are listed; OK hands on the checked one's content URI
        Robolectric.setupContentProvider(Tones::class.java, MediaStore.AUTHORITY)
        // Opened with an empty argument bundle; this fragment takes its listener through
        // setListener rather than a property.
        val tone = TonePrefDlgFragment().also { it.setListener(listener) }.open()
        val tones = tone.dialog!!.findViewById<ListView>(R.id.list1)
        assertEquals(2, tones.adapter.count)
        // The two listed rows are Beep and Ding in cursor order, so position 1 is Ding with id 3,
        // which gives the URI ending in /3 below.
        tones.setItemChecked(1, true)
        tone.ok()
        // Both callbacks add to one list, so the order shows the time was handed on before the
        // tone.
        assertEquals(listOf("07:09", "${MediaStore.Audio.Media.INTERNAL_CONTENT_URI}/3"), got)
    }

    @Test
    fun tipsAreListedAndNoTipsCloseTheDialog() {
        // One tip, with a drawable id, a header and a message, is passed as JSON text under
        // tips_object and gives one list row.
        val tips = TipsDlgFragment().open("tips_object" to """{"tips_list":[{"res":${android.R.drawable.ic_dialog_info},"hdr":"Hint","msg":"Tap"}]}""")
        assertEquals(1, tips.dialog!!.findViewById<ListView>(R.id.ml_tips_list).adapter.count)
        // An empty tips_list leaves the fragment not added after idling: it closes instead of
        // showing an empty list.
        val none = TipsDlgFragment().open("tips_object" to """{"tips_list":[]}""")
        assertEquals(false, none.isAdded)
    }

    @Test
    fun colourPickerAndIpFieldKeepTheirRules() {
        var colour = 0
        // Starts from opaque red, 0xffff0000, passed through the bundle as an Int.
        val c = ColorPrefDlgFragment().also { it.listener = ColorPicker.OnColorChangedListener { colour = it } }
            .open("pref_title" to "C", "color" to 0xffff0000.toInt())
        // Laid out by hand to 400 by 400, so the touch below is mapped against known bounds.
        val picker = c.dialog!!.findViewById<ColorPicker>(R.id.idclrview).apply { layout(0, 0, 400, 400) }
        val hex = c.dialog!!.findViewById<EditText>(R.id.hexcode)
        // half way along the alpha strip (bottom 40 px, 320 px wide): alpha 127, the hue kept
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160f, 380f, 0))
        // The hex field shows alpha, red, green, blue as eight lowercase digits: 7f, then ff0000
        // unchanged.
        assertEquals("7fff0000", hex.text.toString())
        hex.setText("ff00ff00")
        hex.setText("zz") // not hex: the last colour stays
        // OK reports the last valid hex entry through the listener, not the rejected zz.
        c.ok()
        assertEquals(0xff00ff00.toInt(), colour)

        var ip: String? = null
        val f = IPAddrPrefDlgFragment().also { it.listener = object : TimeSetListener {
            override fun onValueSet(value: String) { ip = value } } }.open("pref_title" to "IP", "ip_addr" to "10.0.0.1")
        val field = f.dialog!!.findViewById<EditText>(R.id.ml_et_ipaddr)
        assertEquals("10.0.0.1", field.text.toString()) // the stored address is shown
        field.text.clear()
        // Appends one character at a time, so each key is handled as a separate edit, as typing
        // would be.
        fun type(keys: String) = keys.forEach { field.text.append(it) }
        type("2565") // 256 is refused; 255 gets its dot
        assertEquals("255.", field.text.toString())
        type("350") // two digits from 3 up, or a lone 0, end a part
        assertEquals("255.35.0.", field.text.toString())
        // AlertDialog buttons dismiss the dialog after a click, so onClick is called directly and
        // the field stays open for the fourth part.
        f.onClick(f.dialog!!, DialogInterface.BUTTON_POSITIVE) // three parts: nothing reported
        assertNull(ip)
        type("7")
        f.ok()
        assertEquals("255.35.0.7", ip)
    }

    @Test
    fun behavioursReportTheSnackbarOffset() {
        val offsets = ArrayList<Float>()
        // OffsetListener takes a lambda, receiving one Float per report.
        val listener = OffsetListener { offsets += it }
        val parent = CoordinatorLayout(act)
        // The dependency is laid out 150 px tall with no translation; each behaviour is expected
        // to report -150, its height negated, and removal 0.
        val bar = View(act).apply { layout(0, 0, 100, 150) }
        FrameLayoutBehaviour(listener).onDependentViewChanged(parent, FrameLayout(act), bar)
        LinearLayoutBehaviour(listener).onDependentViewChanged(parent, LinearLayout(act), bar)
        RelativeLayoutBehaviour(listener).onDependentViewChanged(parent, RelativeLayout(act), bar)
        ViewPagerBehaviour(listener).onDependentViewChanged(parent, ViewPager(act), bar)
        FrameLayoutBehaviour(listener).onDependentViewRemoved(parent, FrameLayout(act), bar)
        assertEquals(listOf(-150f, -150f, -150f, -150f, 0f), offsets)
    }
}
