/*
 * Tests the library's dialogs on a fully set up MainActivity under Robolectric. Each test builds a
 * dialog, shows it through screen(), finds views by the id and text that Screen prints, clicks
 * them, and checks what the listeners appended to the shared calls log. JUnit makes a new instance
 * for each test, so calls starts empty every time and setUp gives each test its own activity.
 */
package com.miix.music.dj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lordavia.common.widget.DefaultDialog;
import com.lordavia.common.widget.SaveFileDialog;
import com.lordavia.common.widget.SelectImageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cpp.smartapp.promote.intro3djmixer.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The widget dialogs, as callers show them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {

    private Activity activity;
    /**
     * Each listener and button callback appends here, so one string comparison checks both which
     * callbacks ran and in what order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the dialog and gives its screen, once laid out. */
    private View screen(Dialog dialog) {
        dialog.show();
        // Runs the queued main-looper work so the dialog is laid out and its widths are real
        // before a test measures or searches it.
        shadowOf(getMainLooper()).idle();
        return dialog.getWindow().getDecorView();
    }

    /** A listener that notes the button it was called for and whether the dialog still showed. */
    private View.OnClickListener record(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry name is the bare id, such as "butOK", followed by whether the dialog
                // was still open when the listener ran.
                calls.append(v.getResources().getResourceEntryName(v.getId()))
                        .append(dialog.isShowing() ? " while showing;" : " after dismiss;");
            }
        };
    }

    private SaveFileDialog saveFileDialog() {
        SaveFileDialog dialog = new SaveFileDialog(activity, activity.getResources(), null);
        dialog.setListener(new SaveFileDialog.SaveFileListener() {
            @Override
            public void onSave(String path, boolean fade) {
                calls.append("save ").append(path).append(' ').append(fade);
            }

            @Override
            public void onCancel() {
                calls.append("cancel");
            }
        });
        return dialog;
    }

    @Test
    public void saveFileDialogGivesTheNameWithItsTypeAndTheFade() {
        SaveFileDialog dialog = saveFileDialog();
        View screen = screen(dialog);
        EditText name = (EditText) screen.findViewById(R.id.filename);
        // The default name must be the prefix, four digits, then five dash-separated pairs of
        // digits.
        assertTrue(name.getText().toString().matches("DJ MuSiC_\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d"));
        name.setText("song");
        ((Spinner) screen.findViewById(R.id.ringtone_type)).setSelection(1);
        ((CheckBox) screen.findViewById(R.id.rbFadeInOut)).performClick();
        Screen.find(screen, "#butOK").performClick();
        assertEquals("save song.mp3 true", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveFileDialogWithAnEmptyNameShowsTheToastAndStaysOpenUntilCancel() {
        SaveFileDialog dialog = saveFileDialog();
        View screen = screen(dialog);
        ((EditText) screen.findViewById(R.id.filename)).setText("");
        Screen.find(screen, "#butOK").performClick();
        // An empty name must raise the file_not_empty toast and leave the dialog open, so Cancel
        // can still be clicked.
        assertEquals(activity.getString(R.string.file_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Screen.find(screen, "#butCancel").performClick();
        assertEquals("cancel", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void defaultDialogShowsWhatIsSetAndEachButtonDismissesBeforeItsListener() {
        DefaultDialog dialog = new DefaultDialog(activity);
        // "(?s)" lets "." cross newlines, so the pattern searches the whole multi-line listing;
        // none of these ids may show before anything is set.
        assertFalse(Screen.show(screen(dialog)).matches("(?s).*#(tvTitle|dlgIvFiveStar|butOK|butCancel).*"));
        dialog.setTitle("Rate us");
        dialog.showFiveStar();
        dialog.setOkButton(android.R.string.ok, record(dialog));
        dialog.setCancelButton(android.R.string.cancel, null);
        View screen = screen(dialog);
        String shown = Screen.show(screen);
        assertTrue(shown.contains("#tvTitle \"Rate us\"") && shown.contains("#dlgIvFiveStar"));
        assertTrue(shown.contains("#butOK \"OK\"") && shown.contains("#butCancel \"Cancel\""));
        // Robolectric's legacy graphics, the only mode that Arm has, measures a character as one
        // pixel; a character of the real font takes about half the text size.
        for (String id : new String[]{"#tvTitle", "#butOK", "#butCancel"}) {
            TextView view = (TextView) Screen.find(screen, id);
            float room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
            // Each character needs half the text size: at a 20 px text size, "Cancel" needs 60 px
            // of room inside the padding.
            assertTrue(id + " is too narrow for its words", room >= view.getTextSize() / 2 * view.getText().length());
        }

        // Calling screen() again re-shows the dialog after each click dismisses it. The OK
        // listener then logs "after dismiss", and Cancel, having a null listener, logs nothing.
        Screen.find(screen(dialog), "#butOK").performClick();
        Screen.find(screen(dialog), "#butCancel").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("butOK after dismiss;", calls.toString());
    }

    @Test
    public void selectImageDialogShowsItsButtonsOnceSetAndEachDismissesBeforeItsListener() {
        SelectImageDialog dialog = new SelectImageDialog(activity);
        // No view line may contain "Button", whether as a class name or as text, until the buttons
        // are set.
        assertFalse(Screen.show(screen(dialog)).contains("Button"));
        dialog.setFirstButton(android.R.string.ok, record(dialog));
        dialog.setSecondButton(android.R.string.cancel, null);

        // Matching the id together with its text checks that each button shows the label it was
        // given.
        Screen.find(screen(dialog), "#but1 \"OK\"").performClick();
        Screen.find(screen(dialog), "#but2 \"Cancel\"").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("but1 after dismiss;", calls.toString());
    }
}
