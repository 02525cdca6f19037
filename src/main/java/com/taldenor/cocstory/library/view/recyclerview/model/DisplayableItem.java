package com.taldenor.cocstory.library.view.recyclerview.model;

/**
 * Interface defines an item data to be able to display from abstract {@link android.support.v7.widget.RecyclerView.Adapter}.
 * Interface acts as a <strong>Model</strong> class based on MVC pattern.
 *
 */
public interface DisplayableItem {
}
