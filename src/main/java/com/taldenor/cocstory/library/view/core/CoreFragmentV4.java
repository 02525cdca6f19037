package com.taldenor.cocstory.library.view.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment that inflates {@link #getLayoutRes()} and injects its ButterKnife views.
 */
public abstract class CoreFragmentV4 extends Fragment {

    /**
     * The layout inflated as this fragment's view.
     */
    protected abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Injected views are cleared so a retained fragment does not hold the old hierarchy.
        ButterKnife.reset(this);
    }
}
