/*
 * Binds the list footer. It claims positions holding a DisplayableFooterViewItem and inflates the
 * footer layout. It puts nothing into the view on bind, so the row shows the layout as inflated.
 */
package com.taldenor.cocstory.ui.viewbinders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;

import java.util.List;

public class FooterBasicViewBinder extends CommonViewBinder<List<DisplayableItem>, FooterBasicViewBinder.FooterViewHolder>{


    /**
     * Holds no view references because the bind sets nothing on the footer.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public FooterBasicViewBinder(LayoutInflater li, int type) {
        super(type, li);
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> dataSet, int position) {
        // Claims only DisplayableFooterViewItem positions, and a null item is never claimed.
        return dataSet.get(position) instanceof DisplayableFooterViewItem;
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new FooterViewHolder(mLayoutInflater.inflate(R.layout.list_item_footer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> dataSet, int position, @NonNull FooterViewHolder holder) {
        // Currently no data to inject the views
    }
}
