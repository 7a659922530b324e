/*
 * The single method through which a preference dialog, such as the app picker, hands back the
 * string it chose.
 */
package com.mellaren.gpswidget.status;

/** Told the value a preference dialog picked, to store it. */
public interface PrefValueCallback {
	void persistValue(String value);
}
