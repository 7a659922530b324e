/*
 * Turns the stored "app_dark_theme" int into AppCompat's default night mode, which applies across
 * the whole process. Any value other than 0 or 1, such as 5, falls into else and follows the
 * system.
 */
package com.mellaren.mylibrary

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

/** Applies the theme stored under "app_dark_theme": 0 light, 1 dark, else (default 2) the system's. */
fun applyTheme(activity: Activity) {
    AppCompatDelegate.setDefaultNightMode(
        when (PreferenceManager.getDefaultSharedPreferences(activity).getInt("app_dark_theme", 2)) {
            0 -> AppCompatDelegate.MODE_NIGHT_NO
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
