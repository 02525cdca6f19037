/*
 * Binds one video-activity row in a RecyclerView list. The binder claims positions whose item is
 * an ActivityWrapper and inflates the basic activity layout. On bind it fills the view holder with
 * the title, a formatted view count, a duration clock and an asynchronously loaded thumbnail. It
 * also sets a click handler that forwards the holder, item and position to the listener given at
 * construction.
 */
package com.taldenor.cocstory.ui.viewbinders;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.ActivityWrapper;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.joda.time.Period;

public class ActivityItemBasicViewBinder extends CommonViewBinder<List<DisplayableItem>, ActivityItemBasicViewBinder.ActivityViewHolder> {

    /**
     * Looks up the four row views once per inflated row, so recycled rows reuse them without
     * repeating findViewById.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder{

        final ImageView thumbnail;
        final TextView name;
        final TextView summary;
        final TextView time;


        public ActivityViewHolder(View view) {
            super(view);


            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            name = (TextView) view.findViewById(R.id.name);
            summary = (TextView) view.findViewById(R.id.summary);
            time = (TextView) view.findViewById(R.id.time);

        }

    }

    /**
     * Created once from the inflater's context in the constructor and reused by every bind, rather
     * than looked up per row.
     */
    private Picasso mPicasso;
    private RecyclerViewItemClickListener mClickListener;

    public ActivityItemBasicViewBinder(LayoutInflater li, int type, RecyclerViewItemClickListener clickListener) {
        super(type, li);
        mClickListener = clickListener;
        mPicasso = Picasso.with(li.getContext());
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
        // A null item fails instanceof, so this binder never claims a null position.
        return dataSet.get(position) instanceof ActivityWrapper;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityViewHolder(
                mLayoutInflater.inflate(R.layout.list_item_activity_basic_type,
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> dataSet, final int position, @NonNull final ActivityViewHolder holder) {
        // A null element still passes the cast, so the null check below is what rejects it, with
        // IllegalArgumentException.
        final ActivityWrapper data = (ActivityWrapper) dataSet.get(position);
        if(data != null){

            // Replaced on every bind so that a recycled row reports the item and position of its
            // latest bind, not those of an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onClickedViewItem(holder, data, position);
                }
            });



            Resources res = holder.thumbnail.getResources();

            StringBuilder summaryBuilder = new StringBuilder(50);
            // %,d groups digits with the default locale's separator, e.g. a count of 1234567 gives
            // the label, ": " and "1,234,567" in an English locale.
            summaryBuilder.append(res.getString(R.string.watching_num))
                    .append(": ")
                    .append(String.format("%,d",data.getVideoStatistic().getViewCount()));

            holder.summary.setText(summaryBuilder.toString());
            holder.name.setText(data.getActivity().getSnippet().getTitle());

            // Only the hour, minute and second fields of this Period are read below, so any larger
            // fields do not appear in the text.
            Period durationPeriod = new Period(data.getVideoStatistic().getDuration());

            StringBuilder timeText = new StringBuilder(64);
            // Hours appear only when nonzero and are not padded, e.g. 1h 2m 3s gives "1:02:03",
            // while 0h 5m 7s gives "05:07".
            if(durationPeriod.getHours() != 0){
                timeText.append(durationPeriod.getHours()).append(':');
            }
            timeText.append(String.format("%02d:%02d",
                    durationPeriod.getMinutes(),
                    durationPeriod.getSeconds()));

            holder.time.setText(timeText.toString());


            // Picasso fetches the medium thumbnail URL off the main thread and sets the image on
            // the row when it arrives.
            mPicasso.load(data.getActivity().getSnippet().getThumbnails().getMedium().getUrl())
                    .into(holder.thumbnail);
        }else{
            throw new IllegalArgumentException("No data in the list");
        }
    }
}
