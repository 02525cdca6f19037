/*
 * Holds WebDbChannel entries that Gson fills from a JSON field named list, and exposes size,
 * emptiness, indexed access and append on that list.
 */
package com.taldenor.cocstory.model;

import com.taldenor.cocstory.model.webdb.WebDbChannel;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class WebDbChannels {
    @SerializedName("list")
    private LinkedList<WebDbChannel> list;

    /**
     * Starts with an empty list, so size, empty and add work on a fresh instance.
     */
    public WebDbChannels() {
        this.list = new LinkedList<>();
    }

    public LinkedList<WebDbChannel> getList() {
        return list;
    }

    public void setList(LinkedList<WebDbChannel> list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public boolean empty() {
        return list.isEmpty();
    }

    public WebDbChannel get(int position) {
        return list.get(position);
    }

    public void add(WebDbChannel channel) {
        list.addLast(channel);
    }
}
