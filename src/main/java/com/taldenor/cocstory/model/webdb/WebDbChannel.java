/*
 * Gson-mapped record of one channel entry from the web database, read from channel_id, pid,
 * created_date and author. Every field has a getter and setter except author, which has no
 * accessor here.
 */
package com.taldenor.cocstory.model.webdb;

import com.google.gson.annotations.SerializedName;

public class WebDbChannel {
    @SerializedName("channel_id")   private String channelId;
    @SerializedName("pid")          private long   pid;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("created_date") private String createdDate;
    @SerializedName("author")       private String author;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
