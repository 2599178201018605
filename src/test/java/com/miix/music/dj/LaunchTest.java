/*
 * Three tests follow the start-up chain: the launcher activity shows a three-page intro on first
 * run, its OK button records that run and starts SplashActivity, and the splash starts the audio
 * list's MainActivity and finishes. The first-run value lives in SharedPreferencesUtil, so setting
 * it beforehand skips the intro. Screen.show renders a view tree as text that the assertions
 * search for view ids, quoted texts and drawable names in brackets.
 */
package com.miix.music.dj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.audio.update3dj.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cpp.smartapp.promote.intro3djmixer.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's intro, then the splash that opens the audio list. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's LAUNCHER activity as a device does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // The class is loaded by name so the test uses whatever activity the manifest marks as
        // launcher; setup() then runs it through resume with that intent.
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    static String screen(Activity activity) {
        String shown = Screen.show(activity.getWindow().getDecorView());
        System.out.println(shown);
        return shown;
    }

    @Test
    public void firstLaunchShowsTheIntroAndOkOpensTheSplash() throws Exception {
        Activity activity = launch();
        String shown = screen(activity);
        // Page one shows intro1, with cc1 on line_1 and cc2 on line_2, and no OK button yet.
        assertTrue(shown.contains("#imv_intro [intro1]"));
        assertTrue(shown.contains("#line_1 [cc1]") && shown.contains("#line_2 [cc2]"));
        assertFalse(shown.contains("#ok_intro"));

        View pager = activity.findViewById(R.id.vpg_intro);
        // A true swipe moves one page forward, and cc1 moves to the line of the new page.
        Screen.swipe(pager, true);
        shown = screen(activity);
        assertTrue(shown.contains("#imv_intro [intro2]") && shown.contains("#line_2 [cc1]"));
        assertFalse(shown.contains("#ok_intro"));
        Screen.swipe(pager, true);
        shown = screen(activity);
        assertTrue(shown.contains("#imv_intro [intro3]") && shown.contains("#line_3 [cc1]"));

        // OK shows only on the last page; it stores "1" as the first-run value, starts the splash
        // and finishes.
        Screen.find(pager, "#ok_intro").performClick();
        assertEquals("1", SharedPreferencesUtil.getStatust_activityfirst());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToTheSplash() throws Exception {
        // The same "1" that OK stores, so this launch skips the intro.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.setStatust_activityfirst("1");
        Activity activity = launch();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOpensTheAudioListAndFinishes() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
