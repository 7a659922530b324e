/*
 * An ArrayAdapter over tips that inflates ml_tip_item rows, or reuses a recycled one, and fills
 * each with its tip's drawable, header and message.
 */
package com.mellaren.mylibrary.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.mellaren.mylibrary.R

/** Shows each tip as its image, header and message. */
class TipsAdapter(context: Context, tips: ArrayList<TipItem>) : ArrayAdapter<TipItem>(context, R.layout.ml_tip_item, tips) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // All three fields are set on every call, so a recycled row shows nothing from its
        // previous tip. Inflating against parent without attaching lets the row's layout params
        // fit the list.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.ml_tip_item, parent, false)
        // The !! fails only if a null was put into the tips list.
        val tip = getItem(position)!!
        view.findViewById<ImageView>(R.id.ml_tip_icon).setImageResource(tip.res)
        view.findViewById<TextView>(R.id.ml_tip_hdr).text = tip.hdr
        view.findViewById<TextView>(R.id.ml_tip_msg).text = tip.msg
        return view
    }
}
