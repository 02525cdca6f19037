/*
 * Shows the settings screen: a layout holding a toolbar and a fragment container, with the toolbar
 * made the action bar, titled, and given a back arrow that finishes the activity. SettingsFragment
 * is added only on a first start, since a saved state already brings one back.
 */
package com.taldenor.cocstory.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.utils.BuildUtils;

/**
 * Hosts SettingsFragment under a toolbar whose back arrow closes the activity.
 */
public class SettingsActivity extends CoreActivity {
    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_framelayout);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar has to become the action bar before getSupportActionBar() is called, so that
        // the title set next lands on this toolbar.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(R.string.action_settings);
        mToolBar.setNavigationIcon(BuildUtils.getBackArrowDrawable(this));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After recreation the FragmentManager restores the existing fragment.
        if (savedInstanceState == null) {
            // replace() leaves the container with this single SettingsFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SettingsFragment()).commit();
        }
    }
}
