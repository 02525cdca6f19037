package com.taldenor.cocstory.ui.webdbchannels;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.utils.BuildUtils;

/**
 * Hosts ChannelListFragment under a toolbar whose back arrow and BACK key both close the activity.
 */
public class ChannelListActivity extends CoreActivity {
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	
	/**
	 * Sets up the toolbar with a back arrow and, on first creation, shows the channel list fragment.
	 *
	 * @param savedInstanceState Bundle containing the activity's previous state, if
	 *                           it was captured here. Otherwise, it is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_framelayout);
		
		setSupportActionBar(mToolBar);

		getSupportActionBar().setTitle(R.string.channel_list);
		mToolBar.setNavigationIcon(BuildUtils.getBackArrowDrawable(this));
		mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChannelListActivity.this.finish();
			}
		});
		
		// After recreation the FragmentManager restores the existing fragment, so a new one is
		// only added on the first creation.
		if(savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, ChannelListFragment.getInstance()).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		switch(keyCode) {
			// BACK calls finish() directly and reports the key as handled, so the default back
			// handling never runs.
			case KeyEvent.KEYCODE_BACK:
				finish();
				ret = true;
				break;

			default:
				ret = super.onKeyDown(keyCode, event);
				break;
		}

		return ret;
	}
}
