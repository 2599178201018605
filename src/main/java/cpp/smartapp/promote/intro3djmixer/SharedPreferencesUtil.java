/*
 * Keeps two string values in a private preferences file, read and written through static methods
 * that share one static preferences handle and one editor. The constructor is what fills those
 * handles, so an instance must be built before any static getter or setter is called. Both getters
 * return "0" when nothing has been stored yet.
 */
package cpp.smartapp.promote.intro3djmixer;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String SPNAME = "SamsungMusicSharesPrefrencesUtil";
    private static String statust_activityfirst = "statust_activityfirst";
    private static String number_count_show = "number_count_show";

    public static SharedPreferences.Editor mEditor;
    public static SharedPreferences mSP;
    Context mcontext;

    public SharedPreferencesUtil(Context mContext) {
        this.mcontext = mContext;

        // Each new instance replaces the shared handles, so the most recently passed context is
        // the one the static methods use.
        mSP = mcontext.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    public static String getStatust_activityfirst() {
        return mSP.getString(statust_activityfirst, "0");
    }

    public static void setStatust_activityfirst(String status) {
        mEditor.putString(statust_activityfirst, status);
        // Each setter commits at once, so the value is written before it returns and a following
        // getter sees it.
        mEditor.commit();
    }

    public static String getNumberCountShow() {
        return mSP.getString(number_count_show, "0");
    }

    public static void setNumberCountShow(String count) {
        mEditor.putString(number_count_show, count);
        mEditor.commit();
    }

}
