/*
 * Shows a color-choosing dialog that keeps a ColorPicker view, a hex EditText and a sample swatch
 * in step, with the title and starting ARGB color taken from the "pref_title" and "color"
 * arguments. Picker changes arrive in onColorChanged and update the text and swatch. Typed hex
 * arrives in onTextChanged and updates the picker and swatch. Both paths write the shared color
 * field, and only the OK button hands that value to listener.
 */
package com.mellaren.mylibrary.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.R

class ColorPrefDlgFragment : DialogFragment(), ColorPicker.OnColorChangedListener, TextWatcher,
    DialogInterface.OnClickListener {

    private lateinit var colorPicker: ColorPicker
    private lateinit var hexcode: EditText
    private lateinit var sample: ImageView

    /**
     * Receives the chosen color when OK is pressed; cancel leaves it uncalled.
     */
    var listener: ColorPicker.OnColorChangedListener? = null

    private var color: Int = 0

    override fun onStart() {
        super.onStart()
        adjustDialogSize()
    }

    override fun onColorChanged(newcolor: Int) {
        color = newcolor
        // The watcher is detached around setText so that writing the hex text does not re-enter
        // onTextChanged and push the same color back into the picker; for 0xFF00FF00 the text
        // becomes "ff00ff00".
        hexcode.removeTextChangedListener(this)
        hexcode.setText(
            Integer.toHexString(color)
        )
        sample.setBackgroundColor(color)
        hexcode.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity!!

        val alertDlg = AlertDialog.Builder(activity)
        val parms = arguments
        val title = parms!!.getString("pref_title")
        color = parms.getInt("color")
        alertDlg.setTitle(title)
        val view = View.inflate(activity, R.layout.ml_color_picker_dlg_layout, null)
        colorPicker = view.findViewById(R.id.idclrview) as ColorPicker
        hexcode = view.findViewById(R.id.hexcode) as EditText
        sample = view.findViewById(R.id.sample) as ImageView
        colorPicker.setlistener(this)
        colorPicker.setcolor(color)
        sample.setBackgroundColor(color)
        hexcode.setText(
            Integer.toHexString(color)
        )
        hexcode.addTextChangedListener(this)

        alertDlg.setView(view)
        alertDlg.setNegativeButton(android.R.string.cancel, this)
        alertDlg.setPositiveButton(android.R.string.ok, this)
        return alertDlg.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener?.onColorChanged(color)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // The text is parsed as a Long so that eight-digit values with the top bit set fit:
            // "ff00ff00" gives 4278255360, which toInt turns into 0xFF00FF00. Fewer digits leave
            // alpha at zero, so "ff" gives 0x000000FF. Empty or non-hex text throws, and color
            // keeps its last value.
            color = (java.lang.Long.parseLong(s.toString(), 16)).toInt()
            colorPicker.setcolor(color)
            sample.setBackgroundColor(color)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    private fun adjustDialogSize() {

        val activity = requireActivity()

        val dialog = dialog ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) return
        val window = dialog.window
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.resources.configuration.smallestScreenWidthDp >= 600) {
            val dialogDimension = ImageTools.getDefaultDisplaySize(activity).x * 0.7f
            val height = ImageTools.getDefaultDisplaySize(activity).y * 0.7f
            window!!.setLayout(dialogDimension.toInt(), height.toInt())
        }
    }

}
