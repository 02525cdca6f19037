/*
 * Binds one playlist row for items that are PlaylistWrapper. A bind sets a click forwarder to the
 * listener given at construction. It loads the medium thumbnail with Picasso, sets the title, and
 * writes one video-count text into two views. Those are the count label and the count shown on the
 * thumbnail.
 */
package com.taldenor.cocstory.ui.viewbinders;

import android.content.Context;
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
import com.taldenor.cocstory.model.youtube.PlaylistWrapper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayListItemBasicViewBinder extends
        CommonViewBinder<List<DisplayableItem>,PlayListItemBasicViewBinder.PlayListViewHolder> {

    public static class PlayListViewHolder extends RecyclerView.ViewHolder{
        final ImageView thumbnail;
        final TextView name;
        final TextView cntOfVideo;
        final TextView cntOfVideoThumbnail;

        public PlayListViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // The cnt_of_video view is the count over the thumbnail, while num_of_movies is the
            // row's count label, which is the reverse of the field-name pairing.
            cntOfVideoThumbnail = (TextView) view.findViewById(R.id.cnt_of_video);
            name = (TextView) view.findViewById(R.id.name);
            cntOfVideo = (TextView) view.findViewById(R.id.num_of_movies);
        }
    }


    private final RecyclerViewItemClickListener clickListener;

    /**
     * Takes the view type before the inflater, in the opposite order to the other binders'
     * constructors.
     */
    public PlayListItemBasicViewBinder(int type,LayoutInflater li,
                                       RecyclerViewItemClickListener clickListener) {
        super(type, li);
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
        // Claims only PlaylistWrapper positions, and a null item is never claimed.
        return dataSet.get(position) instanceof PlaylistWrapper;
    }

    @NonNull
    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent){
        return new PlayListViewHolder(
                mLayoutInflater.inflate(R.layout.list_item_playlist_basic_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> dataSet, final int position,
                                 @NonNull final PlayListViewHolder holder) {
        // There is no null check here. The first use of data below dereferences it, so this binder
        // relies on isForViewType having matched a non-null item.
        final PlaylistWrapper data = (PlaylistWrapper) dataSet.get(position);
        final Context c = holder.itemView.getContext();

        // Replaced on each bind so that a recycled row reports its current item and bind-time
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClickedViewItem(holder, data, position);
            }
        });
        //Loading thumbnail from the net
        Picasso.with(c).
                load(data.getPlayList().getSnippet().getThumbnails().getMedium().getUrl())
                .into(holder.thumbnail);

        //Set texts on the views
        holder.name.setText(data.getPlayList().getSnippet().getTitle());

        // For 12 videos this builds the video label, a space, "12" and the count suffix. Larger
        // numbers get locale digit grouping, e.g. "1,234".
        StringBuilder cntVideo = new StringBuilder(32);
        cntVideo.append(c.getString(R.string.video))
                .append(' ')
                .append(String.format("%,d",data.getCntOfVideo()))
                .append(c.getString(R.string.num_cnt));
        holder.cntOfVideo.setText(cntVideo.toString());
        // The same text goes to both count views, so they always match.
        holder.cntOfVideoThumbnail.setText(cntVideo.toString());
    }
}
