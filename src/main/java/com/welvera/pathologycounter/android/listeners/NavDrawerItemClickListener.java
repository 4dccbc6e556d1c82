/*
 * Callback that reports a tapped navigation drawer item by its list position.
 */
package com.welvera.pathologycounter.android.listeners;

public interface NavDrawerItemClickListener {
    void onNavDrawerItemClicked(int position);
}
