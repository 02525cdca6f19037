package com.taldenor.cocstory.model.coc.common;

/**
 * Every unit kind has a fixed integer id from 1 to 24. The ids follow the same order in
 * which TroopsManager.init adds units, so for any unit its id minus 1 equals its index in that
 * list, as long as both stay in step.
 */
public interface Unit {
    /**
     * These values may be stored or compared elsewhere, so renumbering them changes what existing
     * numbers refer to. New kinds should take the next free number.
     */
    public final int TROOP_BARBARIAN = 1;
    public final int TROOP_ARCHER = 2;
    public final int TROOP_GOBLIN = 3;
    public final int TROOP_GIANT = 4;
    public final int TROOP_WALLBREAKER = 5;
    public final int TROOP_BALLOON = 6;
    public final int TROOP_WIZARD = 7;
    public final int TROOP_HEALER = 8;
    public final int TROOP_DRAGON = 9;
    public final int TROOP_PEKKA = 10;
    public final int TROOP_MINION = 11;
    public final int TROOP_HOGRIDER = 12;
    public final int TROOP_VALKYRIE = 13;
    public final int TROOP_GOLEM = 14;
    public final int TROOP_WITCH = 15;
    public final int TROOP_LAVAHOUND = 16;
    public final int TROOP_LIGHTNING_SPELL = 17;
    public final int TROOP_HEALING_SPELL = 18;
    public final int TROOP_RAGE_SPELL = 19;
    public final int TROOP_JUMP_SPELL = 20;
    public final int TROOP_FREEZE_SPELL = 21;
    public final int TROOP_POISON_SPELL = 22;
    public final int TROOP_EARTHQUAKE_SPELL = 23;
    public final int TROOP_HASTE_SPELL = 24;

    int getType();
    String getName();
    TroopInfoList getInfoList();
    int getMaxLevel();
    int getHousingSpace();
    int getPrice(int level);
    int producingTime(int level);
    int getSelectedPositionOfTroopList(int level);
}
