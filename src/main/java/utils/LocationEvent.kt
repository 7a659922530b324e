package utils

/** What the widget shows of the GPS: the accuracy of the last fix in metres, negative while there is none. */
class LocationEvent(val accuracy: Float = -1f)
