package com.taldenor.cocstory.model.coc.common;

/**
 * Data of one level of a unit: the level, its training price and the picture shown for it.
 */
public class TroopInfo {
    private int level;
    private int price;
    private int thumbnailRes;

    public TroopInfo(int level, int price, int thumbnailRes) {
        this.level = level;
        this.price = price;
        this.thumbnailRes = thumbnailRes;
    }

    public int getLevel() {
        return level;
    }

    public int getPrice() {
        return price;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }
}
