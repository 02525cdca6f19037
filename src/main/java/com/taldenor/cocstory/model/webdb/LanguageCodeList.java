/*
 * Wraps the JSON array under the key list in an ArrayList of LanguageCode and exposes it through
 * the AdtArrayList operations, each of which delegates straight to that backing list.
 */
package com.taldenor.cocstory.model.webdb;

import com.taldenor.cocstory.library.adt.AdtArrayList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguageCodeList implements AdtArrayList<LanguageCode> {
    public static final String LANG_CODE_ALL = "all";

    @SerializedName("list")
    private ArrayList<LanguageCode> mData;

    public LanguageCodeList() {
        mData = new ArrayList<>(5);
    }

    @Override
    public boolean add(LanguageCode object) {
        return mData.add(object);
    }

    @Override
    public void addLast(LanguageCode object) {
        // Inserting at index size() appends to the end, the same effect as add but without a
        // boolean result.
        mData.add(size(), object);
    }

    @Override
    public void addFirst(LanguageCode object) {
        mData.add(0, object);
    }

    @Override
    public LanguageCode get(int position) {
        return mData.get(position);
    }

    @Override
    public void clear() {
        mData.clear();
    }

    @Override
    public int size() {
        // Returns 0 when mData is null, for example after Gson reads a null list value.
        return (mData == null? 0: mData.size());
    }

    @Override
    public ArrayList<LanguageCode> getCollection() {
        // Returns the backing list itself, so changes through it show up in this object.
        return mData;
    }
}
