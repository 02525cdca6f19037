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
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A ViewBinder to show {@link DisplayableChannelItem} items with
 * basic type.
 */
public class SubscriptionItemBasicViewBinder extends CommonViewBinder<List<DisplayableItem>, SubscriptionItemBasicViewBinder.SubscriptionViewHolder> {
	
	private final RecyclerViewItemClickListener mClickListener; // click event listener
	private Picasso mPicasso;
	
	public SubscriptionItemBasicViewBinder(LayoutInflater layoutInflater, int viewType, RecyclerViewItemClickListener clickListener) {
		super(viewType, layoutInflater);
		mClickListener = clickListener;
		mPicasso = Picasso.with(layoutInflater.getContext());
	}
	
	/**
	 * Judge the display type of the data in the given position is the type of this viewBinder
	 *
	 * @param dataSet the item list
	 * @param position current position.
	 * @return true if data in the list must be displayed as the display type of this instance.
	 */
	@Override
	public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
		// Claims every DisplayableChannelItem, so any other binder for that type in the same
		// manager competes for the same positions.
		return dataSet.get(position) instanceof DisplayableChannelItem;
	}
	
	/**
	 * Creates a new ViewHolder by inflating the basic subscription item layout.
	 *
	 * @param parent The ViewGroup into which the new View will be added after it is bound to
	 *               an adapter position.
	 * @return A new ViewHolder that holds the inflated item view.
	 */
	@NonNull
	@Override
	public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent) {
		return new SubscriptionViewHolder(mLayoutInflater.inflate(R.layout.list_item_subscription_basic_type, parent, false));
	}
	
	/**
	 * Fills the ViewHolder with the channel at the given position: thumbnail, video and
	 * subscriber counts, new item count and title.
	 *
	 * @param dataSet  The item list.
	 * @param position The position of the item within the adapter's data set.
	 * @param holder   The ViewHolder which should be updated to represent the contents of the
	 *                 item at the given position in the data set.
	 */
	@Override
	public void onBindViewHolder(@NonNull final List<DisplayableItem> dataSet, final int position, @NonNull final SubscriptionViewHolder holder) {
		final DisplayableChannelItem data = (DisplayableChannelItem)dataSet.get(position);
		if(data == null) {
			throw new IllegalArgumentException("No data in the list");
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onClickedViewItem(holder, data, position);
			}
		});

		final Resources res = holder.thumbnail.getResources();
		
		// intValue() truncates counts above Integer.MAX_VALUE; a null statistic throws here.
		int cntVideo = data.getData().getStatistics().getVideoCount().intValue();
		int cntSubscriber = data.getData().getStatistics().getSubscriberCount().intValue();
		
		// Circle cropping happens in Picasso's transform step, before the image is placed into the
		// view.
		mPicasso
				.load(data.getData().getSnippet().getThumbnails().getMedium().getUrl())
				.transform(new CircleTransform())
				.into(holder.thumbnail);
		
		StringBuilder text = new StringBuilder(50);
		text.append(res.getString(R.string.video))
				.append(' ')
				.append(String.format("%,d", cntVideo))
				.append(res.getString(R.string.num_cnt));
		holder.numOfMovies.setText(text.toString());
		
		// The builder is reused for the subscriber text, so it is emptied first and the video text
		// is not carried over.
		text.setLength(0);
		text.append(res.getString(R.string.subscriber))
				.append(' ')
				.append(String.format("%,d", cntSubscriber))
				.append(res.getString(R.string.person));
		holder.numOfSubscribers.setText(text.toString());
		
		// Channels without an entry get an empty string, so a recycled holder never keeps the
		// previous channel's new item count.
		if(CachedData.getInstance().getMySubscribingChannelPartialInfo().containsKey(data.getData().getId())) {
			// Unboxing a null stored value would throw, so an entry is expected to hold a number
			// whenever its key is present.
			long newItemCnt = CachedData.getInstance().getMySubscribingChannelPartialInfo().get(data.getData().getId());
			holder.numOfNewItems.setText(String.valueOf(newItemCnt));
		}
		else {
			holder.numOfNewItems.setText("");
		}

		holder.name.setText(data.getData().getSnippet().getTitle());
	}

	public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
		final TextView name;
		final ImageView thumbnail;
		final TextView numOfNewItems;
		final TextView numOfMovies;
		final TextView numOfSubscribers;
		
		public SubscriptionViewHolder(View view) {
			super(view);
			name = (TextView)view.findViewById(R.id.name);
			thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
			numOfNewItems = (TextView)view.findViewById(R.id.new_item_cnt);
			numOfMovies = (TextView)view.findViewById(R.id.num_of_movies);
			numOfSubscribers = (TextView)view.findViewById(R.id.num_of_subscribers);
		}
	}
}
