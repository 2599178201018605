// Stand-in for Flurry analytics (the served version lacks init(Context, String)): events go to
// the log only.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static void init(Context context, String apiKey) {
    }

    public static void logEvent(String event) {
        Log.i("FlurryAgent", event);
    }
}
