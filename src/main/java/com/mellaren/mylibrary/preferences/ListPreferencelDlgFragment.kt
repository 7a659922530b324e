/*
 * Shows a single-choice list dialog whose rows, title and starting row come from the
 * "pref_array_names", "pref_title" and "index" arguments. The ListView is built in onCreateDialog
 * and read again in onClick, where OK passes the checked row's position to listener. Only
 * setSelectionListener sets that listener, and cancel reports nothing.
 */
package com.mellaren.mylibrary.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.R

class ListPreferencelDlgFragment : DialogFragment(), DialogInterface.OnClickListener {

    private var listener: TimeSetListener? = null

    /** The rows' IntSelectionListener hears what OK reports through [TimeSetListener.onValueSet]. */
    fun setSelectionListener(listener: IntSelectionListener) {
        this.listener = object : TimeSetListener {
            override fun onValueSet(value: Int) = listener.onIntSelected(value)
        }
    }
    private lateinit var listView: ListView

    override fun onStart() {
        super.onStart()
        adjustDialogSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity!!

        val alertDlg = AlertDialog.Builder(activity)
        val parms = arguments
        val title = parms!!.getString("pref_title")
        val checked = parms.getInt("index")
        val array = parms.getStringArrayList("pref_array_names")!!
        alertDlg.setTitle(title)
        val view = View.inflate(activity, R.layout.ml_pref_listview, null)
        listView = view.findViewById(R.id.list1) as ListView
        // Single choice mode is what lets setItemChecked mark one row and lets checkedItemPosition
        // return it later.
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(
            activity,
            android.R.layout.simple_list_item_single_choice,
            android.R.id.text1,
            array.toList()
        )
        listView.itemsCanFocus = true
        listView.setItemChecked(checked, true)
        listView.dividerHeight = 0

        alertDlg.setView(view)
        alertDlg.setNegativeButton(android.R.string.cancel, this)
        alertDlg.setPositiveButton(android.R.string.ok, this)
        return alertDlg.create()
    }


    override fun onClick(dialog: DialogInterface, which: Int) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            val index = listView.checkedItemPosition
            // If OK is pressed with no row checked, the dialog closes without calling listener.
            if (index != ListView.INVALID_POSITION) {
                listener?.onValueSet(index)
            }
        }

    }

    private fun adjustDialogSize() {

        val activity = requireActivity()

        val dialog = dialog ?: return
        // Resizing happens only on SDK levels from HONEYCOMB_MR2 through JELLY_BEAN_MR1, on
        // screens at least 600dp at their narrowest; elsewhere the dialog keeps its default size.
        // Each side becomes 70% of ImageTools.getDefaultDisplaySize, so 1280 by 800 gives 896 by
        // 560.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) return
        val window = dialog.window
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.resources.configuration.smallestScreenWidthDp >= 600) {
            val dialogDimension = ImageTools.getDefaultDisplaySize(activity).x * 0.7f
            val height = ImageTools.getDefaultDisplaySize(activity).y * 0.7f
            window!!.setLayout(dialogDimension.toInt(), height.toInt())
        }
    }

}
