/*
 * Binds ManualVH's two text views by id from the row view and casts them to TypeFaceTextView.
 * ButterKnife's Utils fails if either id is absent. unbind nulls them so the views can be
 * released.
 */
package com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class ManualVH_ViewBinding implements Unbinder {
    private ManualVH target;

    public ManualVH_ViewBinding(ManualVH target, View source) {
        this.target = target;

        target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tvCellType, "field 'tvCellType'", TypeFaceTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TypeFaceTextView.class);
    }

    @Override
    public void unbind() {
        ManualVH target = this.target;
        // The target is nulled below, so a repeated unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCellType = null;
        target.tvCount = null;
    }
}
