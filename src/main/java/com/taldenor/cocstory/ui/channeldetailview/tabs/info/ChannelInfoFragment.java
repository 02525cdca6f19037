/*
 * Shows a YouTube channel's description, publish date, view count and subscriber count in one tab.
 * On each view creation the fragment reads the channel id if it does not already have one, wires
 * up the header and count views, and asks ChannelInfoPresenter to fetch. The presenter toggles the
 * loading view around the request and hands the Channel back through onFetchedChannelInfo.
 * Instance retention keeps the fragment and its channel id alive across rotation, so only the
 * views are rebuilt.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.ui.BaseFragment;
import com.taldenor.cocstory.ui.channeldetailview.ChannelDetailviewActivity;
import com.google.api.services.youtube.model.Channel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment for displaying information of youtube channel
 */
public class ChannelInfoFragment extends BaseFragment<ChannelInfoView, ChannelInfoPresenter> implements ChannelInfoView {

    /**
     * Channel id taken from the host activity's intent; the retained instance keeps it across view
     * recreation.
     */
    private String mChannelId;

    @InjectView(R.id.description) TextView mDescription;
    @InjectView(R.id.content_view) View mContentView;

    private TextView mSubscriberCnt;
    private TextView mVisitCnt;

    private ProgressBar mLoadingView;

    public static ChannelInfoFragment getInstance() {
        return new ChannelInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it mChannelId, when the activity is recreated for a
        // configuration change.
        setRetainInstance(true);
    }

    @Override
    public ChannelInfoPresenter createPresenter() {
        return new ChannelInfoPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_channel_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A retained instance whose view is recreated already has mChannelId; a fresh one, also
        // after process death, reads it.
        if (mChannelId == null) {
            mChannelId = getActivity().getIntent().getStringExtra(ChannelDetailviewActivity.KEY_CHANNEL_ID);
        }

        mLoadingView = (ProgressBar) view.findViewById(R.id.loadingView);
        // The header is its own sub-layout, so its name TextView is looked up inside it rather
        // than in the root.
        TextView nameView = (TextView) view.findViewById(R.id.header_item_information).findViewById(R.id.name);
        nameView.setText(getString(R.string.information));
        // The header only labels the section; turning off clicks and focus stops it from reacting
        // to taps or keyboard navigation.
        view.findViewById(R.id.header_item_information).setClickable(false);
        view.findViewById(R.id.header_item_information).setFocusable(false);

        mVisitCnt = (TextView) view.findViewById(R.id.visit);
        mSubscriberCnt = (TextView) view.findViewById(R.id.subscribers_cnt);

        // Runs on every view creation, so a rotation fetches the channel again into the new views.
        fetchData();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onFetchedChannelInfo(Channel result) {
        // A failed or unknown channel comes as an empty Channel, which has nothing to show.
        if (result != null && result.getSnippet() != null) {
            StringBuilder textBuilder = new StringBuilder(512);

            // A non-empty description is wrapped in newlines; an empty one is skipped, leaving
            // only the publish line.
            if (!TextUtils.isEmpty(result.getBrandingSettings().getChannel().getDescription()))
                textBuilder.append('\n').append(result.getBrandingSettings().getChannel().getDescription()).append('\n');

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());

            Date date = new Date();
            // getValue gives milliseconds since the epoch. Formatted in the device time zone, an
            // instant at 23:30 UTC shows as the next day at UTC+9.
            date.setTime(result.getSnippet().getPublishedAt().getValue());

            textBuilder.append('\n').append(getString(R.string.published_at)).append(' ').append(sdf.format(date)).append("\n\n");

            mDescription.setText(textBuilder.toString());

            // Clears the builder and reuses it for the next line instead of allocating another.
            textBuilder.setLength(0);
            // "%,d" groups digits by the default locale, e.g. 1234567 becomes "1,234,567" in
            // English; the label and unit come from string resources.
            textBuilder.append(getString(R.string.watching_num)).append(' ').append(String.format("%,d", result.getStatistics().getViewCount())).append(getString(R.string.num));
            mVisitCnt.setText(textBuilder.toString());

            textBuilder.setLength(0);
            textBuilder.append(getString(R.string.subscriber)).append(' ').append(String.format("%,d", result.getStatistics().getSubscriberCount())).append(getString(R.string.person));
            mSubscriberCnt.setText(textBuilder.toString());
        }
    }

    @Override
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space in the layout, so nothing shifts
        // when loading ends.
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.setVisibility(View.INVISIBLE);
        mContentView.setVisibility(View.VISIBLE);
    }

    private void fetchData() {
        // Needs onViewCreated to have set mChannelId first.
        getPresenter().fetchDescriptions(mChannelId);
    }


}
