package com.taldenor.cocstory.model.coc.myspec;

import com.taldenor.cocstory.model.coc.common.Unit;

/**
 * A unit together with the level the player has reached for it.
 */
public class MyTroop {
    private Unit troop;
    private int level;

    public MyTroop(Unit troop, int level) {
        this.troop = troop;
        this.level = level;
    }

    public Unit getTroop() {
        return troop;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
