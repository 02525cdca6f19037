/*
 * Binds one channel row in a RecyclerView list for items that are DisplayableChannelItem. A bind
 * sets a click forwarder, a circular thumbnail, the title and a subscribing label read from
 * CachedData by channel id. It also sets two count texts. Those texts are built by RxJava jobs on
 * the io scheduler and applied on the Android main thread. Each view holder keeps the Subscription
 * of its latest jobs, so each bind first cancels the previous ones. This keeps late results from
 * an old item off a reused row.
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
import com.taldenor.cocstory.library.picasso.CircleTransform;
import com.taldenor.cocstory.library.view.recyclerview.listeners.RecyclerViewItemClickListener;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.model.DisplayableChannelItem;
import com.taldenor.cocstory.provider.CachedData;
import com.google.common.base.Preconditions;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ChannelItemBasicViewBinder extends CommonViewBinder<List<DisplayableItem>, ChannelItemBasicViewBinder.ChannelViewHolder> {
    private final RecyclerViewItemClickListener mClickListener;
    /**
     * Taken once from the inflater's context. It is read both on the main thread and inside the
     * deferred io jobs that build count texts.
     */
    private final Resources mRes;

    public ChannelItemBasicViewBinder(LayoutInflater layoutInflater,
                                      int viewType,
                                      RecyclerViewItemClickListener clickListener) {
        super(viewType, layoutInflater);
        mClickListener = clickListener;
        mRes = layoutInflater.getContext().getResources();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
        // Claims only positions whose item is a DisplayableChannelItem, and a null item is never
        // claimed.
        return dataSet.get(position) instanceof DisplayableChannelItem;
    }

    @Override
    @NonNull
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent){
        return new ChannelViewHolder(mLayoutInflater.inflate(R.layout.list_item_channel_basic_type, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull List<DisplayableItem> dataSet, final int position, @NonNull final ChannelViewHolder holder) {
        //type check
        final DisplayableChannelItem data = (DisplayableChannelItem) dataSet.get(position);
        // The cast lets null through. Guava's checkNotNull then throws NullPointerException with
        // this message, before any view is touched.
        Preconditions.checkNotNull(data, "Channel item is null");

        //Click event
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at this bind, together with the holder and the
                // channel item.
                mClickListener.onClickedViewItem(holder, data, position);
            }
        });

        //channel thumbnail
        Picasso.with(holder.itemView.getContext()).
                load(data.getData().getSnippet().getThumbnails().getMedium().getUrl()).
                transform(new CircleTransform()).
                into(holder.thumbnail);
        
        // Both counts are narrowed with intValue() before formatting, so the formatted text shows
        // the int value.
        int cntVideo = data.getData().getStatistics().getVideoCount().intValue();
        bindNumOfVideoTextView(cntVideo, holder);

        int cntSubscriber = data.getData().getStatistics().getSubscriberCount().intValue();
        bindNumOfSubscriberTextView(cntSubscriber, holder);

        // A non-subscribed channel gets an empty string instead of being skipped. This clears a
        // label left on a recycled row by an earlier subscribed channel.
        String subscribing = CachedData.getInstance().subscribingChannel(data.getData().getId()) ?
                mRes.getString(R.string.subscribing) : "";
        holder.subscribing.setText(subscribing);

        holder.name.setText(data.getData().getSnippet().getTitle());
    }

    /**
     * Builds the text on the io scheduler and sets it on the main thread, e.g. 1234 becomes the
     * video label, "1,234" and the count suffix. A rebind cancels the holder's older job, so a
     * recycled holder never receives text from an earlier bind.
     */
    private void bindNumOfVideoTextView(final int cntVideo, final ChannelViewHolder vh){
        if (vh.videoJob != null) {
            vh.videoJob.unsubscribe();
        }
        // defer postpones building the string until subscription. subscribeOn then runs that work
        // on an io thread, and observeOn moves delivery to the main thread, where the TextView can
        // be changed.
        vh.videoJob = Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                StringBuilder text = new StringBuilder(50);
                text.append(mRes.getString(R.string.video)).
                        append(' ').
                        append(String.format("%,d",cntVideo)).
                        append(mRes.getString(R.string.num_cnt));
                return Observable.just(text.toString());
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Runs on the main thread only if this job was not unsubscribed by a later
                        // bind of the same holder.
                        vh.numOfMovies.setText(s);
                    }
                });
    }

    /**
     * Works like the video-count method but writes the subscriber view and cancels subscriberJob.
     * For example, 1234 gives the subscriber label, a space, "1,234" and the person suffix.
     */
    private void bindNumOfSubscriberTextView(final int numOfSubscribers, final ChannelViewHolder vh){
        if (vh.subscriberJob != null) {
            vh.subscriberJob.unsubscribe();
        }
        // The Subscription is stored on the holder so that the next bind of this row can cancel
        // it.
        vh.subscriberJob = Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                StringBuilder text = new StringBuilder(50);
                text.append(mRes.getString(R.string.subscriber)).
                        append(' ').
                        append(String.format("%,d",numOfSubscribers)).
                        append(mRes.getString(R.string.person));
                return Observable.just(text.toString());
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        vh.numOfSubscribers.setText(s);
                    }
                });
    }

    /**
     * Holds the row views plus the two RxJava subscriptions. Those fields are mutable because each
     * bind replaces them.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder{

        final TextView name;
        final ImageView thumbnail;
        final TextView subscribing;
        final TextView numOfMovies;
        final TextView numOfSubscribers;
        // The pending count jobs of the latest bind.
        Subscription videoJob;
        Subscription subscriberJob;

        /**
         * The count jobs start as null, which is why the bind methods check before unsubscribing.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            subscribing = (TextView) itemView.findViewById(R.id.subscribing);
            numOfMovies = (TextView) itemView.findViewById(R.id.num_of_movies);
            numOfSubscribers = (TextView) itemView.findViewById(R.id.num_of_subscribers);
        }
    }
}
