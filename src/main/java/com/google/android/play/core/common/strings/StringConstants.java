/*
 * Holds a flat set of string values as public static fields with no methods, so other code reads
 * them by name. The fields are not final, so any caller can reassign one and every later reader
 * sees the new value. Since they are not compile-time constants, readers fetch each value at run
 * time instead of having it copied into their own code.
 */
package com.google.android.play.core.common.strings;

public class StringConstants {
    public static String manifestFlagCollectionKey = "gads:manifest_flag_collection:enabled";
    public static String sfixed64ListName = "SFIXED64_LIST";
    public static String inMeasureBlockName = "InMeasureBlock";
    /**
     * Starts and ends with a space, so it is meant to sit between two concatenated values, such as
     * a number before it and a status after it.
     */
    public static String jsEngineTimeoutMessage = " ms. JS engine session reference status(onEngLoadedTimeout) is ";
    public static String setKeyword = "set";
    public static String simulatorName = "simulator";
    public static String isEditableKeyword = "isEditable";
    public static String toStringErrorMessage = "Error forming toString output.";
    public static String optionalTag = "[O]";
    public static String indexKey = "index";
    public static String reversedRangeMessage = "Reversed range is not supported";
    public static String idKey = "id";
    public static String closedState = "closed";
    public static String zeroString = "0";
    public static String minSizeConstraintMessage = "Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.";
    /**
     * Matches an empty string or runs of digits split by commas; empty runs pass too, so "12,34"
     * and "1,,2" match while "1a" does not.
     */
    public static String commaSeparatedDigitsPattern = "^[0-9]*(,[0-9]*)*$";
    public static String detachWithoutCoordinatorMessage = "detach invoked on a node without a coordinator";
    /**
     * Written as a JVM method descriptor: no arguments and a float result.
     */
    public static String verticalChainWeightSignature = "getVerticalChainWeight()F";
    public static String remoteCallErrorMessage = "#007 Could not call remote method.";
    public static String thisParameterName = "<this>";
    public static String alarmsName = "Alarms";
    public static String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
    public static String terminatedState = "TERMINATED";
    /**
     * The %s slot takes one argument when passed through String.format.
     */
    public static String constraintsUnmetMessage = "Constraints unmet for WorkSpec %s";
    public static String priceKey = "price";
    public static String shortTagValue = "zze";
    public static String zeroflteDeviceName = "zeroflte";
    public static String activityKey = "activity";
    public static String offsetPrefix = "offset(";
    public static String oneString = "1";
    public static String scopedProviderRecursionMessage = "Scoped provider was invoked recursively returning different results: ";
    public static String paeoTimestampKey = "paeo_ts";
    public static String internalErrorPrefix = "Internal error: ";
    public static String pathUnavailableMessage = "Unable to obtain android.graphics.Path";
    public static String timeUsSeparator = ", timeUs=";
    public static String gioneeModelName = "GIONEE_GBL7360";
    public static String nativeVideoAraFlag = "gads:ara_for_native_video:enabled";
}
