/*
 * Pairs a view with the MyTroop spec it shows and a changeable selection count, so all three can
 * be read and updated together.
 */
package com.taldenor.cocstory.model.coc;

import android.view.View;

import com.taldenor.cocstory.model.coc.myspec.MyTroop;

public class TroopItemView {
    private View view;
    private MyTroop troopSpec;
    /**
     * The constructor does not set this, so it starts at zero until setSelectionCount is called.
     */
    private int selectionCount;

    public TroopItemView(View view, MyTroop troopSpec) {
        this.view = view;
        this.troopSpec = troopSpec;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public MyTroop getTroopSpec() {
        return troopSpec;
    }

    public void setTroopSpec(MyTroop troopSpec) {
        this.troopSpec = troopSpec;
    }

    public int getSelectionCount() {
        return selectionCount;
    }

    public void setSelectionCount(int selectionCount) {
        this.selectionCount = selectionCount;
    }
}
