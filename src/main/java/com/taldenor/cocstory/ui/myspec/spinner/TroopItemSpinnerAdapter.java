/*
 * Adapts one Unit's list of TroopInfo entries for a Spinner, one row per entry. Every list query
 * (count, item, row binding) reads mData.getInfoList() afresh, so the adapter holds the Unit
 * rather than its list. getView either inflates a new row or reuses a recycled one, keeping the
 * row's child views in a OneTroopViewHolder stored as its tag. bindData then fills the row from
 * the entry at that position.
 */
package com.taldenor.cocstory.ui.myspec.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.coc.common.TroopInfo;
import com.taldenor.cocstory.model.coc.common.TroopInfoList;
import com.taldenor.cocstory.model.coc.common.Unit;
import com.squareup.picasso.Picasso;

/**
 * 在Spinner里显示兵种信息的Adapter
 */
public class TroopItemSpinnerAdapter extends BaseAdapter {
    private Unit mData;
    /**
     * Drawable resource for the price's resource icon; every row shows this same image.
     */
    private int resourceImageRes;

    public TroopItemSpinnerAdapter(Unit data, int resourceImageRes) {
        mData = data;
        this.resourceImageRes = resourceImageRes;
    }

    public TroopInfoList getData() {
        return mData.getInfoList();
    }

    public boolean isEmpty() {
        return mData.getInfoList().isEmpty();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public TroopInfo getItem(int position) {
        return mData.getInfoList().get(position);
    }

    @Override
    public int getCount() {
        return mData.getInfoList().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        OneTroopViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // children are looked up once; a recycled row already carries its holder as tag.
        if (convertView == null) {
            viewHolder = new OneTroopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_troop_info, parent, false);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            viewHolder.level = (TextView) convertView.findViewById(R.id.level);
            viewHolder.resourceImage = (ImageView) convertView.findViewById(R.id.resource_image);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.levelContainer = convertView.findViewById(R.id.level_container);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OneTroopViewHolder) convertView.getTag();
        }

        bindData(context, viewHolder, position);

        return convertView;
    }

    private void bindData(Context context, OneTroopViewHolder holder, int position) {
        final TroopInfo info = mData.getInfoList().get(position);

        Picasso.with(context).load(info.getThumbnailRes()).into(holder.thumbnail);
        Picasso.with(context).load(resourceImageRes).into(holder.resourceImage);

        holder.level.setText(String.valueOf(info.getLevel()));
        holder.price.setText(String.valueOf(info.getPrice()));

        // Rows at the unit's maximum level get the yellow label and all others black. With max
        // level 5, the level-5 row is yellow and levels 1 to 4 are black. The background is set in
        // both branches because a recycled row keeps whatever it last showed.
        if (info.getLevel() == mData.getMaxLevel()) {
            holder.levelContainer.setBackgroundResource(R.drawable.thumbnail_text_label_background_yello);
        } else {
            holder.levelContainer.setBackgroundResource(R.drawable.thumbnail_text_label_background_black);
        }
    }

    public String getUnitName() {
        return mData.getName();
    }


    public static class OneTroopViewHolder {
        ImageView thumbnail;
        TextView level;
        ImageView resourceImage;
        TextView price;
        View levelContainer;
    }

}
