/*
 * Two-button chooser built the same way as DefaultDialog. The layout is inflated and the buttons
 * bound in the constructor. Each setter sets its button's text, shows the button and stores a
 * listener. A click dismisses the dialog and then runs that button's listener, if one is set.
 * okListener always belongs to but1 and cancelListener to but2, whatever the buttons' labels say.
 */
package com.lordavia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.miix.music.dj.R;

public class SelectImageDialog extends Dialog implements View.OnClickListener{
    private Button firstButton;
    private Button secondButton;
    /**
     * Set by setFirstButton and run for but1.
     */
    private View.OnClickListener okListener;
    /**
     * Set by setSecondButton and run for but2.
     */
    private View.OnClickListener cancelListener;

    public SelectImageDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public SelectImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_select_image_layout);
        firstButton = (Button) findViewById(R.id.but1);
        secondButton = (Button) findViewById(R.id.but2);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    public void setFirstButton(int resId, View.OnClickListener clickListener){
        firstButton.setText(resId);
        firstButton.setVisibility(View.VISIBLE);
        this.okListener = clickListener;
    }

    public void setSecondButton(int resId, View.OnClickListener clickListener){
        secondButton.setText(resId);
        secondButton.setVisibility(View.VISIBLE);
        this.cancelListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and dismisses whether or not a listener is present.
        if(v.getId() == R.id.but1){
            dismiss();
            if(okListener != null){
                okListener.onClick(v);
            }
        }else if(v.getId() == R.id.but2){
            dismiss();
            if(cancelListener != null){
                cancelListener.onClick(v);
            }
        }
    }
}
