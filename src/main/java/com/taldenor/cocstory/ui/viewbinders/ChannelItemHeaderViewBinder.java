/*
 * Binds the header of a channel detail list. Until the header item reports it is loaded, only the
 * loading spinner is shown. Once loaded, it hides the spinner and loads the banner and a circular
 * thumbnail. It sets the channel title and a subscribe-state line with a click handler. The
 * subscriber count is saved in a binder field during bind and read back by updateSubscribingState.
 * That method takes the subscribed flag from CachedData using the channel id given at construction
 * rather than the item's own id. The state method therefore depends on a prior loaded bind having
 * stored the count.
 */
package com.taldenor.cocstory.ui.viewbinders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.picasso.CircleTransform;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableHeaderViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.youtube.ActivityListHeaderViewItem;
import com.taldenor.cocstory.provider.CachedData;
import com.taldenor.cocstory.ui.channeldetailview.tabs.movies.SubscribingStateClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelItemHeaderViewBinder extends
        CommonViewBinder<List<DisplayableItem>,ChannelItemHeaderViewBinder.ChannelItemHeaderViewHolder> {

    public static class ChannelItemHeaderViewHolder extends RecyclerView.ViewHolder{
        public final ImageView detailImage;
        public final ImageView thumbnail;
        public final ProgressBar loadingView;
        public final View textContainer;
        public final TextView author;
        public final View stateContainer;
        public final TextView subscribingState;
        public final TextView numOfSubscriber;
        public final ImageView playIcon;

        public ChannelItemHeaderViewHolder(View view) {
            super(view);
            detailImage = (ImageView) view.findViewById(R.id.detail_image);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            loadingView = (ProgressBar) view.findViewById(R.id.headerview_loading_view);
            textContainer = view.findViewById(R.id.headerview_text_container);
            author = (TextView) view.findViewById(R.id.author);
            stateContainer = view.findViewById(R.id.state_container);
            subscribingState = (TextView) view.findViewById(R.id.subscribing_state);
            numOfSubscriber = (TextView) view.findViewById(R.id.num_of_subscribers);
            playIcon = (ImageView) view.findViewById(R.id.play_icon);
        }
    }

    /**
     * Written by a loaded bind just before updateSubscribingState formats it, and 0 until the
     * first loaded bind.
     */
    private int mNumOfSubscriber;
    private Resources mRes;
    private boolean enableButton = true;

    private final SubscribingStateClickListener mSubscribingStateClickListener;
    /**
     * Fixed at construction, and the only id used for the subscribed check in
     * updateSubscribingState.
     */
    private final String mChannelId;

    public ChannelItemHeaderViewBinder(LayoutInflater inflater, int type, String channelId,
                                       SubscribingStateClickListener clickListener) {
        super(type, inflater);
        mRes = inflater.getContext().getResources();
        mChannelId = channelId;
        mSubscribingStateClickListener = clickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
        // Claims any DisplayableHeaderViewItem, but the bind casts to ActivityListHeaderViewItem,
        // so header items given to this binder need to be of that subtype.
        return dataSet.get(position) instanceof DisplayableHeaderViewItem;
    }

    @Override
    @NonNull
    public ChannelItemHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ChannelItemHeaderViewHolder(
                mLayoutInflater.inflate(R.layout.merge_snap_channel_detail,
                        parent,
                        false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull List<DisplayableItem> dataSet, final int position, @NonNull final ChannelItemHeaderViewHolder holder) {
        // A null element passes the cast and reaches the IllegalArgumentException branch below.
        ActivityListHeaderViewItem data = (ActivityListHeaderViewItem) dataSet.get(position);
        if(data != null){
            // While not loaded, only the spinner changes, and other header views keep whatever a
            // previous bind left in them.
            if(!data.isLoaded()){
                holder.loadingView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE hides the spinner but keeps its layout space, so the header does not
                // reflow when loading ends.
                holder.loadingView.setVisibility(View.INVISIBLE);

                //Develop the onClickListener
                holder.stateContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives no item or position, only the fact that the state
                        // area was tapped.
                        mSubscribingStateClickListener.onClickedSubscriptionView();
                    }
                });
                // The state text's enabled flag is set on every loaded bind from this binder-wide
                // field.
                holder.subscribingState.setEnabled(enableButton);

                Context c = holder.itemView.getContext();
                //Loading the banner image
                Picasso.with(c).
                        load(data.getData().getBrandingSettings().getImage().getBannerMobileHdImageUrl()).
                        into(holder.detailImage);

                String thumbnailPath = data.getData().getSnippet().getThumbnails().getMedium().getUrl();
                // TextUtils.isEmpty treats null and "" alike. With no URL, the thumbnail is
                // neither loaded nor made visible, and keeps its previous state.
                if(!TextUtils.isEmpty(thumbnailPath)) {
                    Picasso.with(c).load(thumbnailPath).transform(new CircleTransform()).
                            into(holder.thumbnail);
                    // Raises the thumbnail in its parent's drawing order so it is drawn over
                    // overlapping siblings.
                    holder.thumbnail.bringToFront();
                    holder.thumbnail.setVisibility(View.VISIBLE);
                }

                // Statics data loading
                mNumOfSubscriber = data.getData().getStatistics().getSubscriberCount().intValue();
                holder.author.setText(data.getData().getSnippet().getTitle());

                //update the subscribing state
                updateSubscribingState(holder);
            }
        }else{
            throw new IllegalArgumentException("No data in the list");
        }
    }

    /**
     * Shows the subscribe state and the fetched subscriber count.
     */
    private void updateSubscribingState(final ChannelItemHeaderViewHolder holder){
        String state;
        // Subscribed channels get the black play icon and the subscribing label, and others get
        // the red icon and the subscribe label.
        if(CachedData.getInstance().subscribingChannel(mChannelId)){
            holder.playIcon.setBackgroundResource(R.drawable.ic_youtube_play_black);
            state = mRes.getString(R.string.subscribing);

        }else{
            state = mRes.getString(R.string.do_subscribe);
            holder.playIcon.setBackgroundResource(R.drawable.ic_youtube_play_red);
        }
        // Builds state, space, subscriber label, space, grouped count and the person suffix. For
        // example, a count of 1234 puts "1,234" before the suffix.
        StringBuilder cntStringBuilder = new StringBuilder(32);
        cntStringBuilder.append(state)
                .append(' ')
                .append(mRes.getString(R.string.subscriber))
                .append(' ')
                .append(String.format("%,d", mNumOfSubscriber));

        cntStringBuilder
                .append(mRes.getString(R.string.person));
        holder.subscribingState.setText(cntStringBuilder.toString());
    }
}
