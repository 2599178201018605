/*
 * Holds the Application in a static field once onCreate runs, so getInstance returns null before
 * then.
 */
package com.miix.music;

import android.app.Application;

public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
