/*
 * Builds the settings screen. onViewCreated fills the labels of five rows built from shared row
 * layouts. The four clickable rows either open SettingsSubActivity with a "type" extra that picks
 * its page, or hand off to IntentStarter. The click methods are wired to the rows by
 * SettingsFragment$$ViewInjector, so their names must stay in step with it. The presenter adds no
 * behaviour of its own.
 */
package com.taldenor.cocstory.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.ui.settings.subview.SettingsSubActivity;

public class SettingsFragment extends MvpFragment<SettingsView, SettingsPresenter> {

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View v;

        // The rows share one row layout, so each label is found through that row's own title
        // child, not through the fragment's root.
        v = view.findViewById(R.id.app_information_item);
        ((TextView) v.findViewById(R.id.title)).setText(R.string.app_information);

        v = view.findViewById(R.id.open_source_licenses);
        ((TextView) v.findViewById(R.id.title)).setText(R.string.open_source_licenses);

        v = view.findViewById(R.id.evaluate_application);
        ((TextView) v.findViewById(R.id.title)).setText(R.string.evaluate_application);

        v = view.findViewById(R.id.send_opinion);
        ((TextView) v.findViewById(R.id.title)).setText(R.string.send_opinion);

        v = view.findViewById(R.id.app_version);
        ((TextView) v.findViewById(R.id.primary_text)).setText(R.string.app_version);
        ((TextView) v.findViewById(R.id.secondary_text)).setText("1.0.2");
        // The version row only displays text; turning off click and focus keeps it from reacting
        // like the other rows.
        v.setClickable(false);
        v.setFocusable(false);
    }

    @OnClick(R.id.app_information_item)
    public void onClickedInformationItem() {
        Intent intent = new Intent(getContext(), SettingsSubActivity.class);
        // The "type" key and value must match what SettingsSubActivity reads;
        // SETTING_VIEW_INFORMATION is also its default when the extra is missing.
        intent.putExtra("type", SettingsSubActivity.SETTING_VIEW_INFORMATION);
        startActivity(intent);
    }

    @OnClick(R.id.open_source_licenses)
    public void onClickedOpenSourceLicenses() {
        Intent intent = new Intent(getContext(), SettingsSubActivity.class);
        intent.putExtra("type", SettingsSubActivity.SETTING_VIEW_OPEN_LICENSE);
        startActivity(intent);
    }

    @OnClick(R.id.evaluate_application)
    public void onClickedEvaluateApp() {
        IntentStarter.launchThisApp(getContext());
    }

    @OnClick(R.id.send_opinion)
    public void onClickedSendingOpinion() {
        IntentStarter.sendOpinionByEmail(getContext());
    }
}
