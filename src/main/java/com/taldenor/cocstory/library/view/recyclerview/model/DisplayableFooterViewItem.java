package com.taldenor.cocstory.library.view.recyclerview.model;

/**
 * Class defines an item data to display footer view, acts as a <strong>MODEL</strong> class based on
 * MVC pattern.
 */
public class DisplayableFooterViewItem implements DisplayableItem {
}
