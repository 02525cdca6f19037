/*
 * Pairs an Android Spinner with the TroopItemSpinnerAdapter that supplies its items, so both can
 * be handled as one object.
 */
package com.taldenor.cocstory.model.coc;

import android.widget.Spinner;

import com.taldenor.cocstory.ui.myspec.spinner.TroopItemSpinnerAdapter;

public class TroopSpinnerView {
    private Spinner view;
    private TroopItemSpinnerAdapter adpater;

    /**
     * Leaves both the spinner and the adapter null; set them through the setters before use.
     */
    public TroopSpinnerView() {

    }

    public TroopSpinnerView(Spinner view, TroopItemSpinnerAdapter adpater) {
        this.view = view;
        this.adpater = adpater;
    }

    public Spinner getView() {
        return view;
    }

    public void setView(Spinner view) {
        this.view = view;
    }

    public TroopItemSpinnerAdapter getAdpater() {
        return adpater;
    }

    public void setAdpater(TroopItemSpinnerAdapter adpater) {
        this.adpater = adpater;
    }
}
