/*
 * Shows a three-page swipeable intro on first launch and otherwise goes straight on to
 * SplashActivity. onCreate reads the stored first-run flag: while it is "0" it wires the pager,
 * its adapter and three indicator images; any other value hides the pager and starts
 * SplashActivity right away. Layouts, views and drawables are all looked up by name through
 * ModUtils. Only the button on the last intro page stores "1", so after it is tapped every later
 * launch skips the intro.
 */
package cpp.smartapp.promote.intro3djmixer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miix.music.dj.SplashActivity;

import com.modder.ModUtils;

public class SplashCustomActivity extends Activity {
    ViewPager vpgIntro;
    ImageView imv_music_splash;
    LinearLayout pageIndicatorView;
    ImageView img1, img2, img3;
    public SharedPreferencesUtil sharedPreferencesUtil;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Building this instance fills the static preference handles, which must happen before the
        // getter call on the next line.
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        if (sharedPreferencesUtil.getStatust_activityfirst().equalsIgnoreCase("0")) {
            setContentView(ModUtils.getIdLayout(SplashCustomActivity.this, "activity_splash_custom"));
            vpgIntro = (ViewPager) findViewById(ModUtils.findViewId(this, "vpg_intro"));
            imv_music_splash = (ImageView) findViewById(ModUtils.findViewId(this, "imv_music_splash"));
            // During the intro only the pager and its page indicator are shown; the splash image
            // is hidden.
            imv_music_splash.setVisibility(View.INVISIBLE);
            pageIndicatorView = (LinearLayout) findViewById(ModUtils.findViewId(this, "pageIndicatorView"));
            pageIndicatorView.setVisibility(View.VISIBLE);
            img1 = (ImageView) findViewById(ModUtils.findViewId(this, "line_1"));
            img2 = (ImageView) findViewById(ModUtils.findViewId(this, "line_2"));
            img3 = (ImageView) findViewById(ModUtils.findViewId(this, "line_3"));
            MyAdapterVPG adapter = new MyAdapterVPG(SplashCustomActivity.this);
            vpgIntro.setAdapter(adapter);
            vpgIntro.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The selected page's indicator gets "cc1" and the other two get "cc2"; for
                    // example, swiping to page 1 marks line_2. There are only three cases because
                    // the adapter always reports three pages.
                    switch (i) {
                        case 0:
                            img1.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc1"));
                            img2.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            img3.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            break;
                        case 1:
                            img1.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            img2.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc1"));
                            img3.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            break;
                        case 2:
                            img1.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            img2.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc2"));
                            img3.setImageResource(ModUtils.getIdDrawable(SplashCustomActivity.this, "cc1"));
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {

            // On later launches the same layout is loaded, but only the splash image is visible
            // before the activity hands off.
            setContentView(ModUtils.getIdLayout(SplashCustomActivity.this, "activity_splash_custom"));
            vpgIntro = (ViewPager) findViewById(ModUtils.findViewId(this, "vpg_intro"));
            vpgIntro.setVisibility(View.INVISIBLE);
            imv_music_splash = (ImageView) findViewById(ModUtils.findViewId(this, "imv_music_splash"));
            imv_music_splash.setVisibility(View.VISIBLE);
            pageIndicatorView = (LinearLayout) findViewById(ModUtils.findViewId(this, "pageIndicatorView"));
            pageIndicatorView.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(SplashCustomActivity.this, SplashActivity.class);
            startActivity(intent);
            // Finishing removes this activity from the back stack, so pressing back from
            // SplashActivity does not return here.
            finish();
        }
    }

    /**
     * Inner, non-static adapter, so the button handler can reach the activity's preferences,
     * startActivity and finish.
     */
    public class MyAdapterVPG extends PagerAdapter {
        Context context;

        public MyAdapterVPG(Context context) {
            this.context = context;

        }

        @Override
        public int getCount() {
            // Fixed at three pages, matching the three indicator images and the page cases below.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without attaching to the container so that the page can be added explicitly
            // further down; the returned layout serves as the page's key object.
            ViewGroup layout = (ViewGroup) inflater.inflate(ModUtils.getIdLayout(context, "vpg_item_intro"), container, false);
            ImageView imv_intro = (ImageView) layout.findViewById(ModUtils.findViewId(context, "imv_intro"));
            Button ok_intro = (Button) layout.findViewById(ModUtils.findViewId(context, "ok_intro"));
            ok_intro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing "1" makes the next onCreate take the skip branch instead of showing
                    // the intro.
                    sharedPreferencesUtil.setStatust_activityfirst("1");
                    Intent intent = new Intent(SplashCustomActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // The button starts hidden on every page and is made visible only for position 2, the
            // last page.
            ok_intro.setVisibility(View.GONE);

            switch (position) {
                case 0:
                    imv_intro.setImageResource(ModUtils.getIdDrawable(context, "intro1"));
                    break;
                case 1:
                    imv_intro.setImageResource(ModUtils.getIdDrawable(context, "intro2"));
                    break;
                case 2:
                    imv_intro.setImageResource(ModUtils.getIdDrawable(context, "intro3"));
                    ok_intro.setVisibility(View.VISIBLE);
                    break;

            }
            // The pager requires instantiateItem to add the page view to the container itself.
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, so a plain identity comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of a page the pager no longer keeps, which pairs with the addView
            // in instantiateItem.
            container.removeView((View) object);
        }
    }
}
