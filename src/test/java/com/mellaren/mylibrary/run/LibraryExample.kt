/*
 * Builds a small settings screen from a category header and three preference rows and prints each
 * row's title and summary. It then taps the number row, picks 15 in its dialog and prints the
 * stored value. As in the tests, the main looper is idled after each click, so the dialog fragment
 * is attached and the OK handler has run before the next step.
 */
package com.mellaren.mylibrary.run

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.mellaren.mylibrary.R
import com.mellaren.mylibrary.preferences.CategoryPrefView
import com.mellaren.mylibrary.preferences.CheckPrefView
import com.mellaren.mylibrary.preferences.IntListPrefView
import com.mellaren.mylibrary.preferences.NumberPrefView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The library's example (README): a settings screen of its rows under Robolectric. It taps the
 * "Refresh" row, answers its number dialog with 15 and prints what the row saved.
 * mvn -B -o test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {

    private fun attrs(vararg values: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Every row gets key, title, summary and the same icon, with any extra attributes after them.
     */
    private fun row(key: String, title: String, summary: String, vararg more: Pair<Int, String>) = attrs(
        R.attr.pref_key to key, R.attr.pref_title to title, R.attr.pref_summary to summary,
        R.attr.pref_icon to "@android:drawable/ic_menu_info_details", *more)

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sound = CheckPrefView(activity, row("example_sound", "Sound", "Beep on each fix", R.attr.pref_default_value to "true"))
        val mode = IntListPrefView(activity, row("example_step", "Step", "Metres between fixes",
            R.attr.pref_array_names to "@array/ml_example_names", R.attr.pref_array_values to "@array/ml_example_values",
            R.attr.pref_default_value to "5"))
        val refresh = NumberPrefView(activity, row("example_refresh", "Refresh", "Minutes between fixes",
            R.attr.pref_start_num to "1", R.attr.pref_end_num to "60", R.attr.pref_default_value to "5"))
        val screen = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The category header gets only a title and a text colour, no key.
            addView(CategoryPrefView(activity, attrs(R.attr.pref_title to "Tracking", R.attr.pref_text_color to "@color/brand_blue")))
            addView(sound); addView(mode); addView(refresh)
        }
        activity.setContentView(screen)
        // The rows are wired after setContentView has put them in the activity; the number row
        // uses bindViews rather than attach, as in LibraryTest.
        sound.attach(activity); mode.attach(activity); refresh.bindViews(activity)
        refresh.setMyPrefClickListener { println("clicked: $it") }

        for (i in 0 until screen.childCount) {
            val title = screen.getChildAt(i).findViewById<TextView>(R.id.ml_pref_title).text
            // findViewById gives null where a row has no summary view, and the Elvis operator then
            // prints an empty summary.
            val summary = screen.getChildAt(i).findViewById<TextView>(R.id.ml_pref_summary)?.text ?: ""
            println("row: $title  $summary")
        }
        refresh.findViewById<View>(R.id.ml_pref_layout).performClick()
        // Idling lets the fragment transaction commit, so the tag lookup below finds the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("NumberPrefDlgFragment") as DialogFragment
        val dialog = fragment.dialog as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.numpick1)!!.value = 15
        println("dialog: pick 15, OK")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // -1 is printed only if nothing was saved under the key.
        println("saved example_refresh = " + PreferenceManager.getDefaultSharedPreferences(activity).getInt("example_refresh", -1))
    }
}
