/*
 * Shows the app information text in the shared simple-text layout. The intro field is filled by
 * InformationFragment$$ViewInjector and must already be bound when onViewCreated calls setText on
 * it.
 */
package com.taldenor.cocstory.ui.settings.subview.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.core.CoreFragmentV4;

public class InformationFragment extends CoreFragmentV4 {
    @InjectView(R.id.intro_view)
    TextView mIntroductionTextView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_simple_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIntroductionTextView.setText(R.string.app_information_text);
    }
}
