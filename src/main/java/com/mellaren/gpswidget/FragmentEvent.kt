package com.mellaren.gpswidget

/**
 * Posted by the compass screen to [LocationWorker]: [state] 0 when it is shown, 1 when it goes;
 * [headingWanted] whether it needs the heading (the compass sensors).
 */
class FragmentEvent(val state: Int, val headingWanted: Boolean)
