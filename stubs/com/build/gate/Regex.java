// Stand-in for the ad SDK's Regex (not served by any registry). No ad server here: no ad is
// shown, only logged as asked for, and the more-apps list is empty.
package com.build.gate;

import android.app.Activity;
import android.util.Log;

public class Regex {

    public static void loadAndShow(String type, Activity activity) {
        Log.i("Regex", "no ad to show: " + type);
    }

    public static String MoreApp(Activity activity) {
        return "[]";
    }
}
