/*
 * Adapts a LanguageCodeList to a spinner. setData swaps the list and refreshes the widget. getView
 * and getDropDownView share one binder that writes each entry's display name into the platform
 * text1 row. getPositionByLangCode maps a code back to a row index for preselection.
 */
package com.taldenor.cocstory.common.view.spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldenor.cocstory.model.webdb.LanguageCode;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;

/**
 * Spinner adapter showing the display names of a language code list.
 */
public class LanguageSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Starts as an empty list, so the spinner shows no rows until setData is called.
     */
    private LanguageCodeList mData = new LanguageCodeList();

    public LanguageSpinnerAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setData(LanguageCodeList data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Position of the entry whose code (name) matches, or 0 when none does.
     */
    public int getPositionByLangCode(String langCode) {
        // Scans in order and returns the first entry whose getName equals the code, so with
        // duplicates the later ones are never chosen.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getName().equals(langCode)) {
                return i;
            }
        }
        // No match and an empty list both yield 0, the same index a match on the first entry
        // gives.
        return 0;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LanguageCode getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * A recycled row is reused as is and only its text is rewritten; both platform layouts hold a
     * TextView with android.R.id.text1.
     */
    private View bindView(int layoutRes, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(layoutRes, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getDisplayName());
        return convertView;
    }
}
