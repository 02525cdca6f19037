/*
 * Hosts the troop-spec edit screen inside the shared toolbar-plus-container layout. It adds
 * EditMySpecFragment to that container, which does the actual editing. Both the toolbar arrow and
 * the hardware back key close the screen without saving. Every time the activity is destroyed, it
 * adds one to a counter kept in shared preferences.
 */
package com.taldenor.cocstory.ui.myspec;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.utils.BuildUtils;
import com.taldenor.cocstory.utils.SharedPrefUtils;

/**
 * 병력 정보 수정 Activity
 */
public class EditMySpecActivity extends CoreActivity {
    /**
     * Set by EditMySpecActivity$$ViewInjector from R.id.toolbar; onCreate uses it right after
     * setContentView, so it must already be bound by then.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_framelayout);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(R.string.troop_edit);
        mToolBar.setNavigationIcon(BuildUtils.getBackArrowDrawable(this));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On recreation the FragmentManager restores the existing (retained) fragment, so a new
        // one is added only on first creation; replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new EditMySpecFragment()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by finishing directly, the same path as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Reads the stored count, adds one and writes it back before super runs, e.g. a stored 3
        // becomes 4 on this destroy.
        int editTroopSpecCount = SharedPrefUtils.getPrefDataInt(getApplicationContext(), SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC);
        editTroopSpecCount += 1;
        SharedPrefUtils.setPrefData(getApplicationContext(), SharedPrefUtils.LAUNCH_COUNT_OF_EDITING_TROOP_SPEC, editTroopSpecCount);
        super.onDestroy();
    }
}
