/*
 * Callback for a view that must move with a snackbar, called each time the offset changes.
 */
package com.mellaren.mylibrary.misc;

/** Told how far a snackbar pushes a view up (never positive). */
public interface OffsetListener {
    void onOffsetChanged(float offset);
}
