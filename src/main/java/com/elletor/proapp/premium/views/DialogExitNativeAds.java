/*
 * Shows a dialog promoting one app described by a MoreAppsObject, with its cover image, icon,
 * name, short description, and exit and install buttons. The layout and view ids are looked up by
 * name at runtime rather than through a generated R class, so resources with those exact names
 * must exist in the host package. The install button opens the store for the object's package
 * name, and both buttons close the dialog.
 */
package com.elletor.proapp.premium.views;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.modder.ModUtils;

public class DialogExitNativeAds extends Dialog implements View.OnClickListener{
    private Context mContext;
    MoreAppsObject moreAppsObject;
    private ImageView imv_cover, imv_icon;
    private TextView txt_shortdes, txt_app_name;
    private Button btn_exit, btn_install;
    public DialogExitNativeAds(Context context, MoreAppsObject mMoreAppsObject) {
        super(context);
        this.mContext = context;
        this.moreAppsObject = mMoreAppsObject;
    }

    /**
     * TargetApi is needed because View.setBackground(Drawable), used below, exists only from API
     * 16.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the window rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(mContext.getResources().getIdentifier("dialog_exitads_layout", "layout", this.mContext.getPackageName()));

        btn_exit = (Button) findViewById(ModUtils.findViewId(mContext, "btn_exit"));
        btn_install = (Button) findViewById(ModUtils.findViewId(mContext, "btn_install"));
        imv_cover = (ImageView) findViewById(ModUtils.findViewId(mContext, "imv_cover_app"));
        imv_icon = (ImageView) findViewById(ModUtils.findViewId(mContext, "imv_icon"));
        txt_shortdes = (TextView) findViewById(ModUtils.findViewId(mContext, "txt_des"));
        txt_app_name = (TextView) findViewById(ModUtils.findViewId(mContext, "txt_title"));

        // If any name passed to findViewId matches no view, findViewById returns null and these
        // calls throw NullPointerException.
        txt_app_name.setText(moreAppsObject.getNameApps());
        txt_shortdes.setText(moreAppsObject.getShortDes());
        // The "" + concatenation turns a null drawable name into the string "null" instead of
        // passing null to getDrawableByName.
        imv_cover.setBackground(ModUtils.getDrawableByName(mContext,""+moreAppsObject.getPathDrawableCover()));
        imv_icon.setBackground(ModUtils.getDrawableByName(mContext,""+moreAppsObject.getPathDrawableiCon()));
        btn_exit.setOnClickListener(this);
        btn_install.setOnClickListener(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onClick(View view) {
        // Compares view references rather than ids, so only the two buttons wired in onCreate
        // trigger an action.
        if (view == this.btn_exit) {
            dismiss();
        } else if (view == this.btn_install) {
            // Opens the store for the promoted package before dismissing.
            ModUtils.launchToMaketAppPro(mContext,moreAppsObject.getPackageName());
            dismiss();
        }
    }
}
