// Stand-in for the Facebook Audience Network AdSettings (not served by any registry).
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String hash) {
    }
}
