package com.mellaren.gpswidget

/**
 * Posted by the signal screen to [LocationWorker]: [state] 0 when a view is shown, 1 when the
 * screen goes; [headingWanted] whether that view needs the heading (the sky plot turns with it).
 */
class ViewEvent(val state: Int, val headingWanted: Boolean)
