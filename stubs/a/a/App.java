// Stand-in for the ad SDK's App (not served by any registry). There is no ad server here:
// start reports at once that it has finished.
package a.a;

import android.app.Activity;

public class App {

    public static void start(Activity activity, String team, RequestListener listener) {
        listener.onFinish(0, "no ad server");
    }
}
