/*
 * Hosts a PremiumView in a title-less dialog with a transparent window background and connects its
 * two buttons. Cancel logs "cancel_to_pro" and closes the dialog. Apply opens the store for the
 * package derived from the manifest metadata, logs "apply_to_pro" and closes the dialog.
 */
package com.elletor.proapp.premium.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.modder.ModUtils;

public class DialogPremium extends Dialog {

    Context mContext;
    View dialog;

    protected DialogPremium(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public DialogPremium(Context context) {
        super(context);

        // onCreate builds the view and store link from mContext, which each constructor sets.
        mContext = context;

    }

   public DialogPremium(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView at the end of onCreate; a window feature requested after
        // content is set is rejected.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PremiumView mPremiumView=new PremiumView(mContext);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The listener has to be set here because PremiumView's button handlers call it without a
        // null check.
        mPremiumView.setListener(new PremiumView.Listener() {
            @Override
            public void clickCancel() {
                DialogConfig.trackEvent("cancel_to_pro");
                dismiss();
            }

            @Override
            public void clickApply() {
                launcherToMaker(mContext,ModUtils.changerStringtoPackage(ModUtils.getMetaDataInManifest(mContext)));
                DialogConfig.trackEvent("apply_to_pro");
                dismiss();
            }
        });
        dialog = this.getWindow().getDecorView().findViewById(android.R.id.content);
        setContentView(mPremiumView);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

   /**
    * Static, and reads no dialog state; it only forwards the context and package name to ModUtils.
    */
   public static void  launcherToMaker(Context mContext, String packageNames){
       ModUtils.launchToMaketAppPro(mContext, packageNames);
   }

}
