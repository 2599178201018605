/*
 * Each test loads the media provider with five songs backed by empty files, opens MainActivity,
 * answers its storage permission request and then drives it by clicks and typed text. Results are
 * read through each tab's adapter (lv_audio for the Audio folder, lv_nhac for all songs), laid-out
 * rows, started intents, shadow dialogs, toasts and the provider's row count. Constant.currentDis
 * is static: 0 gives a pick mode that returns the tapped file, and 1, restored after every test,
 * gives rows that open a file dialog with share, video, ringtone and delete.
 */
package com.miix.music.dj;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dj.ListNhacAdapter;
import com.app.dj.Songs;
import com.app.more.Constant;
import com.example.audio.update3dj.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The audio list, as a person uses it. */
@RunWith(RobolectricTestRunner.class)
public class AudioListTest {

    /**
     * The DJ MuSiC/Audio folder on external storage; only songs directly inside it appear in
     * lv_audio.
     */
    private File audio;

    /**
     * Creates an empty file and inserts a matching provider row; duration is text in milliseconds
     * and date_modified sets the order of lv_audio.
     */
    private File song(File dir, String name, String duration, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name + ".mp3");
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("_data", file.getPath());
        values.put("duration", duration);
        values.put("artist", "Artist " + name);
        values.put("date_modified", modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // Binds MediaProvider to the media authority, so the app's MediaStore queries and deletes
        // reach its table.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        audio = new File(Environment.getExternalStorageDirectory(), "DJ MuSiC/Audio");
        // Rows get ids 1 to 5 in this order; 185000 ms is 3:05 and 3723000 ms is 1:02:03, Nested
        // sits in a subfolder, Elsewhere outside the folder, and Blip lasts half a second.
        song(audio, "Old", "185000", 1);
        song(audio, "New", "3723000", 2);
        song(new File(audio, "sub"), "Nested", "60000", 3);
        song(Environment.getExternalStorageDirectory(), "Elsewhere", "90000", 4);
        song(audio, "Blip", "500", 5);
    }

