package com.mellaren.mylibrary

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default shared preferences. */
val Context.getPrefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)
