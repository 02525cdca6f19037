/*
 * Loads and saves the user's troop levels and army capacities between shared preferences and the
 * MyTroopList singleton. Each unit's level is stored under a key equal to the unit's name. Housing
 * space and spell space are stored under their own keys. Both operations are deferred Observables,
 * so nothing runs until a subscriber subscribes. A load should run before any save, or the save
 * writes whatever the list holds at that moment.
 */
package com.taldenor.cocstory.helper;

import android.content.Context;

import com.taldenor.cocstory.model.coc.common.TroopsManager;
import com.taldenor.cocstory.model.coc.common.Unit;
import com.taldenor.cocstory.model.coc.myspec.MyTroop;
import com.taldenor.cocstory.model.coc.myspec.MyTroopList;
import com.taldenor.cocstory.utils.SharedPrefUtils;

import rx.Observable;
import rx.functions.Func0;

public class TroopSpecManager {
    private static TroopSpecManager instance;

    /**
     * Not synchronized, so concurrent first calls could each create an instance.
     */
    public static TroopSpecManager getInstance() {
        if (instance == null) {
            instance = new TroopSpecManager();
        }

        return instance;
    }

    public Observable<Boolean> loadTroopSpec(final Context context) {
        // defer delays the work until subscription, so it runs on whatever scheduler the
        // subscriber chooses and runs again on every subscription.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                TroopsManager.getInstance().init(context.getResources());
                MyTroopList myTroopList = MyTroopList.getInstance();
                // Clearing first means repeated loads rebuild the list instead of appending
                // duplicates.
                myTroopList.clear();

                for (Unit troop : TroopsManager.getInstance().getData().getCollection()) {
                    // A unit with no saved level starts at level 1. Because the key is the unit
                    // name, units that share a name share one stored level.
                    int level = SharedPrefUtils.getPrefDataInt(context, troop.getName(), 1);
                    myTroopList.addLast(new MyTroop(troop, level));
                }

                // Defaults apply when nothing is stored yet: 180 troop housing space and 6 spell
                // space.
                int housingSpace = SharedPrefUtils.getPrefDataInt(context, SharedPrefUtils.HOUSING_SPACE, 180);
                myTroopList.setTroopSpace(housingSpace);

                int spellSpace = SharedPrefUtils.getPrefDataInt(context, SharedPrefUtils.SPELL_SPACE, 6);
                myTroopList.setSpellSpace(spellSpace);

                return Observable.just(true);
            }
        });
    }

    public Observable<Boolean> saveTroopSpec(final Context context) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                MyTroopList myTroopList = MyTroopList.getInstance();

                // Writes each level under the same name key that loadTroopSpec reads, so a save
                // followed by a load round-trips the levels.
                for (MyTroop e : myTroopList.getCollection()) {
                    SharedPrefUtils.setPrefData(context, e.getTroop().getName(), e.getLevel());
                }

                SharedPrefUtils.setPrefData(context, SharedPrefUtils.HOUSING_SPACE, myTroopList.getTroopSpace());
                SharedPrefUtils.setPrefData(context, SharedPrefUtils.SPELL_SPACE, myTroopList.getSpellSpace());

                return Observable.just(true);
            }
        });
    }
}