    private Activity open(int answer) {
        // setup() runs the lifecycle through resume; the permission answer is then delivered
        // directly with request code 200 rather than through a prompt.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{answer});
        // Runs whatever the result handler posted to the main thread before the test inspects the
        // screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Titles of the list shown in a tab. */
    private String titles(Activity activity, int list) {
        StringBuilder titles = new StringBuilder();
        // Reads the adapter's data rather than rows on screen, so it covers rows never laid out
        // and reflects an active search filter.
        for (Songs song : ((ListNhacAdapter) ((ListView) activity.findViewById(list)).getAdapter()).getListData()) {
            titles.append(song.getSongTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    /** Row i of a tab's list, laid out as shown. */
    private View row(Activity activity, int list, int i) {
        // getChildAt counts only laid-out rows from the first visible one, so the view tree is
        // settled first.
        Screen.settle(activity.getWindow().getDecorView());
        return ((ListView) activity.findViewById(list)).getChildAt(i);
    }

    private void type(Activity activity, String text) {
        // The search bar is opened first; the filter then reacts to setText alone, with no key
        // events.
        activity.findViewById(R.id.imv_search).performClick();
        ((EditText) activity.findViewById(R.id.edt_search_input)).setText(text);
    }

    private Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // currentDis is static, so a test that sets pick mode 0 would otherwise carry it into
        // later tests.
        Constant.currentDis = 1;
    }

    @Test
    public void grantedListsMyAudioNewestFirstAndAllSongs() throws Exception {
        // A sixth song with no duration; neither list shows it, nor Blip.
        song(audio, "No duration", null, 6);
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        // Durations show as hh:mm:ss from an hour up (01:02:03 for New) and mm:ss below (03:05 for
        // Old).
        String shown = Screen.show(activity.getWindow().getDecorView());
        assertTrue(shown.contains("#name_songs \"New\"") && shown.contains("#txv_artist \"Artist New\""));
        assertTrue(shown.contains("#txv_time \"01:02:03\"") && shown.contains("#txv_time \"03:05\""));
        // Only direct files of the folder, newest date_modified first: New (2) before Old (1).
        assertEquals("New Old", titles(activity, R.id.lv_audio));
        // The nested and outside files join, in the order of their ids and dates; Blip and No
        // duration stay out.
        assertEquals("Old New Nested Elsewhere", titles(activity, R.id.lv_nhac));
    }

    @Test
    public void deniedShowsTheToastAndNoLists() {
        Activity activity = open(PackageManager.PERMISSION_DENIED);
        // Denial shows this toast and inflates neither list, so both finds return null.
        assertEquals("You should accept permission to continue using application", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.lv_audio));
        assertNull(activity.findViewById(R.id.lv_nhac));
    }

    @Test
    public void tabsSwitchOnTapAndSwipe() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        ViewPager pager = activity.findViewById(R.id.vpg_audio_activity);
        // Tapping the local tab moves the pager to page 1 and swaps which underline is visible.
        activity.findViewById(R.id.rl_local).performClick();
        Screen.settle(pager.getRootView());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_local).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line_audios).getVisibility());
        assertTrue(Screen.show(pager).contains("#name_songs \"Elsewhere\""));

        // A false swipe moves back one page, to 0, with the underlines swapped again.
        Screen.swipe(pager, false);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_audios).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line_local).getVisibility());
    }

    @Test
    public void searchFiltersTheCurrentTabByTitleAndClearBringsAllBack() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        activity.findViewById(R.id.rl_local).performClick();
        // Case is ignored: nE matches New and Nested but not Old or Elsewhere, and only the
        // current tab is filtered, so lv_audio stays New Old.
        type(activity, "nE");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_postion_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search).getVisibility());
        assertEquals("New Nested", titles(activity, R.id.lv_nhac));
        assertEquals("New Old", titles(activity, R.id.lv_audio));

        // Clear restores the full list; back then closes the search bar and brings the toolbar and
        // tab strip back.
        activity.findViewById(R.id.imv_clear).performClick();
        assertEquals("Old New Nested Elsewhere", titles(activity, R.id.lv_nhac));
        activity.findViewById(R.id.imv_back_2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_postion_list).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_search).getVisibility());
    }

    @Test
    public void pickModeReturnsTheTappedFile() {
        // Set before the activity is opened; row 1 of lv_audio is Old.
        Constant.currentDis = 0;
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        View row = row(activity, R.id.lv_audio, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imv_play).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imv_dialog).getVisibility());
        // In pick mode a tap sets RESULT_OK with the bare file path as the data and finishes.
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(audio, "Old.mp3").getPath(), shadowOf(activity).getResultIntent().getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playButtonAndMenuIconOpenTheFile() {
        Constant.currentDis = 0;
        Activity picker = open(PackageManager.PERMISSION_GRANTED);
        row(picker, R.id.lv_audio, 0).findViewById(R.id.imv_play).performClick();
        Intent play = started(picker);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertEquals(Uri.fromFile(new File(audio, "New.mp3")), play.getData());

        // A fresh activity in list mode; its menu icon on row 1 (Old) starts the same kind of view
        // intent.
        Constant.currentDis = 1;
        Activity list = open(PackageManager.PERMISSION_GRANTED);
        row(list, R.id.lv_audio, 1).findViewById(R.id.imv_dialog).performClick();
        play = started(list);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(new File(audio, "Old.mp3")), play.getData());
    }

    private Dialog openDialog(Activity activity, int list, int i) {
        // In list mode a tap shows the file dialog, which is then the latest shown dialog.
        row(activity, list, i).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappedRowOpensTheFileDialogAndCloseClosesIt() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        Dialog dialog = openDialog(activity, R.id.lv_audio, 1);
        assertTrue(dialog.isShowing());
        // The dialog's file name field shows the whole path, not just the name.
        assertEquals(new File(audio, "Old.mp3").getPath(), ((TextView) dialog.findViewById(R.id.tvFileName)).getText().toString());
        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareAndSaveAsVideoOpenTheEditor() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        // Drops activities started while opening, so started() returns only what the buttons
        // start.
        shadowOf(activity).clearNextStartedActivities();
        for (int button : new int[]{R.id.butShare, R.id.butSaveAsVideo}) {
            Dialog dialog = openDialog(activity, R.id.lv_audio, 0);
            dialog.findViewById(button).performClick();
            Intent editor = started(activity);
            assertEquals(AudioToMVActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(new File(audio, "New.mp3").getPath(), editor.getStringExtra("EXTRA_AUDIO_PATH"));
            // The default is the opposite of the expected value, so a missing extra fails: Share
            // must send false and Save as video true.
            assertEquals(button == R.id.butSaveAsVideo, editor.getBooleanExtra("EXTRA_IS_SAVE_AS_VIDEO", !(button == R.id.butSaveAsVideo)));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void setAsRingtoneChangesTheDefaultRingtone() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        // Discards the one activity started while opening; the null check proves no other is
        // queued.
        started(activity);
        assertNull(started(activity));
        Dialog dialog = openDialog(activity, R.id.lv_audio, 0);
        dialog.findViewById(R.id.butSetPhoneRinging).performClick();
        // New was inserted second, so its provider id, and so the default ringtone uri, ends in
        // /2.
        assertEquals(Uri.parse("content://media/external/audio/media/2"),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Set Ringtone success!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheRightToWriteSettingsItsSystemScreenOpens() {
        Context app = RuntimeEnvironment.getApplication();
        // With the write-settings app op denied, opening asks for storage and also starts the
        // system screen for writing settings, the intent PermissionUtils.startSetting builds.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent settings = started(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.miix.music.dj", settings.getDataString());
    }

    private int rows() {
        // Counts every row left in the provider, whatever its folder or duration.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        return cursor.getCount();
    }

    private void delete(Dialog dialog, int answer) {
        // Delete asks for confirmation in an alert; answer picks its positive or negative button,
        // and both dialogs must close either way.
        dialog.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deleteYesRemovesTheFileItsRowAndItsEntryAlsoWhileFiltered() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        // With the search OL on the Audio tab only Old is left, as row 0.
        type(activity, "OL");
        delete(openDialog(activity, R.id.lv_audio, 0), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(audio, "Old.mp3").exists());
        // Five rows minus Old leaves 4; the filtered list turns empty and clearing shows New
        // alone, so Old left the full list too.
        assertEquals(4, rows());
        assertEquals("Delete Success!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", titles(activity, R.id.lv_audio));
        activity.findViewById(R.id.imv_clear).performClick();
        assertEquals("New", titles(activity, R.id.lv_audio));

        activity.findViewById(R.id.rl_local).performClick();
        // lv_nhac still lists Old here, so row 3 is Elsewhere; deleting it leaves New, Nested and
        // Blip, 3 rows.
        delete(openDialog(activity, R.id.lv_nhac, 3), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Old New Nested", titles(activity, R.id.lv_nhac));
        assertEquals(3, rows());
    }

    @Test
    public void deleteNoKeepsTheFile() {
        Activity activity = open(PackageManager.PERMISSION_GRANTED);
        // No keeps the file, all five rows and the list as it was.
        delete(openDialog(activity, R.id.lv_audio, 1), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(audio, "Old.mp3").exists());
        assertEquals(5, rows());
        assertEquals("New Old", titles(activity, R.id.lv_audio));
    }
}
