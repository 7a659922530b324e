/*
 * Maps a screen id to the name of a fragment class. Only R.id.faqsfrag is known; any other id
 * throws IllegalArgumentException.
 */
package com.mellaren.gpswidget

import com.mellaren.gpswidget.faqs.FaqsFragment

/** The fragment class that a screen id stands for, for `Fragment.instantiate`. */
object FragmentNames {
    @JvmStatic
    fun forId(id: Int): String = when (id) {
        R.id.faqsfrag -> FaqsFragment::class.java.name
        else -> throw IllegalArgumentException("No fragment for id $id")
    }
}
