package com.lordavia.a.a;

import android.util.Log;

/**
 * Debug log.
 */
public class j {

    public static void a(String message) {
        Log.d("j", message);
    }
}
