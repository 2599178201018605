/*
 * Reusable themed dialog with a title, an optional five-star image, and OK and Cancel buttons from
 * dialog_default_layout. Views are bound in the constructor, so setTitle, showFiveStar and the
 * button setters can be called before show(). Each setter makes its view visible; anything left
 * unconfigured keeps the visibility the layout gives it. A button click dismisses the dialog first
 * and then calls the stored listener, if there is one.
 */
package com.lordavia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miix.music.dj.R;

public class DefaultDialog extends Dialog implements View.OnClickListener{
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private ImageView fiveStarImage;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public DefaultDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public DefaultDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflating in the constructor rather than in onCreate means the views exist at once, so
        // the setters work before show().
        setContentView(R.layout.dialog_default_layout);
        titleView = (TextView) findViewById(R.id.tvTitle);
        okButton = (Button) findViewById(R.id.butOK);
        cancelButton = (Button) findViewById(R.id.butCancel);
        fiveStarImage = (ImageView) findViewById(R.id.dlgIvFiveStar);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes into the layout's own title view instead of the window title, which the theme may
        // not show.
        titleView.setText(titleId);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void showFiveStar(){
        fiveStarImage.setVisibility(View.VISIBLE);
    }

    /**
     * A null listener is accepted; the button then only dismisses the dialog.
     */
    public void setOkButton(int txtId, View.OnClickListener clickListener){
        okButton.setText(txtId);
        okButton.setVisibility(View.VISIBLE);
        this.okListener = clickListener;
    }

    public void setCancelButton(int txtId, View.OnClickListener clickListener){
        cancelButton.setText(txtId);
        cancelButton.setVisibility(View.VISIBLE);
        this.cancelListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss whether or not a listener is set, and the listener receives the
        // clicked button view.
        if(v.getId() == R.id.butOK){
            dismiss();
            if(okListener != null){
                okListener.onClick(v);
            }
        }else if(v.getId() == R.id.butCancel){
            dismiss();
            if(cancelListener != null){
                cancelListener.onClick(v);
            }
        }
    }
}
