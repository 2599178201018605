// Stand-in for the ad SDK's Utils (not served by any registry).
package com.build.gate;

public class Utils {

    public static String team = "";
}
