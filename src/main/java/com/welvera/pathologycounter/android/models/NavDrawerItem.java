package com.welvera.pathologycounter.android.models;

/**
 * One entry of the navigation drawer list.
 */
public class NavDrawerItem {
    private final String title;

    public NavDrawerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
