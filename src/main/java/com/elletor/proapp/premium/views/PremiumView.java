/*
 * Builds the upgrade prompt entirely in code as a vertical LinearLayout: a title, an image, a
 * message and a horizontal row with cancel and upgrade image buttons. Drawables are fetched by
 * resource name through ModUtils.getDrawableByName. Button clicks are forwarded to the Listener
 * given to setListener, which DialogPremium uses to close the dialog or open the store. The whole
 * view is built in the constructor, so setListener comes afterwards but must run before any button
 * is clicked.
 */
package com.elletor.proapp.premium.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.modder.ModUtils;

public class PremiumView extends LinearLayout {


    /**
     * Null until setListener is called; both button handlers dereference it without a check.
     */
    Listener mListener;

    public interface Listener {
        void clickCancel();
        void clickApply();
    }


    private Context mContext;

    public PremiumView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }




    /**
     * TargetApi covers the setBackground(Drawable) calls, which need API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void init(){
        setOrientation(LinearLayout.VERTICAL);

        setBackground(ModUtils.getDrawableByName(mContext,"background_round"));

        LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        setLayoutParams(paramsParent);

        TextView txvTitle = new TextView(mContext);
        txvTitle.setText("DJ MuSiC");
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels, not dp, so they take up less physical space on denser screens.
        paramsTitle.setMargins(80, 60, 80, 0);
        txvTitle.setTextColor(Color.RED);
        // The later call wins, so the title is drawn in this colour, not red.
        txvTitle.setTextColor(Color.parseColor("#FFFFD000"));
        txvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // A single-argument setTextSize is interpreted in sp.
        txvTitle.setTextSize(36);
        txvTitle.setLayoutParams(paramsTitle);


        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(ModUtils.getDrawableByName(mContext,"img_ads"));

        // Reusing paramsTitle gives the image the same match-parent width and the 80, 60, 80, 0
        // pixel margins as the title. A change to that object affects both views.
        imageView.setLayoutParams(paramsTitle);



        LinearLayout.LayoutParams paramstxtContent = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramstxtContent.setMargins(80, 30, 80, 30);
        TextView txvContent = new TextView(mContext);
        txvContent.setText("MiX MuSiC And Create DJ ,\n NOW ... ");
        txvContent.setTextColor(Color.RED);
        txvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        // Again the second call decides, so the message is grey.
        txvContent.setTextColor(Color.parseColor("#808080"));
        txvContent.setTextSize(20);
        txvContent.setLayoutParams(paramstxtContent);


        LinearLayout.LayoutParams paramsChilden = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        LinearLayout lllayout = new LinearLayout(mContext);
        lllayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 1 and each button weighted 0.5, each of the two buttons receives
        // half of the row's leftover width.
        lllayout.setWeightSum(1);
        lllayout.setGravity(Gravity.CENTER_HORIZONTAL);
        lllayout.setBackground(ModUtils.getDrawableByName(mContext,"background_round_children"));
        lllayout.setLayoutParams(paramsChilden);

        LinearLayout.LayoutParams paramsImageButton = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Both buttons share this one params object, so a change here affects both.
        paramsImageButton.weight = 0.5f;
        ImageButton imageButtonCancel = new ImageButton(mContext);
        imageButtonCancel.setLayoutParams(paramsImageButton);
        imageButtonCancel.setImageDrawable(ModUtils.getDrawableByName(mContext,"cancel_to_upgrade"));
        imageButtonCancel.setBackgroundColor(Color.TRANSPARENT);
        // Pads the drawable by 70 pixels on each side, which enlarges the touch area around the
        // image.
        imageButtonCancel.setPadding(70,70,70,70);



        ImageButton imageButtonUpgrade = new ImageButton(mContext);
        imageButtonUpgrade.setLayoutParams(paramsImageButton);
        imageButtonUpgrade.setImageDrawable(
                ModUtils.getDrawableByName(mContext,"apply_to_upgrade"));
        imageButtonUpgrade.setBackgroundColor(Color.TRANSPARENT);
        imageButtonUpgrade.setPadding(70,70,70,70);



        lllayout.addView(imageButtonCancel);
        lllayout.addView(imageButtonUpgrade);


        imageButtonUpgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickApply();
            }
        });

        imageButtonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.clickCancel();
            }
        });

        // The order of these addView calls is the top-to-bottom order on screen.
        addView(txvTitle);
        addView(imageView);
        addView(txvContent);
        addView(lllayout);
    }

    public void setListener(Listener listener){
        mListener = listener;
    }
}
