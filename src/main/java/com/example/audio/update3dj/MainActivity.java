/*
 * Shows device audio on two swipeable tabs: files directly inside the app's "DJ MuSiC/Audio"
 * folder, and every audio row the MediaStore reports. Picking a song either returns its path to
 * the caller as the activity result or opens an action dialog, depending on Constant.currentDis.
 * The pager adapter is attached only once storage read access is available. Building each page
 * queries the MediaStore into arrMyAudio or arrSongs and wraps that list in a ListNhacAdapter. The
 * search box filters whichever adapter postionList selects, and a confirmed delete removes the
 * file, its MediaStore row and its list entries.
 */
package com.example.audio.update3dj;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.dj.ListNhacAdapter;
import com.app.dj.Songs;
import com.app.more.Constant;
import com.miix.music.dj.AudioToMVActivity;
import com.modder.ModUtils;
import com.modder.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity {

    private ImageView        imvBack, imvSearch, imvBack2;
    private RelativeLayout   rlAudio,rlLocal, rlToolbar, rlSearch;
    private View lineLocal, lineAudio;

    private ViewPager vpgTab;
    private ImageView imv_clear ;
    private LinearLayout ll_postion_list;

    /**
     * 0 for the folder tab and 1 for the all-audio tab. onTextChanged reads it to pick the adapter
     * to filter, and the tab clicks and pager scrolling keep it in step with the visible page.
     */
    private int postionList;

    //LocalMyAudio
    private ListView lvMyAudio, lvNhac;
    /**
     * Kept as a field so the delete confirmation in showReally can close this action dialog
     * together with its own.
     */
    Dialog mdialog;


    /**
     * Backing lists filled by getListNhac and getMyAudio. Both methods only append and never clear
     * them.
     */
    ArrayList<Songs> arrSongs = new ArrayList<Songs>();
    ArrayList<Songs> arrMyAudio = new ArrayList<Songs>();

    private EditText edtSearchSong;

    /**
     * Assigned when the pager builds each page. Until then they are null, which the search watcher
     * and the delete path rely on having happened.
     */
    ListNhacAdapter mAdapterLocal,mAdapterAudio;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Layout and view ids are obtained from ModUtils by resource name rather than through R
        // constants.
        setContentView(ModUtils.getIdLayout(this, "activity_main2"));


        vpgTab      = (ViewPager) findViewById(ModUtils.findViewId(this, "vpg_audio_activity"));
        imvBack     = (ImageView) findViewById(ModUtils.findViewId(this, "imv_back"));

        lineAudio   = findViewById(ModUtils.findViewId(this, "line_audios"));
        lineLocal   = findViewById(ModUtils.findViewId(this, "line_local"));


        rlAudio     = (RelativeLayout) findViewById(ModUtils.findViewId(this, "rl_audio"));
        rlLocal     = (RelativeLayout) findViewById(ModUtils.findViewId(this, "rl_local"));

        rlSearch    = (RelativeLayout) findViewById(ModUtils.findViewId(this, "rl_search"));
        rlToolbar   = (RelativeLayout) findViewById(ModUtils.findViewId(this, "rl_toolbar"));

        edtSearchSong = (EditText) findViewById(ModUtils.findViewId(this, "edt_search_input"));
        imvSearch   = (ImageView) findViewById(ModUtils.findViewId(this, "imv_search"));

        ll_postion_list = (LinearLayout) findViewById(ModUtils.findViewId(this, "ll_postion_list"));

        imv_clear   = (ImageView) findViewById(ModUtils.findViewId(this, "imv_clear"));
        imvBack2    = (ImageView) findViewById(ModUtils.findViewId(this, "imv_back_2"));

        // Initial state: first tab underlined and the toolbar shown, with the search bar kept
        // INVISIBLE so it still occupies its space in the layout.
        lineAudio.setVisibility(View.VISIBLE);
        lineLocal.setVisibility(View.GONE);

        rlToolbar.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.INVISIBLE);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Closes the search bar and restores the tab strip. The typed text is not cleared, so the
        // list stays filtered.
        imvBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlToolbar.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.INVISIBLE);

                ll_postion_list.setVisibility(View.VISIBLE);
            }
        });

        vpgTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    lineAudio.setVisibility(View.VISIBLE);
                    lineLocal.setVisibility(View.GONE);
                } else {
                    lineAudio.setVisibility(View.GONE);
                    lineLocal.setVisibility(View.VISIBLE);
                }

                rlToolbar.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.INVISIBLE);
                ll_postion_list.setVisibility(View.VISIBLE);

                // The tab that search filters follows the page the pager reports during scrolling.
                // Any swipe also closes the search bar and brings the tab strip back.
                postionList = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager has no adapter yet at this point, so this only fixes the start page for when
        // the adapter is attached.
        vpgTab.setCurrentItem(0);

        // Tab clicks set postionList directly. Moving the pager also fires onPageScrolled, which
        // writes the same value.
        rlAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpgTab.setCurrentItem(0);
                lineAudio.setVisibility(View.VISIBLE);
                lineLocal.setVisibility(View.GONE);

                postionList = 0;

                rlToolbar.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.INVISIBLE);
            }
        });


        rlLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpgTab.setCurrentItem(1);
                lineAudio.setVisibility(View.GONE);
                lineLocal.setVisibility(View.VISIBLE);

                postionList = 1;

                rlToolbar.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.INVISIBLE);
            }
        });

        // Opening search hides both the toolbar and the tab strip, and imvBack2 brings them back.
        imvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlToolbar.setVisibility(View.INVISIBLE);
                rlSearch.setVisibility(View.VISIBLE);
                ll_postion_list.setVisibility(View.GONE);
            }
        });

        imv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edtSearchSong.getText().equals("")) {
                    edtSearchSong.setText("");
                }
            }
        });

        edtSearchSong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("test", "onTextChanged");
                // Each keystroke forwards the full text to the filter of the current tab's
                // adapter. If that adapter has not been built yet, for example before the
                // permission is granted, the resulting exception is caught and printed.
                if (postionList==0){
                    try {
                        mAdapterAudio.getFilter().filter(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }else if (postionList==1){
                    Log.e("test", "onTextChanged");

                    try {
                        mAdapterLocal.getFilter().filter(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // From API 23 the pager stays empty until onRequestPermissionsResult sees the grant. Below
        // 23 the permission is granted at install, so the adapter is attached at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 23 is for android 6.0 and higher
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else {
            vpgTab.setAdapter(new MyAdapterVpg(MainActivity.this));
        }

        PermissionUtils.startSetting(this);

    }


    //--------------------------------------------------------------------


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("test", "onRequestPermissionsResult");

        // 200 matches the request code sent in onCreate. An empty grantResults means the request
        // was interrupted and is treated like a denial, so only a toast is shown and the pager
        // stays without pages.
        if (requestCode==200){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("test", "OK Permission");
                vpgTab.setAdapter(new MyAdapterVpg(MainActivity.this));
            } else {
                Toast.makeText(this,"You should accept permission to continue using application",Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Calls the superclass and then only logs, so results from activities started here are not
     * handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("test" , "onActivityResult");
    }


    /**
     * Reads every audio row from external storage, unfiltered and in provider order, into
     * arrSongs. It uses the same per-row parsing and duration format as getMyAudio.
     */
    public void getListNhac() {
        ContentResolver contentResolver=getContentResolver();
        Uri songUri= MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor songCursor=contentResolver.query(songUri,null,null,null,null);
        if(songCursor!=null && songCursor.moveToFirst()){
            int songID= songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int songTitle=songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            // DATA is required, and a missing column throws at once. The other indexes may come
            // back as -1 and would then fail per row inside the try.
            int path=songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int pos_duration = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int pos_artist = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            do {
                try {
                    long currentId=songCursor.getLong(songID);
                    String currentTitle=songCursor.getString(songTitle);
                    String mPath=songCursor.getString(path);
                    String artist = songCursor.getString(pos_artist);
                    String duration = songCursor.getString(pos_duration);
                    // DURATION is in milliseconds and is cut to whole seconds. For example,
                    // 3725000 ms becomes 3725 s, which gives hour 1, a remainder of 125, then 2
                    // minutes and 5 seconds, shown as "01:02:05". A value of 245000 gives "04:05",
                    // with no hour part.
                    int time = Integer.parseInt(duration) / 1000;
                    int hour = time / 3600;
                    time = time % 3600;
                    int minutes = time / 60;
                    time = time % 60;
                    int second = time;
                    String strHour = String.format("%02d", hour);
                    String strMinutes = String.format("%02d", minutes);
                    String strSecond = String.format("%02d", second);
                    String timeLast;
                    if (hour > 0) {
                        timeLast = strHour + ":" + strMinutes + ":" + strSecond;
                    } else {
                        timeLast = strMinutes + ":" + strSecond;
                    }
                    Log.e("test", "timeLast : " + timeLast);
                    // Tracks shorter than one second format as "00:00" and are left out. Anything
                    // of an hour or more carries an hour part and is kept.
                    if (!timeLast.equalsIgnoreCase("00:00")) {
                        arrSongs.add(new Songs(currentId, currentTitle, mPath, timeLast, artist));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }while (songCursor.moveToNext());
            Log.e("test" , "size nhạc : " +arrSongs.size());

        }
        // Closed whether or not any rows were read. An empty result skips the loop, but the cursor
        // is still closed here.
        if (songCursor != null) {
            songCursor.close();
        }
    }

    /**
     * Fills arrMyAudio with the audio rows whose path lies directly in the "DJ MuSiC/Audio" folder
     * on external storage.
     */
    public void getMyAudio() {
        String path = Environment.getExternalStorageDirectory().getPath();
        path = path + "/" + "DJ MuSiC" + "/" + "Audio";
        Log.e("test", "path : " + path);
        String selection = MediaStore.Audio.Media.DATA + " LIKE ? AND " + MediaStore.Audio.Media.DATA + " NOT LIKE ?";
        // Matches only files directly inside the folder. For example, ".../DJ MuSiC/Audio/a.mp3"
        // passes the first pattern and fails the second, so it is kept. ".../Audio/x/b.mp3"
        // matches "path/%/%" and is excluded. A sibling folder whose name starts with "Audio"
        // fails the first pattern, because a "/" follows the prefix.
        String[] selectionArgs = new String[]{path + "/" + "%", path + "/" + "%" + "/" + "%"};

        // Newest modified first, so recently written files head the folder tab.
        String order = MediaStore.Audio.Media.DATE_MODIFIED + " " + "DESC";

        ContentResolver contentResolver = getContentResolver();
        Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor songCursor = contentResolver.query(songUri, null, selection, selectionArgs, order);
        if (songCursor != null && songCursor.moveToFirst()) {
            int songID = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int songTitle = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int pos_path = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int pos_duration = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int pos_artist = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            // The try is per row, as in getListNhac, so a row whose duration is null or not an
            // integer is skipped.
            do {
                try {
                    long currentId = songCursor.getLong(songID);
                    String currentTitle = songCursor.getString(songTitle);
                    String mPath = songCursor.getString(pos_path);
                    String artist = songCursor.getString(pos_artist);
                    String duration = songCursor.getString(pos_duration);
                    int time = Integer.parseInt(duration) / 1000;
                    int hour = time / 3600;
                    time = time % 3600;
                    int minutes = time / 60;
                    time = time % 60;
                    int second = time;
                    String strHour = String.format("%02d", hour);
                    String strMinutes = String.format("%02d", minutes);
                    String strSecond = String.format("%02d", second);
                    String timeLast;
                    if (hour > 0) {
                        timeLast = strHour + ":" + strMinutes + ":" + strSecond;
                    } else {
                        timeLast = strMinutes + ":" + strSecond;
                    }
                    Log.e("test", "timeLast : " + timeLast);
                    if (!timeLast.equalsIgnoreCase("00:00")) {
                        arrMyAudio.add(new Songs(currentId, currentTitle, mPath, timeLast, artist));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (songCursor.moveToNext());
            Log.e("test"  , "size : " + arrMyAudio.size());

        }
        if (songCursor != null) {
            songCursor.close();
        }
    }




    //--------------------------------------------------------------------

    public class MyAdapterVpg extends PagerAdapter {

        private Context context;

        public MyAdapterVpg(Context context) {
            super();
            this.context = context;
        }

        /**
         * Fixed at two pages. Position 0 is the folder list and position 1 is the all-audio list,
         * the same numbering postionList and the tab clicks use.
         */
        @Override
        public int getCount() {
            return 2;
        }

        /**
         * instantiateItem returns the inflated page view itself as the key object, so identity
         * comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page inflates its layout, loads its data, builds its adapter and adds itself to the
         * container before returning. A position other than 0 or 1 would return null.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            ViewGroup viewGroup = null;
            switch (position) {
                case 0:

                    viewGroup = (ViewGroup) inflater.inflate(ModUtils.getIdLayout(context , "pager_my_audio"), container, false);

                    // The query has to run before the adapter is built, because the adapter is
                    // handed arrMyAudio as it is at that moment.
                    getMyAudio();
                    lvMyAudio   = (ListView) viewGroup.findViewById(ModUtils.findViewId(context , "lv_audio"));

                    mAdapterAudio = new ListNhacAdapter(arrMyAudio,context);
                    mAdapterAudio.listener(new ListNhacAdapter.Comucation() {
                        @Override
                        public void clickSongs(int pos) {
                            // When Constant.currentDis is 0, the chosen path is returned as
                            // RESULT_OK data and the activity finishes. Otherwise the action
                            // dialog opens with kind 0, so a delete is applied to the folder list.
                            // pos indexes the adapter's current, possibly filtered, list.
                            if (Constant.currentDis == 0) {
                                Log.e("Update", mAdapterAudio.getListData().get(pos).getSongTitle());
                                Intent data = new Intent();
                                data.setData(Uri.parse(mAdapterAudio.getListData().get(pos).getmPath()));
                                setResult(RESULT_OK, data);
                                finish();
                            }else {
                                String path = mAdapterAudio.getListData().get(pos).getmPath();
                                long id = mAdapterAudio.getListData().get(pos).getSongID();
                                showMyDialog(path, id, pos,0);
                            }


                        }

                        @Override
                        public void showDialog(int pos) {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            File file = new File(mAdapterAudio.getListData().get(pos).getmPath());
                            intent.setDataAndType(Uri.fromFile(file), "audio/*");
                            context.startActivity(intent);
                        }
                    });
                    lvMyAudio.setAdapter(mAdapterAudio);
                    // Filtering itself is driven by the search box through the adapter's filter,
                    // not by typing into the list.
                    lvMyAudio.setTextFilterEnabled(true);
                    container.addView(viewGroup);
                    break;

                case 1:

                    viewGroup = (ViewGroup) inflater.inflate(ModUtils.getIdLayout(context , "pager_list_songs"), container, false);
                    getListNhac();

                    lvNhac = (ListView) viewGroup.findViewById(ModUtils.findViewId(context , "lv_nhac"));

                    // Remembers the first visible row between calls, so the direction of each
                    // scroll can be told.
                    lvNhac.setOnScrollListener(new AbsListView.OnScrollListener() {
                        private int mLastFirstVisibleItem;

                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {

                        }

                        @Override
                        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            Log.e("SCROLLING", "TRUE");

                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = getCurrentFocus();

                            // Scrolling down, when the first visible row index grows, hides the
                            // soft keyboard if it is open. Scrolling up only logs.
                            if (mLastFirstVisibleItem < firstVisibleItem) {
                                if(imm.isAcceptingText()){
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            }
                            if(mLastFirstVisibleItem > firstVisibleItem)
                            {
                                Log.i("SCROLLING UP","TRUE");
                            }
                            mLastFirstVisibleItem = firstVisibleItem;
                        }
                    });

                    // Same wiring as the folder page, but over arrSongs and with kind 1 passed to
                    // the dialog.
                    mAdapterLocal = new ListNhacAdapter(arrSongs,context);
                    mAdapterLocal.listener(new ListNhacAdapter.Comucation() {
                        @Override
                        public void clickSongs(int pos) {
                            if (Constant.currentDis == 0){
                                Log.e("Update", mAdapterLocal.getListData().get(pos).getSongTitle());
                                Intent data = new Intent();
                                data.setData(Uri.parse(mAdapterLocal.getListData().get(pos).getmPath()));
                                setResult(RESULT_OK, data);
                                finish();
                            }else{
                                String path = mAdapterLocal.getListData().get(pos).getmPath();
                                long id = mAdapterLocal.getListData().get(pos).getSongID();
                                showMyDialog(path, id, pos, 1);
                            }

                        }

                        @Override
                        public void showDialog(int pos) {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            File file = new File(mAdapterLocal.getListData().get(pos).getmPath());
                            intent.setDataAndType(Uri.fromFile(file), "audio/*");
                            context.startActivity(intent);
                        }
                    });
                    lvNhac.setAdapter(mAdapterLocal);
                    lvNhac.setTextFilterEnabled(true);
                    container.addView(viewGroup);


                    break;
            }
            return viewGroup;
        }


    }

    /**
     * Builds the per-song action dialog. path names the file, id is its MediaStore _ID, pos is its
     * index in the shown list, and kind (0 folder tab, 1 all-audio tab) is passed on to showReally
     * so a delete edits the right list.
     */
    public void showMyDialog(final String path, final long id, final int pos, final int kind){

        mdialog=new Dialog(MainActivity.this);
        mdialog.setContentView(ModUtils.getIdLayout(this, "dialog_audio_detail_layout"));

        // A transparent window background leaves only the layout's own background drawn.
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.getWindow().getDecorView().findViewById(android.R.id.content);
        // Full width and only as tall as its content. This has to come after setContentView so it
        // applies to the inflated window.
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvFileName = (TextView) mdialog.findViewById(ModUtils.findViewId(this, "tvFileName"));
        Button btnShare = (Button) mdialog.findViewById(ModUtils.findViewId(this, "butShare"));
        Button butSaveAsVideo = (Button) mdialog.findViewById(ModUtils.findViewId(this, "butSaveAsVideo"));
        Button butSetPhoneRinging = (Button) mdialog.findViewById(ModUtils.findViewId(this, "butSetPhoneRinging"));
        Button btnDelete = (Button) mdialog.findViewById(ModUtils.findViewId(this, "btnDelete"));
        ImageView imv_close = (ImageView) mdialog.findViewById(ModUtils.findViewId(this, "imv_close"));


        // The full file path is shown as the title, not the song title.
        tvFileName.setText(path);

        // Both this button and Share open AudioToMVActivity with the same path and differ only in
        // EXTRA_IS_SAVE_AS_VIDEO, true here and false for Share. Each closes the action dialog
        // once the activity is started.
        butSaveAsVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, AudioToMVActivity.class);
                intent.putExtra("EXTRA_IS_SAVE_AS_VIDEO", true);
                intent.putExtra("EXTRA_AUDIO_PATH", path);
                startActivity(intent);
                mdialog.dismiss();

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showReally(path, kind, pos, id);

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, AudioToMVActivity.class);
                intent.putExtra("EXTRA_IS_SAVE_AS_VIDEO", false);
                intent.putExtra("EXTRA_AUDIO_PATH", path);
                startActivity(intent);
                mdialog.dismiss();
            }
        });

        butSetPhoneRinging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri newUri = Uri.parse("content://media/external/audio/media/" + id);
                // Throwable is caught, so a refused settings write does not end the activity. The
                // toast is shown only when the write went through.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(MainActivity.this, "Set Ringtone success!!", Toast.LENGTH_SHORT).show();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                mdialog.dismiss();

            }
        });

        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mdialog.dismiss();

            }
        });


        mdialog.show();

    }


    /**
     * Asks for confirmation before deleting. Both buttons close this alert and the action dialog
     * in mdialog, so the user returns straight to the list.
     */
    private void showReally(final String path, final int kind, final int pos, final long id){
        AlertDialog.Builder builder;
        // From API 21 the alert uses the platform Material alert theme. Older versions fall back
        // to the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Delete file")
                .setMessage("Are you sure you want to delete this file?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The file is removed from disk first. Its MediaStore row is then deleted
                        // by _ID, so later queries no longer return it. A file that stays keeps
                        // its row and entry.
                        File file = new File(path);
                        // delete() also returns false for a file that is already gone. In that
                        // case exists() is false too, so the stale MediaStore row and list entries
                        // are still removed.
                        if (!file.delete() && file.exists()) {
                            Toast.makeText(MainActivity.this, "Delete failed!!", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            mdialog.dismiss();
                            return;
                        }


                        ContentResolver contentResolver = getContentResolver();
                        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        // The id is a long, so concatenating it into the selection gives a plain
                        // numeric match, for example "_id=42".
                        String selection = MediaStore.Audio.Media._ID + "=" + id;
                        contentResolver.delete(uri, selection, null);



                        Toast.makeText(MainActivity.this, "Delete Success!!", Toast.LENGTH_SHORT).show();


                        // kind picks which backing list and adapter lose the entry. pos is the
                        // index in the shown, possibly filtered, list; the full list loses it by id.
                        if (kind == 0) {
                            Log.e("test" , "refest kind = 0");
                            mAdapterAudio.getListData().remove(pos);
                            removeSong(arrMyAudio, id);
                            mAdapterAudio.notifyDataSetChanged();
                        } else {
                            Log.e("test" , "refest kind = 1");
                            mAdapterLocal.getListData().remove(pos);
                            removeSong(arrSongs, id);
                            mAdapterLocal.notifyDataSetChanged();

                        }

                        dialog.dismiss();
                        mdialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // Cancelling leaves the file, its row and both lists untouched.
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        mdialog.dismiss();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();



    }

    /**
     * Walks from the end so that removing an element does not shift the indexes still to be
     * visited. Every entry with that id is removed, and the list is unchanged if none matches.
     */
    private void removeSong(ArrayList<Songs> songs, long id) {
        for (int i = songs.size() - 1; i >= 0; i--) {
            if (songs.get(i).getSongID() == id) {
                songs.remove(i);
            }
        }
    }

}
