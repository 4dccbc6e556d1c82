/*
 * Binds CellTypeHolder's image and two text views by id from the row view and wires a click on the
 * image to onCellTypeImageClicked. ButterKnife's Utils throws if an id is missing or the view has
 * the wrong type. The clicked view is kept in a field so unbind can remove its click listener
 * along with nulling the holder's fields.
 */
package com.welvera.pathologycounter.android.views.adapters.cellType.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class CellTypeHolder_ViewBinding implements Unbinder {
    private CellTypeHolder target;

    /**
     * Holds the image view that got the click listener, since unbind no longer has the holder's
     * field to reach it.
     */
    private View view7f0900a2;

    public CellTypeHolder_ViewBinding(final CellTypeHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibCellTypeImg, "field 'ibCellTypeImg' and method 'onCellTypeImageClicked'");
        target.ibCellTypeImg = Utils.castView(view, R.id.ibCellTypeImg, "field 'ibCellTypeImg'", ImageView.class);
        view7f0900a2 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
        // succession, so a fast double tap reports the click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCellTypeImageClicked();
            }
        });
        target.tvCellName = Utils.findRequiredViewAsType(source, R.id.tvCellName, "field 'tvCellName'", TypeFaceTextView.class);
        target.tvCellCount = Utils.findRequiredViewAsType(source, R.id.tvCellCount, "field 'tvCellCount'", TypeFaceTextView.class);
    }

    @Override
    public void unbind() {
        CellTypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibCellTypeImg = null;
        target.tvCellName = null;
        target.tvCellCount = null;

        // Removing the listener drops the anonymous class's reference to the holder, so the view
        // no longer keeps it alive after unbinding.
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
