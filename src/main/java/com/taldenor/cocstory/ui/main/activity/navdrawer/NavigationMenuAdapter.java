/*
 * Adapts the DrawerItem list given at construction to drawer rows of icon, title and an optional
 * right icon. It uses menu ids as item ids so callers can map an id back to a position with
 * getPositionByMenuId.
 */
package com.taldenor.cocstory.ui.main.activity.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.DrawerItem;

import java.util.List;

/**
 * Rows of the drawer list: icon, title and, when set, a right icon.
 */
public class NavigationMenuAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<DrawerItem> mItems;

    public NavigationMenuAdapter(Context context, List<DrawerItem> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    /**
     * List position of the item with the given menu id, or -1 when there is none.
     */
    public int getPositionByMenuId(int menuId) {
        // Returns the first position whose id matches; -1 lets callers tell a missing id from
        // position 0.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getId() == menuId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the menu ids rather than positions.
        return mItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a null convertView inflates a new row, and otherwise every field of
        // the old row is rewritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_drawer_menu, parent, false);
        }
        DrawerItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ImageView rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
        // A right icon of 0 means none. The GONE branch is needed because a recycled row may still
        // show an icon from an earlier item.
        if (item.getRightIcon() != 0) {
            rightIcon.setImageResource(item.getRightIcon());
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
