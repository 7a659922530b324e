/*
 * A plain mutable holder with public fields; each field is zero or false until it is set.
 */
package com.mellaren.gpswidget;

/** One satellite as the sky plots (SatView, TestView) draw it. */
public class SatelliteInfo {
    public int prn;
    public float snr;
    public float elevation;
    public float azimuth;
    public boolean usedInFix;
    public boolean hasEphemeris;
}
