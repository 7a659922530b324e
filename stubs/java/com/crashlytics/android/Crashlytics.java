package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service's client, which the registry does not serve: a caught
 * exception is written to the log instead of being sent.
 */
public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "caught exception", throwable);
    }
}
