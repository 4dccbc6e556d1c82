/*
 * Wires the header holder to its layout. It looks up the required llHeader view and routes
 * debounced clicks on it to the holder's onClick. unbind later detaches that click listener and
 * drops both stored references.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

public class NavDrawerHeaderHolder_ViewBinding implements Unbinder {
    private NavDrawerHeaderHolder target;

    private View llHeaderView;

    public NavDrawerHeaderHolder_ViewBinding(final NavDrawerHeaderHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llHeader, "method 'onClick'");
        llHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call finds target already null and throws instead of
        // touching the cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        llHeaderView.setOnClickListener(null);
        llHeaderView = null;


    }
}
