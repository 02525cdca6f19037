/*
 * Builds and holds one shared, ordered list of unit objects, each carrying a series of TroopInfo
 * entries. A caller gets the shared object from getInstance, calls init once with Android
 * Resources to fill the list, and then reads it through getData. The list is filled only when
 * empty, so later init calls change nothing. The order of the addLast calls sets each unit's
 * position in the list, and that position lines up with the Unit type constants.
 */
package com.taldenor.cocstory.model.coc.common;

import android.content.res.Resources;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.darkelixirtroops.Golem;
import com.taldenor.cocstory.model.coc.darkelixirtroops.HogRider;
import com.taldenor.cocstory.model.coc.darkelixirtroops.LavaHound;
import com.taldenor.cocstory.model.coc.darkelixirtroops.Minion;
import com.taldenor.cocstory.model.coc.darkelixirtroops.Valkyrie;
import com.taldenor.cocstory.model.coc.darkelixirtroops.Witch;
import com.taldenor.cocstory.model.coc.darkspells.EarthquakeSpell;
import com.taldenor.cocstory.model.coc.darkspells.HasteSpell;
import com.taldenor.cocstory.model.coc.darkspells.PoisonSpell;
import com.taldenor.cocstory.model.coc.spells.FreezeSpell;
import com.taldenor.cocstory.model.coc.spells.HealingSpell;
import com.taldenor.cocstory.model.coc.spells.JumpSpell;
import com.taldenor.cocstory.model.coc.spells.LightningSpell;
import com.taldenor.cocstory.model.coc.spells.RageSpell;
import com.taldenor.cocstory.model.coc.tier1.Archer;
import com.taldenor.cocstory.model.coc.tier1.Barbarian;
import com.taldenor.cocstory.model.coc.tier1.Goblin;
import com.taldenor.cocstory.model.coc.tier2.Balloon;
import com.taldenor.cocstory.model.coc.tier2.Giant;
import com.taldenor.cocstory.model.coc.tier2.WallBreaker;
import com.taldenor.cocstory.model.coc.tier2.Wizard;
import com.taldenor.cocstory.model.coc.tier3.Dragon;
import com.taldenor.cocstory.model.coc.tier3.Healer;
import com.taldenor.cocstory.model.coc.tier3.Pekka;

/**
 * Keeps the unit list for the whole app through a lazily created static instance. It does no other
 * work beyond filling and handing out that list.
 */
public class TroopsManager {
    /**
     * Stays null until the first getInstance call creates the object, and every later call returns
     * that same object.
     */
    private static TroopsManager instance;
    /**
     * Created empty in the constructor, changed only by init here, and handed out as the same
     * object by getData.
     */
    private TroopsList list;

    /**
     * The constructor is public, so an object made with new has its own empty list, separate from
     * the one getInstance shares. It must get its own init call before it holds any data.
     */
    public TroopsManager() {
        list = new TroopsList();
    }

    /**
     * Shared access point: the null check builds the object on the first call only. Callers then
     * still need init before getData returns anything.
     */
    public static TroopsManager getInstance() {
        if (instance == null) {
            instance = new TroopsManager();
        }
        return instance;
    }

