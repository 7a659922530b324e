/*
 * Shows a dialog for editing a dotted IPv4-style address, seeded from the "pref_title" and
 * "ip_addr" arguments. On OK it reports the text to listener only when the text splits into four
 * dot-separated parts. Input passes through IPAddrFilter, which rejects any edit that would break
 * the dotted pattern or push a part above 255, and through IPAddrWatcher, which appends dots as
 * parts fill up. The watcher's appended dot also goes through the filter, so the two together stop
 * a fifth part from starting.
 */
package com.mellaren.mylibrary.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.R

class IPAddrPrefDlgFragment : DialogFragment(), DialogInterface.OnClickListener {

    private lateinit var et_ipaddr: EditText
    var listener: TimeSetListener? = null

    private var ipAddress: String = "0.0.0.0"

    override fun onStart() {
        super.onStart()
        adjustDialogSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity!!

        val alertDlg = AlertDialog.Builder(activity)
        val parms = arguments
        val title = parms!!.getString("pref_title")
        ipAddress = parms.getString("ip_addr", "0.0.0.0")
        alertDlg.setTitle(title)
        val view = View.inflate(activity, R.layout.ml_ipaddr_picker_dlg_layout, null)

        et_ipaddr = view.findViewById(R.id.ml_et_ipaddr) as EditText
        et_ipaddr.inputType = InputType.TYPE_CLASS_PHONE
        et_ipaddr.filters = arrayOf<InputFilter>(IPAddrFilter)
        et_ipaddr.addTextChangedListener(IPAddrWatcher())
        // The filter and watcher are attached before this call, so the seeded address is checked
        // by the filter and may get a dot appended, just like typed input.
        et_ipaddr.setText(ipAddress)

        alertDlg.setView(view)
        alertDlg.setNegativeButton(android.R.string.cancel, this)
        alertDlg.setPositiveButton(android.R.string.ok, this)
        return alertDlg.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ipAddress = et_ipaddr.editableText.toString()

            if (ipAddress.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.size == 4)
                listener?.onValueSet(ipAddress)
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

    private object IPAddrFilter : InputFilter {

        /**
         * Returns null to keep an insertion and "" to discard it; deletions, where end equals
         * start, are always kept. The check runs on the text as it would look after the edit, so
         * typing "6" after "25" builds "256", which is refused.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
            if (end > start) {
                val destTxt = dest.toString()
                val resultingTxt = destTxt.substring(0, dstart) +
                    source.subSequence(start, end) + destTxt.substring(dend)
                if (!resultingTxt.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?".toRegex())) {
                    return ""
                } else {
                    val segments = resultingTxt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (segment in segments) {
                        if (java.lang.Integer.parseInt(segment) > 255) {
                            return ""
                        }
                    }
                }
            }
            return null
        }
    }

    class IPAddrWatcher internal constructor() : TextWatcher {

        private var previousLength: Int = 0
        private var deleting: Boolean = false

        override fun afterTextChanged(s: Editable) {
            if (!deleting) {
                val text = s.toString()
                val last = text.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { it[it.size - 1] }
                // A dot is appended after three digits, a lone "0", or two digits starting with
                // 3–9, as in "35". On the fourth part, the filter rejects the appended dot.
                if (last.length == 3 || last.equals("0", ignoreCase = true) || last.length == 2 && Character.getNumericValue(last[0]) > 2) {
                    s.append('.')
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // With previousLength left at 0, deleting is true only when the change inserted
            // nothing (count 0), so a backspace does not get a dot re-appended by
            // afterTextChanged.
            deleting = previousLength >= count
        }
    }
}
