/*
 * Backs a list view of songs: each row shows a song's title, artist and duration. A row's buttons
 * either open the audio file in an external player or report the row's position to a registered
 * Comucation callback. Two list references are kept: filterList is the constructor's list and is
 * only read afterwards, while arrSong is the list currently shown, which the inner filter swaps
 * for a title-matched subset and back. getCount, getItem and getView all read arrSong, so after a
 * filter pass every position refers to the filtered list.
 */
package com.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dj.Songs;
import com.modder.ModUtils;

import java.io.File;
import java.util.ArrayList;

public class ListNhacAdapter extends BaseAdapter implements Filterable {


    /**
     * Source list for filtering; it starts as the same object as arrSong and is only read
     * afterwards, so clearing the query brings the full list back.
     */
    private ArrayList<Songs> filterList;

    private Context context;
    /**
     * List currently displayed, replaced by publishResults; every position-based method and every
     * row callback indexes into this list.
     */
    private ArrayList<Songs> arrSong;
    private CustomFilter filter;
    /**
     * Receiver of row taps; it stays null until listener() is called.
     */
    private Comucation mCommucation;

    public ListNhacAdapter(ArrayList<Songs> arrSong, Context context) {
        this.filterList = arrSong;
        this.arrSong = arrSong;
        this.context = context;

    }

    /**
     * Returns the displayed list, not the source list, so a position received through Comucation
     * should be looked up here.
     */
    public ArrayList<Songs> getListData() {
        return this.arrSong;
    }

    @Override
    public int getCount() {
        return arrSong.size();
    }

    @Override
    public Object getItem(int i) {
        return arrSong.get(i);
    }

    @Override
    public long getItemId(int i) {
        // indexOf returns the first element equal to the one at i, so the id equals i unless an
        // earlier song compares equal to it.
        return arrSong.indexOf(getItem(i));
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so all filter requests go through one
        // CustomFilter instance.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MyHolderSong holder = new MyHolderSong();
        View rowView = convertView;
        // A null convertView means there is no row to recycle: inflate item_songs, look up its
        // child views once and cache them in the tag; a recycled row reuses that cached holder,
        // and the holder made above is dropped.
        if (rowView == null) {
            rowView = mInflater.inflate(ModUtils.getIdLayout(context, "item_songs"), viewGroup, false);
            holder.text = (TextView) rowView.findViewById(ModUtils.findViewId(context, "name_songs"));
            holder.textArtist = (TextView) rowView.findViewById(ModUtils.findViewId(context, "txv_artist"));
            holder.textTime = (TextView) rowView.findViewById(ModUtils.findViewId(context, "txv_time"));
            holder.imgPlay = (ImageView) rowView.findViewById(ModUtils.findViewId(context, "imv_play"));
            holder.llChoice = (LinearLayout) rowView.findViewById(ModUtils.findViewId(context, "ll_click_choice"));
            holder.imv_dialog = (ImageView) rowView.findViewById(ModUtils.findViewId(context, "imv_dialog"));

            rowView.setTag(holder);
        } else {
            holder = (MyHolderSong) rowView.getTag();
        }
        // Text is rebound on every call because a recycled row still shows the previous song's
        // values.
        holder.text.setText(arrSong.get(position).getSongTitle());
        holder.textArtist.setText(arrSong.get(position).getArtist());
        holder.textTime.setText(arrSong.get(position).getDuration());

        // Listeners are reset on every call so each one captures this call's position; a recycled
        // row would otherwise act on the song it last showed. The play button hands the file path
        // to any activity that accepts ACTION_VIEW with an audio MIME type.
        holder.imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file = new File(arrSong.get(position).getmPath());
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                context.startActivity(intent);
            }
        });
        // listener() must have been called before rows are tapped, since this handler and the next
        // call mCommucation without a null check.
        holder.llChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommucation.clickSongs(position);
            }
        });
        holder.imv_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommucation.showDialog(position);
            }
        });

        // currentDis 0 shows the play button and hides the dialog icon; any other value, including
        // Constant's initial 1, does the reverse.
        if (com.app.more.Constant.currentDis == 0) {
            holder.imv_dialog.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);
        } else {
            holder.imv_dialog.setVisibility(View.VISIBLE);
            holder.imgPlay.setVisibility(View.GONE);
        }


        return rowView;
    }

    public void listener(Comucation comucation) {
        mCommucation = comucation;
    }


    public interface Comucation {

        void clickSongs(int position);

        void showDialog(int position);

    }

    /**
     * Matches songs whose title contains the query, ignoring case.
     */
    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // For the query "love" the constraint becomes "LOVE", and the title "Lovely Day"
            // upper-cases to "LOVELY DAY", which contains it; each match is copied into a new
            // Songs object, so the filtered list holds no element of filterList.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<Songs> filters = new ArrayList<Songs>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getSongTitle().toUpperCase().contains(constraint)) {
                        Songs p = new Songs(filterList.get(i).getSongID(), filterList.get(i).getSongTitle(), filterList.get(i).getmPath(), filterList.get(i).getDuration(), filterList.get(i).getArtist());
                        filters.add(p);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                // A null or empty query returns the source list object itself, so the adapter goes
                // back to showing the original list.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread;
            // swapping arrSong here and then notifying keeps the list view's count in step with
            // the data.
            arrSong = (ArrayList<Songs>) results.values;
            notifyDataSetChanged();
        }

    }


    /**
     * Holds a row's child views in the row's tag so getView skips repeated findViewById calls on
     * recycled rows.
     */
    public class MyHolderSong {
        TextView textTime, text, textArtist;
        ImageView imgPlay, imv_dialog;
        LinearLayout llChoice;
    }

}
