/*
 * The tests build the intro MainActivity as host and drive the promotion code through its static
 * entry points: DialogConfig for the premium dialog, constructors for the exit dialog, and
 * Constant.initAds with showMoreAppDialog for the more-apps suggestion. Installed packages come
 * from the shadow package manager, store visits show up as the next started activity, and log
 * lines are found through ShadowLog. Constant.arrMoreApp and Constant.moreapp are static, so every
 * test starts them empty.
 */
package com.miix.music.dj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.more.Constant;
import com.app.more.SuggestProApp;
import com.elletor.proapp.premium.views.DialogConfig;
import com.elletor.proapp.premium.views.DialogExitNativeAds;
import com.elletor.proapp.premium.views.DialogPremium;
import com.elletor.proapp.premium.views.MoreAppsObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import cpp.smartapp.promote.intro3djmixer.MainActivity;
import cpp.smartapp.promote.intro3djmixer.SharedPreferencesUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The premium upsell, the exit dialog and the more-apps suggestion. */
@RunWith(RobolectricTestRunner.class)
public class PromoDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constant.arrMoreApp.clear();
        Constant.moreapp = "";
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package with the shadow package manager, so an installed check for it
        // succeeds.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The dialog's screen, once it is laid out. */
    private View screen(Dialog dialog) {
        // Runs posted main-thread work so the dialog's views are in place before they are read.
        shadowOf(getMainLooper()).idle();
        return dialog.getWindow().getDecorView();
    }

    private void assertStorePage(String pkg) {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A store visit must be a market: link carrying the package as its id.
        assertEquals("market://details?id=" + pkg, store.getDataString());
    }

    private boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void premiumDialogShowsOnEveryThirdCallAndUpgradeOpensTheStore() {
        // The show counter in SharedPreferencesUtil goes 1, 2, then wraps to 0, and only the
        // wrapping call shows the dialog.
        DialogConfig.isShowDialogPremium(activity);
        assertEquals("1", SharedPreferencesUtil.getNumberCountShow());
        DialogConfig.isShowDialogPremium(activity);
        assertEquals("2", SharedPreferencesUtil.getNumberCountShow());
        assertNull(ShadowDialog.getLatestDialog());
        DialogConfig.isShowDialogPremium(activity);
        assertEquals("0", SharedPreferencesUtil.getNumberCountShow());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogPremium && dialog.isShowing());
        String shown = Screen.show(screen(dialog));
        // Its screen carries the app title, an ad image, the pitch text and the cancel and upgrade
        // image buttons, and the showing is logged.
        assertTrue(shown.contains("\"DJ MuSiC\"") && shown.contains("[img_ads]") && shown.contains("\"MiX MuSiC And Create DJ"));
        assertTrue(shown.contains("ImageButton [cancel_to_upgrade]") && shown.contains("ImageButton [apply_to_upgrade]"));
        assertTrue(logged("FlurryAgent", "showDialogPremium"));

        // Upgrade opens the pro package's store page, closes the dialog and logs apply_to_pro.
        Screen.find(screen(dialog), "[apply_to_upgrade]").performClick();
        assertStorePage("com.miix.music.dj.pro");
        assertFalse(dialog.isShowing());
        assertTrue(logged("FlurryAgent", "apply_to_pro"));

        // A second premium dialog is shown directly, with a stock dialog theme, to check cancel:
        // it closes and starts nothing.
        dialog = new DialogPremium(activity, android.R.style.Theme_Dialog);
        dialog.show();
        Screen.find(screen(dialog), "[cancel_to_upgrade]").performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // goToMaketAppPro opens the same store page without any dialog.
        DialogConfig.goToMaketAppPro(activity);
        assertStorePage("com.miix.music.dj.pro");
    }

    @Test
    public void withTheProAppInstalledNoPremiumDialogShows() {
        install("com.miix.music.dj.pro");
        // With the pro app present, no call writes the counter key to the preferences file or
        // shows a dialog.
        for (int i = 0; i < 3; i++) {
            DialogConfig.isShowDialogPremium(activity);
        }
        assertFalse(activity.getSharedPreferences("SamsungMusicSharesPrefrencesUtil", 0).contains("number_count_show"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogShowsTheAppAndInstallOpensItsStorePage() {
        // MoreAppsObject here carries title, description, cover and icon drawable names, and the
        // package whose store page install opens.
        Dialog dialog = new DialogExitNativeAds(activity, new MoreAppsObject("Mixer", "Mix two songs", "intro1", "cc1", "com.other.mixer"));
        dialog.show();
        String shown = Screen.show(screen(dialog));
        assertTrue(shown.contains("#txt_title \"Mixer\"") && shown.contains("#txt_des \"Mix two songs\""));
        assertTrue(shown.contains("#imv_cover_app [intro1]") && shown.contains("#imv_icon [cc1]"));
        // Exit closes and starts nothing, so a fresh dialog is needed to test install.
        Screen.find(screen(dialog), "#btn_exit").performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = new DialogExitNativeAds(activity, new MoreAppsObject("Mixer", "Mix two songs", "intro1", "cc1", "com.other.mixer"));
        dialog.show();
        Screen.find(screen(dialog), "#btn_install").performClick();
        assertStorePage("com.other.mixer");
        assertFalse(dialog.isShowing());
    }

    private static String app(String pkg, String banner, String name) {
        // Builds one JSON object; with a null name the name key is left out and info reads "About
        // null", as for app("com.second", "", null).
        return "{\"package_name\": \"" + pkg + "\", \"info\": \"About " + name + "\", \"icon\": \"\", \"url\": \""
                + banner + "\"" + (name == null ? "" : ", \"name\": \"" + name + "\"") + "}";
    }

    @Test
    public void moreAppsSuggestsAnAppThatIsNotInstalled() throws Exception {
        File banner = new File(activity.getCacheDir(), "banner.png");
        // A real 40 by 20 PNG in the cache folder, whose path serves as the banner url.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(banner));
        Constant.moreapp = "[" + app("com.other.mixer", banner.getPath(), "Mixer") + "]";
        Constant.initAds(activity);
        Constant.showMoreAppDialog(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The suggestion is a floating SuggestProApp dialog naming the app and showing its info as
        // description.
        assertTrue(dialog instanceof SuggestProApp && dialog.isShowing() && dialog.getWindow().isFloating());
        String shown = Screen.show(screen(dialog));
        assertTrue(shown.contains("#txt_title \"Mixer\"") && shown.contains("#txt_des \"About Mixer\""));
        ImageView cover = (ImageView) Screen.find(screen(dialog), "#imv_cover_app");
        // The banner is not there at once, so this polls up to 200 times at 10 ms, about two
        // seconds, running posted work each time.
        for (int i = 0; i < 200 && cover.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(cover.getDrawable());

        // Install opens the store page; exit then closes the dialog.
        Screen.find(screen(dialog), "#btn_install").performClick();
        assertStorePage("com.other.mixer");
        Screen.find(screen(dialog), "#btn_exit").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEntryMissingAKeyEndsTheParseButKeepsTheEntriesBefore() {
        // The second entry lacks the name key, so parsing stops there and the complete third entry
        // is never added: one app remains.
        Constant.moreapp = "[" + app("com.first", "", "First") + "," + app("com.second", "", null) + ","
                + app("com.third", "", "Third") + "]";
        Constant.initAds(activity);
        assertEquals(1, Constant.arrMoreApp.size());
        assertEquals("com.first", Constant.arrMoreApp.get(0).getPkm());
    }

    @Test
    public void anInstalledPickOrAnEmptyListAsksForTheGiftAdInstead() {
        Constant.showMoreAppDialog(activity);
        // With nothing parsed, the gift ad is asked for instead, seen through this log line.
        assertTrue(logged("Regex", "no ad to show: loadAndShow_gift"));

        install("com.other.mixer");
        Constant.moreapp = "[" + app("com.other.mixer", "", "Mixer") + "]";
        Constant.initAds(activity);
        // Cleared so the next check sees only the log from this second call.
        ShadowLog.clear();
        Constant.showMoreAppDialog(activity);
        assertTrue(logged("Regex", "no ad to show: loadAndShow_gift"));
        // The only entry is installed, so it is not suggested and no dialog shows.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
