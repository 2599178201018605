// Stand-in for the ad SDK's AdConfig (not served by any registry): keeps the ad listener.
package a.a;

public class AdConfig {

    static AdsListener listener;

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }
}
