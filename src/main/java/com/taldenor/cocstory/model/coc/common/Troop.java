/*
 * Describes a trainable unit with an id, a type, a name, a training time, a housing space and
 * per-level TroopInfo entries. Price and position lookups walk that list to find the entry whose
 * level matches. The highest level is read from the last entry, so entries must be kept in
 * increasing level order.
 */
package com.taldenor.cocstory.model.coc.common;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;

public class Troop implements Unit, DisplayableItem {
    /**
     * Candidate values for type; neither constructor checks that type is one of them.
     */
    public static final int UNIT_TYPE_ELIXIR = 1;
    public static final int UNIT_TYPE_DARK_ELIXIR = 2;
    public static final int SPELLS = 3;
    public static final int DARK_SPELLS = 4;

    private int id;
    protected int type;
    protected String name;
    protected int trainingTime;
    protected TroopInfoList infoList = new TroopInfoList();
    private int housingSpace;


    public Troop(int id, int type, String unitName, int trainingTime, TroopInfoList list, int housingSpace) {
        this.id = id;
        this.type = type;
        this.name = unitName;
        this.trainingTime = trainingTime;
        this.infoList = list;
        this.housingSpace = housingSpace;
    }

    public Troop(int id, int type, String unitName, int trainingTime, int housingSpace) {
        this(id, type, unitName, trainingTime, new TroopInfoList(), housingSpace);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TroopInfo getTroopInfo(int level) {
        for (TroopInfo element : infoList.getCollection()) {
            if (element.getLevel() == level) {
                return element;
            }
        }
        // Reached when no entry has the given level, including when the list is empty; getPrice
        // propagates this exception.
        throw new IllegalArgumentException("Threre is no unit matching with the given level");
    }

    public void addTroopInfo(TroopInfo troopInfo) {
        infoList.addLast(troopInfo);
    }

    @Override
    public int getPrice(int level) {
        return getTroopInfo(level).getPrice();
    }

    @Override
    public int producingTime(int level) {
        // The level is ignored, so every level trains in the same time.
        return trainingTime;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public TroopInfoList getInfoList() {
        return infoList;
    }

    @Override
    public int getHousingSpace() {
        return housingSpace;
    }

    @Override
    public int getSelectedPositionOfTroopList(int level) {
        for (int i = 0; i < getInfoList().size(); i++) {
            if(getInfoList().get(i).getLevel() == level) {
                return  i;
            }
        }
        // Falls back to position 0 when no entry matches, so an unknown level selects the first
        // item instead of failing.
        return 0;
    }

    @Override
    public int getMaxLevel() {
        // An empty list reports level 1; otherwise the last entry's level is returned, so entries
        // at levels 1, 2 and 3 give 3.
        return infoList.size() == 0 ? 1 : infoList.get(infoList.size() - 1).getLevel();
    }
}
