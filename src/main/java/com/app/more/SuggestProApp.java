/*
 * Shows a dialog that promotes one other app: a banner image loaded from a URL, a title, a
 * description, an install button that sends the user to the store entry for the given package, and
 * a close button. The constructors record the app details and load the animations before any
 * content view exists. onCreate then inflates the layout, binds the data and sizes the window, and
 * onStart plays the entrance animation on the content root found in onCreate. This relies on the
 * dialog calling onCreate before onStart.
 */
package com.app.more;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.more.anim.BaseCreative;
import com.app.more.anim.BaseObjectAnimator;
import com.app.more.anim.OptAnimationLoader;
import com.bumptech.glide.Glide;
import com.modder.ModUtils;

public class SuggestProApp extends Dialog {

    private Context context;
    private View mDialogView;

    private AnimationSet mModalInAnim;
    BaseCreative animModalIn;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    private boolean mCloseFromCancel;

    private String pkm, des, linkBanner, name;
    private Activity activity;

    /**
     * This constructor leaves pkm, des, linkBanner and name null; the five-argument constructor is
     * the one that supplies the data shown in onCreate.
     */
    public SuggestProApp(Activity context) {
        this(context, 0);
        activity = context;
    }

    public SuggestProApp(Context context, String pkm, String des, String linkBanner, String name) {
        this(context, 0);
        this.context = context;
        this.pkm = pkm;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
    }

    /**
     * initProApp runs before this.context is set, which works because it reads the context through
     * getContext(); a theme id of 0 selects the context's default dialog theme.
     */
    public SuggestProApp(Context context, int themeResId) {
        super(context, themeResId);
        initProApp();
        this.context = context;
    }


    public void initProApp() {
        // Back press and taps outside the window both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        // set up in and out animations
        String inPath = "modal_in";
        // getIdentifier looks up modal_in among the anim resources of the app's own package and
        // returns 0 when none exists; the cast requires that resource's root to be a set.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
                getContext().getResources().getIdentifier(inPath, "anim", getContext().getPackageName()));

        animModalIn = new BaseCreative();
        ObjectAnimator objectShow = ObjectAnimator.ofFloat(mDialogView, BaseObjectAnimator.ALPHA, .2f, 0.5f);
        ObjectAnimator scaleXShow = ObjectAnimator.ofFloat(mDialogView, BaseObjectAnimator.SCALE_X, .7f, 1.05f, 0.95f, 1.0f);
        ObjectAnimator scaleYShow = ObjectAnimator.ofFloat(mDialogView, BaseObjectAnimator.SCALE_Y, .7f, 1.05f, 0.95f, 1.0f);

        animModalIn.addAnimator(objectShow);
        animModalIn.addAnimator(scaleXShow);
        animModalIn.addAnimator(scaleYShow);
        animModalIn.setDuration(50);

        String outPath = "modal_out";
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
                getContext().getResources().getIdentifier(outPath, "anim", getContext().getPackageName()));
        // When the exit animation ends, the content view is hidden and the close is posted to run
        // on a later pass of the view's message queue; mCloseFromCancel chooses cancel over
        // dismiss, and cancel also notifies a cancel listener before dismissing.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            SuggestProApp.super.cancel();
                        } else {
                            SuggestProApp.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fades the whole window through its alpha: at interpolatedTime 0.25 the alpha is 0.75,
        // reaching 0 at the end of the 120 ms run.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name through ModUtils, using the context stored by
        // the constructor.
        setContentView(ModUtils.getIdLayout(context, "dialog_upgrade_pro"));

        ImageView imvCover = (ImageView) findViewById(ModUtils.findViewId(context, "imv_cover_app"));
        // Glide fetches linkBanner in the background and sets it into the cover image when it
        // arrives.
        Glide.with(context).load(linkBanner).into(imvCover);
        TextView txvDes = (TextView) findViewById(ModUtils.findViewId(context, "txt_des"));
        TextView txvTitle = (TextView) findViewById(ModUtils.findViewId(context, "txt_title"));
        Button btnClose = (Button) findViewById(ModUtils.findViewId(context, "btn_exit"));
        Button btnInstall = (Button) findViewById(ModUtils.findViewId(context, "btn_install"));

        txvDes.setText(des);
        txvTitle.setText(name);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store entry for pkm through Common.goToMarket; the dialog stays open.
                Common.goToMarket(context, pkm);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // get reference to dialog root view for animations
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        // dialog width is two thirds of the screen width
        int widthPx = (int) (0.6666667F * Common.getScreenWidth());
        // On a screen 1080 px wide this gives 720 px; height follows the content.
        getWindow().setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT);


    }

    @Override
    protected void onStart() {
        // mDialogView is assigned in onCreate, which runs before onStart, so the animation target
        // exists by this point.
        mDialogView.startAnimation(mModalInAnim);
    }
}
