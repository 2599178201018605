/*
 * The name look-ups call Resources.getIdentifier against this app's own package, which returns 0
 * when no resource has that name and type. The pro-app helpers form a chain: getMetaDataInManifest
 * reads the package name, changerStringtoPackage trims it and Common.checkInstalled asks the
 * package manager, while launchToMaketAppPro, which Common.goToMarket calls, opens a package's
 * store page.
 */
package com.modder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.app.more.Common;

/**
 * Resource look-ups by name, and the pro app named in the manifest's application meta-data.
 */
public class ModUtils {

    /**
     * Meta-data key under the application element whose string value is the pro app's package
     * name.
     */
    private static final String META_PRO_APP = "pro_app_package";

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Drawable getDrawableByName(Context context, String name) {
        return context.getResources().getDrawable(getIdDrawable(context, name));
    }

    /**
     * The empty string comes back only when the package manager cannot find this app's own
     * package.
     */
    public static String getMetaDataInManifest(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(META_PRO_APP);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Removes every character outside 7-bit ASCII, so "Café" becomes "Caf".
     */
    public static String changerStringtoAsIItoString(String s) {
        return s.replaceAll("[^\\x00-\\x7F]", "");
    }

    public static String changerStringtoPackage(String s) {
        return s.trim();
    }

    public static boolean isPackageInstalled(Context context) {
        return Common.checkInstalled(changerStringtoPackage(getMetaDataInManifest(context)), context);
    }

    /**
     * The market: link goes to an installed store app; when no activity handles it, the store's
     * web page opens instead.
     */
    public static void launchToMaketAppPro(Context context, String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
