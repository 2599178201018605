/*
 * Decides on each call whether to show the upgrade dialog, using a show counter kept through
 * SharedPreferencesUtil. It also wraps the Flurry setup and event logging that the dialogs in this
 * package use. isShowDialogPremium starts Flurry before it checks the counter, so the trackEvent
 * calls that follow, including the ones from the dialog it opens, come after init. goToMaketAppPro
 * logs an event and then opens the store target taken from the manifest metadata.
 */
package com.elletor.proapp.premium.views;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.modder.ModUtils;

import cpp.smartapp.promote.intro3djmixer.SharedPreferencesUtil;

public class DialogConfig {

    /**
     * 检查是否显示全屏广告
     * @param mcontext
     */
    public static void isShowDialogPremium(Context mcontext) {
        // The instance is discarded, but SharedPreferencesUtil is constructed with the context
        // before any of its static getters or setters are used below.
        new SharedPreferencesUtil(mcontext);
        ModUtils.changerStringtoAsIItoString(ModUtils.getMetaDataInManifest(mcontext));
        startFlurry(mcontext);
        // When isPackageInstalled returns false, the counter cycles "0" to "1", then "1" to "2",
        // then "2" back to "0" while showing the dialog. Starting from "0", the dialog therefore
        // appears on every third call.
        if (ModUtils.isPackageInstalled(mcontext) == false) {
            Log.d("isShowDialogPremium", "0");

            if (SharedPreferencesUtil.getNumberCountShow().equals("0")) {
                SharedPreferencesUtil.setNumberCountShow("1");

                Log.d("getNumberCountShow", SharedPreferencesUtil.getNumberCountShow());
            } else if (SharedPreferencesUtil.getNumberCountShow().equals("2")) {
                SharedPreferencesUtil.setNumberCountShow("0");

                DialogPremium mDialogPremium = new DialogPremium(mcontext);
                mDialogPremium.show();
                DialogConfig.trackEvent("showDialogPremium");
                Log.d("getNumberCountShow1", SharedPreferencesUtil.getNumberCountShow());

            } else {

                // Any other stored value is parsed as an int and incremented; a non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                SharedPreferencesUtil.setNumberCountShow(
                        "" + (Integer.parseInt(SharedPreferencesUtil.getNumberCountShow()) + 1));
                Log.d("getNumberCountShow2", SharedPreferencesUtil.getNumberCountShow());
            }

        } else {
            Log.d("isShowDialogPremium", "1");

            // premium app installed: nothing to do
        }

    }

    /**
     * 开启Flurry调用
     * @param mContext
     */
    public static void startFlurry(Context mContext) {
        FlurryAgent.init(mContext, "YOUR_FLURRY_API_KEY");
    }

    /**
     * Track Event to Flurry
     * @param events
     */

    public static void trackEvent(String events) {
        FlurryAgent.logEvent(events);
    }

    /**
     * Logs the event first, then passes the package name derived from the manifest metadata to
     * ModUtils.launchToMaketAppPro.
     */
    public static void goToMaketAppPro(Context mContext) {
        DialogConfig.trackEvent("launchToMaketAppPro");
        ModUtils.launchToMaketAppPro(mContext,
                ModUtils.changerStringtoPackage(
                        ModUtils.getMetaDataInManifest(mContext)));
    }
}
