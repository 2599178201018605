/*
 * Holds app-wide static state and drives the ad and cross-promotion flow. initAds registers a test
 * device and an ad listener whose callbacks do nothing, then starts the ad library; when that
 * start reports back, it shows the "start_app" placement and parses a JSON array of promoted apps
 * into arrMoreApp. showMoreAppDialog later draws a random entry from that list, and until the list
 * has entries it falls back to the gift placement.
 */
package com.app.more;

import a.a.AdConfig;
import a.a.AdsListener;
import a.a.App;
import a.a.RequestListener;

import android.app.Activity;
import android.util.Log;

import com.build.gate.Regex;
import com.build.gate.Utils;
import com.facebook.ads.AdSettings;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constant {

    public static ArrayList<MoreApp> arrMoreApp = new ArrayList<>();
    public static String moreapp = "";
    /**
     * Read by the song list adapters to choose the row button: 0 means the play button, any other
     * value the dialog icon.
     */
    public static int currentDis =1;


    public static void initAds(final Activity activity) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        AdConfig.setAdListener(new AdsListener() {
            @Override
            public void onLoaded(String type) {
            }

            @Override
            public void onError(String type, String message) {
            }

            @Override
            public void onDismissed(String type) {
            }
        });

        App.start(activity, Utils.team, new RequestListener() {
            @Override
            public void onFinish(int status, String message) {
                Regex.loadAndShow("start_app", activity);
                Log.e("list_app", Regex.MoreApp(activity) + "");
                // moreapp is filled only while still empty, so once a non-empty string is cached,
                // later callbacks parse that string instead of asking Regex again.
                if (moreapp.equalsIgnoreCase("")) {
                    moreapp = Regex.MoreApp(activity);
                }
                // Each array element needs package_name, info, icon, url and name; getString
                // throws on a missing key, which ends the loop while keeping the entries already
                // added.
                try {
                    JSONArray jsonArray = new JSONArray(moreapp);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject myObject = jsonArray.getJSONObject(i);

                        String pkm = myObject.getString("package_name");
                        String des = myObject.getString("info");
                        String linkIcon = myObject.getString("icon");
                        String urlbanner = myObject.getString("url");
                        String nameApp = myObject.getString("name");
                        Log.e("test_more_app", "pkm : " + pkm);
                        Log.e("test_more_app", "urlBanner : " + urlbanner);
                        // Entries are appended and arrMoreApp is not cleared here, so each
                        // completed callback adds the whole parsed list again.
                        arrMoreApp.add(new MoreApp(pkm, linkIcon, des, urlbanner, nameApp));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void showMoreAppDialog(Activity activity) {
        Random random = new Random();
        // Picks one promoted app at random: with 3 entries nextInt(3) yields 0, 1 or 2. An app
        // already installed, or an empty list, leads to the gift placement instead of the
        // suggestion dialog.
        if (arrMoreApp.size() > 0) {
            int posApp = random.nextInt(arrMoreApp.size());
            if (!Common.checkInstalled(arrMoreApp.get(posApp).getPkm(), activity)) {
                SuggestProApp suggestProApp = new SuggestProApp(activity, arrMoreApp.get(posApp).getPkm(), arrMoreApp.get(posApp).getDes(), arrMoreApp.get(posApp).getLinkBanner(), arrMoreApp.get(posApp).getName());
                suggestProApp.show();
            } else {
                Regex.loadAndShow("loadAndShow_gift",activity);
            }
        } else {
            Regex.loadAndShow("loadAndShow_gift",activity);
        }

    }


}
