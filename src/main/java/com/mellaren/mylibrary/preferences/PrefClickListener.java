/*
 * Callback given the clicked row's key, so one listener can serve many preference rows.
 */
package com.mellaren.mylibrary.preferences;

/** Told when a preference row is clicked. */
public interface PrefClickListener {
    void onPrefClicked(String key);
}
