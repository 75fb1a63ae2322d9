package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash-report SDK, which no registry here serves: there is no
 * report service, so a logged message goes to Android's log instead.
 */
public class Crashlytics {

    public static void log(int priority, String tag, String msg) {
        // This only writes to logcat. Crashlytics also keeps the message for the crash report.
        Log.println(priority, tag, msg);
    }
}
