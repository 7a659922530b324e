/*
 * Both kinds of update travel through one LiveData. Motion carries formatted text plus the raw
 * latitude and longitude; Heading carries the angle and its label.
 */
package com.mellaren.gpswidget.comp

/** One update of the compass screen, formatted for display. */
sealed class CompassState {
    class Motion(val speed: String, val speedLabel: String, val course: String, val altitude: String,
                 val altitudeLabel: String, val latitude: Double, val longitude: Double) : CompassState()

    /** [degrees] clockwise from north, 0 to 360. */
    class Heading(val degrees: Float, val headingText: String) : CompassState()
}
