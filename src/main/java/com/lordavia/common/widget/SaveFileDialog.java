/*
 * Asks for an output file name, an audio type and a fade option, then reports the choice through
 * SaveFileListener. The constructor builds the whole dialog; an empty name defaults to the app
 * name plus a timestamp. OK checks that the name is non-empty, appends "." and the selected type
 * label, passes the result and the fade checkbox state to onSave, and dismisses. Cancel calls
 * onCancel and dismisses. With no listener set, both buttons only dismiss.
 */
package com.lordavia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.miix.music.MyApp;
import com.miix.music.dj.R;
import com.lordavia.a.a.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SaveFileDialog extends Dialog {

    /**
     * Its state is read only when OK is pressed; the change listener below just logs it.
     */
    private CheckBox fadeCheckBox;

    /**
     * 文件类型索引
     */
    private int typeIndex ;

    public void setListener(SaveFileListener listener) {
        this.listener = listener;
    }

    public interface SaveFileListener{
        void onSave(String path, boolean fade);

        void onCancel();
    }

	/**
	 * The type labels come from the resources argument, while the default name uses strings from
	 * MyApp.getInstance().
	 */
	public SaveFileDialog(Context context, Resources resources, String filename) {
		super(context, R.style.default_dialog);
		setContentView(R.layout.file_save);

        fadeCheckBox = (CheckBox) findViewById(R.id.rbFadeInOut);
        fadeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLog.log("checke:" + isChecked);
            }
        });
		if (TextUtils.isEmpty(filename)) {
			// The pattern uses hyphens only, with no spaces or colons, and Locale.US keeps the
			// digits ASCII. The default looks like appname_yyyy-MM-dd-HH-mm-ss.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
            filename = MyApp.getInstance().getString(R.string.app_name_common) + "_" + dateFormat.format(new Date());
		}

		fileNameEdit = (EditText) findViewById(R.id.filename);
		fileNameEdit.setText(filename);
		// List order fixes the spinner positions: 0 is the wav label and 1 the mp3 label. OK uses
		// the label text itself as the extension, so the name "mix" at position 1 becomes "mix."
		// followed by that label.
		typeNames = new ArrayList<>();
		typeNames.add(resources.getString(R.string.wav));
		typeNames.add(resources.getString(R.string.mp3));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.audio_type_spinner_item, typeNames);
		adapter.setDropDownViewResource(R.layout.audio_type_spinner_dropdown_item);
		typeSpinner = (Spinner) findViewById(R.id.ringtone_type);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setSelection(0);
		// typeIndex is set to 0 but is not read again; OK reads the spinner's selected position
		// directly.
		typeIndex = 0;
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The listener fields are declared further down, but Java runs field initializers before
		// the constructor body, so they are already non-null here.
		findViewById(R.id.butOK).setOnClickListener(okClickListener);
		findViewById(R.id.butCancel).setOnClickListener(cancelClickListener);
	}

	private View.OnClickListener okClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			String filename = fileNameEdit.getText().toString();
			// Only a zero-length name is rejected, and the dialog stays open after the toast. A
			// name made only of spaces passes.
			if (TextUtils.isEmpty(filename)) {
				Toast.makeText(getContext(), R.string.file_not_empty, Toast.LENGTH_SHORT).show();
			} else {
				if (listener != null){
                    listener.onSave(filename + "." + typeNames.get(typeSpinner.getSelectedItemPosition()), fadeCheckBox.isChecked());
                }
				dismiss();
			}
		}
	};
	
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (listener != null) {
				listener.onCancel();
			}
			dismiss();
		}
	};
	
	/**
	 * Declared after the constructor but assigned inside it, before any click can happen.
	 */
	private EditText fileNameEdit;
	private Spinner typeSpinner;
    private ArrayList<String> typeNames;
    private SaveFileListener listener;
}
