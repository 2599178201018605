/*
 * Writes every message at debug level under one fixed tag.
 */
package com.lordavia.a.a;

import android.util.Log;

/**
 * Debug log.
 */
public class DebugLog {

    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
