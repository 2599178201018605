// Stand-in for the ad SDK's RequestListener (not served by any registry).
package a.a;

public interface RequestListener {

    void onFinish(int status, String message);
}
