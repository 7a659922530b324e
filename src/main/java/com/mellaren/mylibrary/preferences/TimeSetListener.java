/*
 * Each dialog calls just one of these methods, for a time, a string or int value, or a tone URI,
 * so its listener overrides only that one.
 */
package com.mellaren.mylibrary.preferences;

/** Told what a preference dialog's OK sets; each method does nothing unless overridden. */
public interface TimeSetListener {
    default void onTimeSet(String time) {}

    default void onValueSet(String value) {}

    default void onValueSet(int value) {}

    default void onToneSelected(String uri) {}
}
