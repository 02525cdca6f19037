/*
 * A linked list of MyTroop entries, shared through one lazily created static instance that
 * setInstance can replace. It also keeps a troop space count and a spell space count, which the
 * shown code only stores and returns. Both lookups scan the entries in order and match on the
 * entry's unit name.
 */
package com.taldenor.cocstory.model.coc.myspec;

import com.taldenor.cocstory.library.adt.AbstractLinkedList;
import com.taldenor.cocstory.model.coc.common.Unit;

public class MyTroopList extends AbstractLinkedList<MyTroop> {

	private static MyTroopList instance;
	private int troopSpace;
	private int elixirSpellSpace;

	/**
	 * Creates the shared list on the first call only; after setInstance(null), the next call
	 * builds a new one.
	 */
	public static MyTroopList getInstance() {
		if (instance == null) {
			instance = new MyTroopList();
		}
		return instance;
	}

	public static void setInstance(MyTroopList instance) {
		MyTroopList.instance = instance;
	}

	public int getTroopSpace() {
		return troopSpace;
	}

	public void setTroopSpace(int troopSpace) {
		this.troopSpace = troopSpace;
	}

	public int getSpellSpace() {
		return elixirSpellSpace;
	}

	public void setSpellSpace(int elixirSpellSpace) {
		this.elixirSpellSpace = elixirSpellSpace;
	}

	/**
	 * Returns the unit of the first entry whose name exactly equals name, or null if none matches;
	 * a null name throws.
	 */
	public Unit getTroopWith(String name) {
		for (MyTroop element : getCollection()) {
			if (name.equals(element.getTroop().getName())) {
				return element.getTroop();
			}
		}
		return null;
	}

	/**
	 * Does the same scan, but returns the entry itself instead of its unit.
	 */
	public MyTroop getElementWith(String name) {
		for (MyTroop t : getCollection()) {
			if (name.equals(t.getTroop().getName()))
				return t;
		}
		return null;
	}
}
