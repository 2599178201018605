/*
 * Platform helpers: a package check, the store page through ModUtils, and the display width read
 * from system resources, so no Context is needed.
 */
package com.app.more;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.modder.ModUtils;

public class Common {

    public static boolean checkInstalled(String pkg, Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which is read as
        // not installed.
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToMarket(Context context, String pkg) {
        ModUtils.launchToMaketAppPro(context, pkg);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
