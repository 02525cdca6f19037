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
import com.taldenor.cocstory.model.youtube.PlaylistItemWrapper;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A ViewBinder to show {@link PlaylistItemWrapper} items with
 * basic type.
 */
public class PlaylistItemItemBasicViewBinder extends CommonViewBinder<List<DisplayableItem>, PlaylistItemItemBasicViewBinder.PlaylistIemViewHolder> {
	
	private RecyclerViewItemClickListener mClickListener; // click event listener
	private Picasso mPicasso;
	
	/**
	 * Joda pattern where "YYYY" is year-of-era; for example a publish time in March 2015 prints as
	 * 2015-03-05.
	 */
	private final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormat.forPattern("YYYY-MM-dd");
	
	public PlaylistItemItemBasicViewBinder(LayoutInflater inflater, int viewType, RecyclerViewItemClickListener clickListener) {
		super(viewType, inflater);
		mClickListener = clickListener;
		mPicasso = Picasso.with(inflater.getContext());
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
		// Matches on the runtime type only, so a null element at this position is never claimed by
		// this binder.
		return dataSet.get(position) instanceof PlaylistItemWrapper;
	}
	
	/**
	 * Creates a new ViewHolder by inflating the basic playlist item layout.
	 *
	 * @param parent The ViewGroup into which the new View will be added after it is bound to
	 *               an adapter position.
	 * @return A new ViewHolder that holds the inflated item view.
	 */
	@NonNull
	@Override
	public PlaylistIemViewHolder onCreateViewHolder(ViewGroup parent) {
		return new PlaylistIemViewHolder(mLayoutInflater.inflate(R.layout.list_item_playlistitem_basic_type, parent, false));
	}
	
	/**
	 * Fills the ViewHolder with the playlist item at the given position: view count, title,
	 * duration, publish date and thumbnail.
	 *
	 * @param dataSet  The item list.
	 * @param position The position of the item within the adapter's data set.
	 * @param holder   The ViewHolder which should be updated to represent the contents of the
	 *                 item at the given position in the data set.
	 */
	@Override
	public void onBindViewHolder(@NonNull final List<DisplayableItem> dataSet, final int position, @NonNull final PlaylistIemViewHolder holder) {
		// The cast succeeds because isForViewType already accepted this position; the null check
		// below throws instead of leaving stale content in a recycled holder.
		final PlaylistItemWrapper data = (PlaylistItemWrapper) dataSet.get(position);
		if(data == null) {
			throw new IllegalArgumentException("No data in the list");
		}

		// The listener is set again on every bind because a recycled holder still carries the
		// listener, item and position from its previous bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onClickedViewItem(holder, data, position);
			}
		});
		
		final Resources res = holder.thumbnail.getResources();
		
		StringBuilder summaryBuilder = new StringBuilder(50);
		summaryBuilder
				.append(res.getString(R.string.watching_num))
				.append(": ")
				.append(String.format("%,d", data.getVideoStatistic().getViewCount()));
		holder.summary.setText(summaryBuilder.toString());
		
		holder.name.setText(data.getData().getSnippet().getTitle());
		
		// The period is built from the stored duration value, and only its hour, minute and second
		// fields are read below.
		Period period = new Period(data.getVideoStatistic().getDuration());
		StringBuilder sb = new StringBuilder(64);
		// Hours appear only when non-zero, so 1h5m9s shows as "1:05:09" and 5m9s as "05:09".
		if (period.getHours() != 0) {
			sb.append(period.getHours()).append(':');
		}
		sb.append(String.format("%02d:%02d", period.getMinutes(), period.getSeconds()));
		holder.time.setText(sb.toString());
		
		// getValue() gives epoch milliseconds, which DateTime turns into a date in the default
		// time zone.
		long time = data.getData().getSnippet().getPublishedAt().getValue();
		DateTime dt = new DateTime(time);

		holder.publishedAt.setText(DATE_TIME_FORMAT.print(dt));
		
		mPicasso.load(data.getData().getSnippet().getThumbnails().getMedium().getUrl()).into(holder.thumbnail);
	}

	public static class PlaylistIemViewHolder extends RecyclerView.ViewHolder {
		final ImageView thumbnail;
		final TextView name;
		final TextView summary;
		final TextView time;
		final TextView publishedAt;
		
		public PlaylistIemViewHolder(View view) {
			super(view);
			thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
			name = (TextView)view.findViewById(R.id.name);
			summary = (TextView)view.findViewById(R.id.summary);
			time = (TextView)view.findViewById(R.id.time);
			publishedAt = (TextView)view.findViewById(R.id.publishedAt);
		}
	}
}
