package com.mellaren.gpswidget

/** One satellite as the signal screen's bar chart and sky plot draw it; [snr] is its C/N0 in dB-Hz. */
class Satellite(val elevation: Float, val azimuth: Float, val hasEphemeris: Boolean, val hasAlmanac: Boolean,
                val snr: Float)
