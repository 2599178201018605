/*
 * Feeds a list view of songs, one row per song with title, artist and duration, and routes row
 * taps either to an external audio player or to a Comucation callback by position. filterList
 * keeps the list given to the constructor; arrSong is what is shown and is replaced by the inner
 * filter with a case-insensitive title match, or with filterList again when the query is cleared.
 * Every position-based method and every row handler reads arrSong, so positions always refer to
 * what is on screen. A listener must be registered before choice or dialog taps happen.
 */
package com.app.dj;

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

import com.app.more.Constant;
import com.modder.ModUtils;

import java.io.File;
import java.util.ArrayList;

public class ListNhacAdapter extends BaseAdapter implements Filterable {


    /**
     * Unfiltered source; it starts as the same object as arrSong and is never reassigned, so an
     * empty query restores it.
     */
    private ArrayList<Songs> filterList;
    private Context context;
    /**
     * Shown list, swapped in publishResults; getCount, getItem, getView and the row handlers all
     * index into it.
     */
    private ArrayList<Songs> arrSong;
    private CustomFilter filter;
    /**
     * Null until listener() is called.
     */
    private Comucation mCommucation;

    public ListNhacAdapter(ArrayList<Songs> arrSong, Context context) {
        this.filterList = arrSong;
        this.arrSong = arrSong;
        this.context = context;

    }

    /**
     * Gives the shown, possibly filtered list, which is the one the positions passed to Comucation
     * index into.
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
        // The id is the first index whose element equals the item at i, which is i itself unless
        // an earlier song compares equal.
        return arrSong.indexOf(getItem(i));
    }

    @Override
    public Filter getFilter() {
        // One CustomFilter is created on demand and reused for all later queries.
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
        // Only a fresh row inflates item_songs and resolves its child views by name; a recycled
        // row takes the holder stored in its tag, discarding the new one made above.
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
        // Values are set on every call since a recycled row still carries the previous song's
        // text.
        holder.text.setText(arrSong.get(position).getSongTitle());
        holder.textArtist.setText(arrSong.get(position).getArtist());
        holder.textTime.setText(arrSong.get(position).getDuration());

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
        // Both this handler and the next call mCommucation directly, so listener() has to run
        // before the first tap.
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

        // Constant.currentDis picks the row action: 0 shows the play button, any other value,
        // including the initial 1, shows the dialog icon instead.
        if (Constant.currentDis == 0) {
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
     * Keeps songs whose title contains the query regardless of case.
     */
    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Query "rock" becomes "ROCK"; the title "Rock On" upper-cases to "ROCK ON" and
            // matches, and the match is copied into a new Songs built from the same five fields.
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
                // With a null or empty query the source list object itself is returned, undoing
                // any earlier filtering.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Called on the UI thread after performFiltering ran on a worker thread; arrSong is
            // replaced before notifying so the list view reads the new count and items.
            arrSong = (ArrayList<Songs>) results.values;
            notifyDataSetChanged();
        }

    }


    /**
     * Cached child views of one row, stored in the row's tag.
     */
    public class MyHolderSong {
        TextView textTime, text, textArtist;
        ImageView imgPlay, imv_dialog;
        LinearLayout llChoice;
    }

}
