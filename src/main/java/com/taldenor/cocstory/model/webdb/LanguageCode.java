/*
 * Holds one language entry as Gson maps it from the JSON keys pid, name, display_name and
 * icon_path. The three-argument constructor sets every field except the icon path, which stays
 * null.
 */
package com.taldenor.cocstory.model.webdb;

import com.google.gson.annotations.SerializedName;

public class LanguageCode {
    @SerializedName("pid")      long   pid;
    @SerializedName("name")     String name;
    @SerializedName("display_name") String displayName;
    @SerializedName("icon_path")    String iconPath;

    public LanguageCode() {

    }

    public LanguageCode(long id, String name, String displayName) {
        this.pid = id;
        this.name = name;
        this.displayName = displayName;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconPath() {
        return iconPath;
    }
}