    /**
     * Fills the list with 24 units in a fixed order: tier 1, tier 2, tier 3, dark troops, spells,
     * then dark spells. Each unit is built with res and one integer, and gets its TroopInfo
     * entries before it is appended. Moving or inserting a unit here shifts every later index away
     * from its Unit constant.
     */
    public void init(Resources res) {
        // This guard makes init run its body at most once per list. A second call returns without
        // change, and the Resources it passes are never used. If anything is already in the list,
        // the whole fill is skipped, including anything a caller put there through getData.
        if (list.isEmpty()) {

            //Tier1
            Barbarian barbarian = new Barbarian(res, 20);
            // In each unit's entries, the first TroopInfo argument counts up from 1 in the order
            // they are added. Neighbouring entries may share a drawable: entries 1 and 2 both use
            // troop_barbarian1, and 3 and 4 both use troop_barbarian3.
            barbarian.addTroopInfo(new TroopInfo(1, 25, R.drawable.troop_barbarian1));
            barbarian.addTroopInfo(new TroopInfo(2, 40, R.drawable.troop_barbarian1));
            barbarian.addTroopInfo(new TroopInfo(3, 60, R.drawable.troop_barbarian3));
            barbarian.addTroopInfo(new TroopInfo(4, 100, R.drawable.troop_barbarian3));
            barbarian.addTroopInfo(new TroopInfo(5, 150, R.drawable.troop_barbarian5));
            barbarian.addTroopInfo(new TroopInfo(6, 200, R.drawable.troop_barbarian6));
            barbarian.addTroopInfo(new TroopInfo(7, 250, R.drawable.troop_barbarian7));
            // Appended only after all seven entries are added, as the first unit at index 0, which
            // matches TROOP_BARBARIAN (1) minus 1.
            list.addLast(barbarian);

            Archer archer = new Archer(res, 25);
            archer.addTroopInfo(new TroopInfo(1, 50, R.drawable.troop_archer1));
            archer.addTroopInfo(new TroopInfo(2, 80, R.drawable.troop_archer1));
            archer.addTroopInfo(new TroopInfo(3, 120, R.drawable.troop_archer3));
            archer.addTroopInfo(new TroopInfo(4, 200, R.drawable.troop_archer3));
            archer.addTroopInfo(new TroopInfo(5, 300, R.drawable.troop_archer5));
            archer.addTroopInfo(new TroopInfo(6, 400, R.drawable.troop_archer6));
            archer.addTroopInfo(new TroopInfo(7, 500, R.drawable.troop_archer7));
            // Archer lands at index 1, in step with TROOP_ARCHER (2).
            list.addLast(archer);

            Goblin goblin = new Goblin(res, 30);
            goblin.addTroopInfo(new TroopInfo(1, 25, R.drawable.troop_goblin1));
            goblin.addTroopInfo(new TroopInfo(2, 40, R.drawable.troop_goblin1));
            goblin.addTroopInfo(new TroopInfo(3, 60, R.drawable.troop_goblin3));
            goblin.addTroopInfo(new TroopInfo(4, 80, R.drawable.troop_goblin3));
            goblin.addTroopInfo(new TroopInfo(5, 100, R.drawable.troop_goblin5));
            goblin.addTroopInfo(new TroopInfo(6, 150, R.drawable.troop_goblin6));
            // Goblin gets six entries, not seven, so the entry count differs from unit to unit and
            // is not fixed by this class.
            list.addLast(goblin);

            //Tier2
            Giant giant = new Giant(res, 120);
            giant.addTroopInfo(new TroopInfo(1, 250, R.drawable.troop_giant1));
            giant.addTroopInfo(new TroopInfo(2, 750, R.drawable.troop_giant1));
            giant.addTroopInfo(new TroopInfo(3, 1250, R.drawable.troop_giant3));
            giant.addTroopInfo(new TroopInfo(4, 1750, R.drawable.troop_giant3));
            giant.addTroopInfo(new TroopInfo(5, 2250, R.drawable.troop_giant5));
            giant.addTroopInfo(new TroopInfo(6, 3000, R.drawable.troop_giant6));
            giant.addTroopInfo(new TroopInfo(7, 3500, R.drawable.troop_giant7));
            // Giant is the first tier 2 unit, at index 3, in step with TROOP_GIANT (4).
            list.addLast(giant);

            WallBreaker wallBreaker = new WallBreaker(res, 120);
            wallBreaker.addTroopInfo(new TroopInfo(1, 1000, R.drawable.troop_wallbreaker1));
            wallBreaker.addTroopInfo(new TroopInfo(2, 1500, R.drawable.troop_wallbreaker1));
            wallBreaker.addTroopInfo(new TroopInfo(3, 2000, R.drawable.troop_wallbreaker3));
            wallBreaker.addTroopInfo(new TroopInfo(4, 2500, R.drawable.troop_wallbreaker3));
            wallBreaker.addTroopInfo(new TroopInfo(5, 3000, R.drawable.troop_wallbreaker5));
            wallBreaker.addTroopInfo(new TroopInfo(6, 3500, R.drawable.troop_wallbreaker6));
            // Wall breaker lands at index 4; its entries start at 1000, so the second values are
            // not shared across units.
            list.addLast(wallBreaker);

            Balloon balloon = new Balloon(res, 480);
            balloon.addTroopInfo(new TroopInfo(1, 2000, R.drawable.troop_balloon1));
            balloon.addTroopInfo(new TroopInfo(2, 2500, R.drawable.troop_balloon1));
            balloon.addTroopInfo(new TroopInfo(3, 3000, R.drawable.troop_balloon3));
            balloon.addTroopInfo(new TroopInfo(4, 3500, R.drawable.troop_balloon3));
            balloon.addTroopInfo(new TroopInfo(5, 4000, R.drawable.troop_balloon5));
            balloon.addTroopInfo(new TroopInfo(6, 4500, R.drawable.troop_balloon6));
            // Balloon at index 5, with six entries.
            list.addLast(balloon);

            Wizard wizard = new Wizard(res, 480);
            wizard.addTroopInfo(new TroopInfo(1, 1500, R.drawable.troop_wizard1));
            wizard.addTroopInfo(new TroopInfo(2, 2000, R.drawable.troop_wizard1));
            wizard.addTroopInfo(new TroopInfo(3, 2500, R.drawable.troop_wizard3));
            wizard.addTroopInfo(new TroopInfo(4, 3000, R.drawable.troop_wizard3));
            wizard.addTroopInfo(new TroopInfo(5, 3500, R.drawable.troop_wizard5));
            wizard.addTroopInfo(new TroopInfo(6, 4000, R.drawable.troop_wizard6));
            // Wizard at index 6 closes tier 2, with six entries.
            list.addLast(wizard);

            //Tier3
            Healer healer = new Healer(res, 900);
            healer.addTroopInfo(new TroopInfo(1, 5000, R.drawable.troop_healer1));
            healer.addTroopInfo(new TroopInfo(2, 6000, R.drawable.troop_healer1));
            healer.addTroopInfo(new TroopInfo(3, 8000, R.drawable.troop_healer3));
            healer.addTroopInfo(new TroopInfo(4, 10000, R.drawable.troop_healer3));
            // Healer has only four entries, and its first two share troop_healer1.
            list.addLast(healer);

            Dragon dragon = new Dragon(res, 1800);
            dragon.addTroopInfo(new TroopInfo(1, 25000, R.drawable.troop_dragon1));
            // From here the dragon's entries each use their own drawable, numbered like the entry,
            // unlike the paired drawables of the units above.
            dragon.addTroopInfo(new TroopInfo(2, 29000, R.drawable.troop_dragon2));
            dragon.addTroopInfo(new TroopInfo(3, 33000, R.drawable.troop_dragon3));
            dragon.addTroopInfo(new TroopInfo(4, 37000, R.drawable.troop_dragon4));
            dragon.addTroopInfo(new TroopInfo(5, 42000, R.drawable.troop_dragon5));
            list.addLast(dragon);

            Pekka pekka = new Pekka(res, 2700);
            pekka.addTroopInfo(new TroopInfo(1, 28000, R.drawable.troop_pekka1));
            pekka.addTroopInfo(new TroopInfo(2, 32000, R.drawable.troop_pekka2));
            pekka.addTroopInfo(new TroopInfo(3, 36000, R.drawable.troop_pekka3));
            pekka.addTroopInfo(new TroopInfo(4, 40000, R.drawable.troop_pekka4));
            pekka.addTroopInfo(new TroopInfo(5, 45000, R.drawable.troop_pekka5));
            // Pekka at index 9 is the last tier 3 unit, in step with TROOP_PEKKA (10).
            list.addLast(pekka);

            //Dark Troops
            Minion minion = new Minion(res, 45);
            // Minion's second values (6 to 11) are on a smaller scale than the units above. They
            // are stored exactly as given, with no conversion here.
            minion.addTroopInfo(new TroopInfo(1, 6, R.drawable.troop_minion1));
            minion.addTroopInfo(new TroopInfo(2, 7, R.drawable.troop_minion1));
            minion.addTroopInfo(new TroopInfo(3, 8, R.drawable.troop_minion3));
            minion.addTroopInfo(new TroopInfo(4, 9, R.drawable.troop_minion3));
            minion.addTroopInfo(new TroopInfo(5, 10, R.drawable.troop_minion5));
            minion.addTroopInfo(new TroopInfo(6, 11, R.drawable.troop_minion6));
            // Minion is the first dark troop, at index 10, in step with TROOP_MINION (11).
            list.addLast(minion);

            HogRider hogrider = new HogRider(res, 120);
            hogrider.addTroopInfo(new TroopInfo(1, 40, R.drawable.troop_hogrider1));
            hogrider.addTroopInfo(new TroopInfo(2, 45, R.drawable.troop_hogrider1));
            hogrider.addTroopInfo(new TroopInfo(3, 52, R.drawable.troop_hogrider3));
            hogrider.addTroopInfo(new TroopInfo(4, 58, R.drawable.troop_hogrider3));
            hogrider.addTroopInfo(new TroopInfo(5, 65, R.drawable.troop_hogrider5));
            // Hog rider at index 11, with five entries.
            list.addLast(hogrider);

            Valkyrie valkyrie = new Valkyrie(res, 480);
            valkyrie.addTroopInfo(new TroopInfo(1, 70, R.drawable.troop_valkyrie1));
            valkyrie.addTroopInfo(new TroopInfo(2, 100, R.drawable.troop_valkyrie1));
            valkyrie.addTroopInfo(new TroopInfo(3, 130, R.drawable.troop_valkyrie3));
            valkyrie.addTroopInfo(new TroopInfo(4, 160, R.drawable.troop_valkyrie3));
            // Valkyrie at index 12, with four entries.
            list.addLast(valkyrie);

            Golem golem = new Golem(res, 2700);
            golem.addTroopInfo(new TroopInfo(1, 450, R.drawable.troop_golem1));
            golem.addTroopInfo(new TroopInfo(2, 525, R.drawable.troop_golem1));
            golem.addTroopInfo(new TroopInfo(3, 600, R.drawable.troop_golem3));
            golem.addTroopInfo(new TroopInfo(4, 675, R.drawable.troop_golem3));
            golem.addTroopInfo(new TroopInfo(5, 750, R.drawable.troop_golem5));
            // Golem at index 13, with five entries.
            list.addLast(golem);

            Witch witch = new Witch(res, 1200);
            // Both witch entries point to the same drawable, troop_witch.
            witch.addTroopInfo(new TroopInfo(1, 250, R.drawable.troop_witch));
            witch.addTroopInfo(new TroopInfo(2, 350, R.drawable.troop_witch));
            list.addLast(witch);

            LavaHound lavaHound = new LavaHound(res, 2700);
            lavaHound.addTroopInfo(new TroopInfo(1, 390, R.drawable.troop_lavahound1));
            lavaHound.addTroopInfo(new TroopInfo(2, 450, R.drawable.troop_lavahound1));
            lavaHound.addTroopInfo(new TroopInfo(3, 510, R.drawable.troop_lavahound3));
            // Lava hound at index 15 closes the dark troops with three entries, in step with
            // TROOP_LAVAHOUND (16).
            list.addLast(lavaHound);

            // Spells
            LightningSpell lightningSpell = new LightningSpell(res, 1200);
            // Every spell entry reuses one drawable for all of its entries, so only the first two
            // TroopInfo arguments change between them.
            lightningSpell.addTroopInfo(new TroopInfo(1, 15000, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(2, 16500, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(3, 18000, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(4, 20000, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(5, 22000, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(6, 24000, R.drawable.troop_lightning_spell));
            lightningSpell.addTroopInfo(new TroopInfo(7, 26000, R.drawable.troop_lightning_spell));
            // Lightning spell at index 16, in step with TROOP_LIGHTNING_SPELL (17).
            list.addLast(lightningSpell);

            HealingSpell healingSpell = new HealingSpell(res, 1200);
            healingSpell.addTroopInfo(new TroopInfo(1, 15000, R.drawable.troop_healing_spell));
            healingSpell.addTroopInfo(new TroopInfo(2, 16500, R.drawable.troop_healing_spell));
            healingSpell.addTroopInfo(new TroopInfo(3, 18000, R.drawable.troop_healing_spell));
            healingSpell.addTroopInfo(new TroopInfo(4, 20000, R.drawable.troop_healing_spell));
            healingSpell.addTroopInfo(new TroopInfo(5, 22000, R.drawable.troop_healing_spell));
            healingSpell.addTroopInfo(new TroopInfo(6, 24000, R.drawable.troop_healing_spell));
            // Healing spell at index 17, with six entries.
            list.addLast(healingSpell);

            RageSpell rageSpell = new RageSpell(res, 1800);
            rageSpell.addTroopInfo(new TroopInfo(1, 23000, R.drawable.troop_rage_spell));
            rageSpell.addTroopInfo(new TroopInfo(2, 25000, R.drawable.troop_rage_spell));
            rageSpell.addTroopInfo(new TroopInfo(3, 27000, R.drawable.troop_rage_spell));
            rageSpell.addTroopInfo(new TroopInfo(4, 30000, R.drawable.troop_rage_spell));
            rageSpell.addTroopInfo(new TroopInfo(5, 33000, R.drawable.troop_rage_spell));
            // Rage spell at index 18, with five entries.
            list.addLast(rageSpell);

            JumpSpell jumpSpell = new JumpSpell(res, 1800);
            jumpSpell.addTroopInfo(new TroopInfo(1, 23000, R.drawable.troop_jump_spell));
            jumpSpell.addTroopInfo(new TroopInfo(2, 27000, R.drawable.troop_jump_spell));
            jumpSpell.addTroopInfo(new TroopInfo(3, 31000, R.drawable.troop_jump_spell));
            // Jump spell at index 19, with three entries.
            list.addLast(jumpSpell);

            FreezeSpell freezeSpell = new FreezeSpell(res, 1800);
            freezeSpell.addTroopInfo(new TroopInfo(1, 26000, R.drawable.troop_freeze_spell));
            freezeSpell.addTroopInfo(new TroopInfo(2, 29000, R.drawable.troop_freeze_spell));
            freezeSpell.addTroopInfo(new TroopInfo(3, 31000, R.drawable.troop_freeze_spell));
            freezeSpell.addTroopInfo(new TroopInfo(4, 33000, R.drawable.troop_freeze_spell));
            freezeSpell.addTroopInfo(new TroopInfo(5, 35000, R.drawable.troop_freeze_spell));
            // Freeze spell at index 20 is the last normal spell.
            list.addLast(freezeSpell);

            // Dark Spells

            PoisonSpell poisonSpell = new PoisonSpell(res, 900);
            // Dark spell values are again on a small scale (95 to 140 for poison), stored
            // unchanged like the dark troops' values.
            poisonSpell.addTroopInfo(new TroopInfo(1, 95, R.drawable.troop_poison_spell));
            poisonSpell.addTroopInfo(new TroopInfo(2, 110, R.drawable.troop_poison_spell));
            poisonSpell.addTroopInfo(new TroopInfo(3, 125, R.drawable.troop_poison_spell));
            poisonSpell.addTroopInfo(new TroopInfo(4, 140, R.drawable.troop_poison_spell));
            // Poison spell at index 21, in step with TROOP_POISON_SPELL (22).
            list.addLast(poisonSpell);

            EarthquakeSpell earthquakeSpell = new EarthquakeSpell(res, 900);
            earthquakeSpell.addTroopInfo(new TroopInfo(1, 125, R.drawable.troop_earthquake_spell));
            earthquakeSpell.addTroopInfo(new TroopInfo(2, 140, R.drawable.troop_earthquake_spell));
            earthquakeSpell.addTroopInfo(new TroopInfo(3, 160, R.drawable.troop_earthquake_spell));
            earthquakeSpell.addTroopInfo(new TroopInfo(4, 180, R.drawable.troop_earthquake_spell));
            // Earthquake spell at index 22, with four entries.
            list.addLast(earthquakeSpell);

            HasteSpell hasteSpell = new HasteSpell(res, 900);
            hasteSpell.addTroopInfo(new TroopInfo(1, 80, R.drawable.troop_haste_spell));
            hasteSpell.addTroopInfo(new TroopInfo(2, 85, R.drawable.troop_haste_spell));
            hasteSpell.addTroopInfo(new TroopInfo(3, 90, R.drawable.troop_haste_spell));
            hasteSpell.addTroopInfo(new TroopInfo(4, 95, R.drawable.troop_haste_spell));
            // Haste spell is added last, at index 23, leaving 24 units after the first fill, one
            // for each Unit constant from 1 to 24.
            list.addLast(hasteSpell);

        }
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes are seen by every user of the
     * same instance. Before init it returns the empty list.
     */
    public TroopsList getData() {
        return list;
    }
}
