// Stand-in for the ad SDK's AdsListener (not served by any registry).
package a.a;

public interface AdsListener {

    void onLoaded(String type);

    void onError(String type, String message);

    void onDismissed(String type);
}
