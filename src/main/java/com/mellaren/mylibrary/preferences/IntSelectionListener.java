/*
 * Callback through which a preference row gets an int back from the dialog it opened.
 */
package com.mellaren.mylibrary.preferences;

/** Told the int a row's dialog hands back. */
public interface IntSelectionListener {
    void onIntSelected(int selection);
}
