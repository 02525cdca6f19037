package com.taldenor.cocstory.library.view.recyclerview.model;

/**
 * Class defines an item data to display header view, acts as a <strong>MODEL</strong> class based on
 * MVC pattern.
 */
public class DisplayableHeaderViewItem implements DisplayableItem {
}
