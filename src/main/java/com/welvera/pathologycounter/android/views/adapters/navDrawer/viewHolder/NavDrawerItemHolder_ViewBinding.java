/*
 * Fills the item holder's annotated fields from its layout and resources. The constructor finds
 * llItem, casts it to LinearLayout and routes debounced clicks on it to onItemClicked. It then
 * finds tvMenu as a TextView and resolves the three colours through the source view's context.
 * unbind clears the two view fields and the click listener, leaving the holder's view fields null.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

public class NavDrawerItemHolder_ViewBinding implements Unbinder {
    private NavDrawerItemHolder target;

    private View llItemView;

    public NavDrawerItemHolder_ViewBinding(final NavDrawerItemHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the layout has no
        // llItem, rather than returning null.
        view = Utils.findRequiredView(source, R.id.llItem, "field 'llItem' and method 'onItemClicked'");
        target.llItem = Utils.castView(view, R.id.llItem, "field 'llItem'", LinearLayout.class);
        llItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);

        Context context = source.getContext();
        // Colours are resolved once here and kept as plain ints, so changeBackgroundColor needs no
        // context.
        target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
        target.colorBlack = ContextCompat.getColor(context, R.color.colorBlack);
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void unbind() {
        NavDrawerItemHolder target = this.target;
        // As with the header binding, a second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItem = null;
        target.tvMenu = null;

        llItemView.setOnClickListener(null);
        llItemView = null;


    }
}
