/*
 * Hosts one settings sub-page in a frame layout. It picks the fragment from the integer "type"
 * intent extra that SettingsFragment supplies.
 */
package com.taldenor.cocstory.ui.settings.subview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreActivity;
import com.taldenor.cocstory.ui.settings.subview.information.InformationFragment;
import com.taldenor.cocstory.ui.settings.subview.opensource.OpenSourceLicenseListFragment;

public class SettingsSubActivity extends CoreActivity {

    public static final int SETTING_VIEW_INFORMATION = 1;
    /**
     * Equals 2. The switch matches exact values, so a combined value such as 3 reaches the default
     * branch and throws.
     */
    public static final int SETTING_VIEW_OPEN_LICENSE = 1 << 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        // On recreation the fragment manager restores the fragment already shown, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            final int type = getIntent().getIntExtra("type", SETTING_VIEW_INFORMATION);
            final Fragment fragment;
            switch (type) {
                case SETTING_VIEW_INFORMATION:
                    fragment = new InformationFragment();
                    break;
                case SETTING_VIEW_OPEN_LICENSE:
                    fragment = new OpenSourceLicenseListFragment();
                    break;
                default:
                    // Any type other than 1 or 2 stops creation with an exception.
                    throw new IllegalArgumentException("Invalid settings sub fragment");
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }
}
