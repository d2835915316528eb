/*
 * Writes messages to the Android log under one fixed tag. The verbose, debug, info and error
 * levels print only while the DEBUG constant is true.
 */
package com.torreto.lexue.parent.util;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = true;
    private static final String LOG_TAG = "LeXueV2";

    public static void verbose(String logMsg) {
        if (DEBUG) {
            Log.v(LOG_TAG, logMsg);
        }
    }

    public static void debug(String logMsg) {
        if (DEBUG) {
            Log.d(LOG_TAG, logMsg);
        }
    }

    public static void info(String logMsg) {
        if (DEBUG) {
            Log.i(LOG_TAG, logMsg);
        }
    }

    /**
     * Unlike the other levels, warnings are logged without checking DEBUG.
     */
    public static void warn(String logMsg){
        Log.w(LOG_TAG, logMsg);
    }

    public static void error(String logMsg) {
        if (DEBUG) {
            Log.e(LOG_TAG, logMsg);
        }
    }
}
