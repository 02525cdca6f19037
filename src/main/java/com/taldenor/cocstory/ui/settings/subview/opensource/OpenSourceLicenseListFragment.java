/*
 * Shows the open source licenses text as one TextView in the same simple-text layout as
 * InformationFragment, differing only in the string it sets. The field is filled by the companion
 * injector and must be bound before onViewCreated uses it.
 */
package com.taldenor.cocstory.ui.settings.subview.opensource;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreFragmentV4;

public class OpenSourceLicenseListFragment extends CoreFragmentV4 {
    @InjectView(R.id.intro_view)
    TextView mIntroductionTextView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_simple_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIntroductionTextView.setText(R.string.open_source_licenses_text);
    }
}
