/*
 * Describes one navigation drawer entry with a title, an icon, a view type, a numeric id, a string
 * tag, a visibility flag and a second icon on the right. The static ID_ and TAG_ constants are
 * fixed values a caller can pass to the full constructor. Icon, type, visibility and right icon
 * can be set only through that constructor, because only title, id and tag have setters.
 */
package com.taldenor.cocstory.model;

public class DrawerItem {
    /**
     * The only view-type value defined here; it equals ID_VIDEO_LIST numerically, so type and id
     * values belong to separate constant groups.
     */
    public static final int VIEW_TYPE_NORMAL_ITEM = 1;

    public static final int ID_VIDEO_LIST = 1;
    public static final int ID_TOOLS = 2;
    public static final int ID_YOUTUBE = 3;
    public static final int ID_COC_APP = 4;
    public static final int ID_APP_SETTINGS = 5;
    public static final int ID_SEND_OPINION = 6;

    public static final String TAG_MOVIE_LIST = "tag_movie_list";
    public static final String TAG_TOOLS = "tag_tools";
    public static final String TAG_YOUTUBE = "tag_youtube_app";
    public static final String TAG_COC_APP = "tag_coc_app";
    public static final String TAG_INFORMATION = "tag_information";
    public static final String TAG_SEND_OPINION = "tag_send_opinion";
    private String title;
    private int icon;
    private int type;
    private int id;
    private String tag;
    private boolean isVisible;
    private int rightIcon;

    /**
     * Leaves every field at its default: a null title and tag, zero for the id, type and icons,
     * and not visible.
     */
    public DrawerItem() {
    }

    public DrawerItem(String title, int icon, int type, int id, String tag, boolean isVisible, int rightIcon) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.id = id;
        this.tag = tag;
        this.isVisible = isVisible;
        this.rightIcon = rightIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
