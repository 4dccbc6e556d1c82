/*
 * Connects a DiffCountItemHolder to its layout. The constructor finds the name, count and percent
 * text views in source by id and assigns them to the holder. unbind nulls them again and may run
 * only once per instance; a second call throws.
 */
package com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class DiffCountItemHolder_ViewBinding implements Unbinder {
  private DiffCountItemHolder target;

  public DiffCountItemHolder_ViewBinding(DiffCountItemHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view that is not a TypeFaceTextView fails immediately
    // instead of leaving a null field.
    target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tvCellType, "field 'tvCellType'", TypeFaceTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TypeFaceTextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TypeFaceTextView.class);
  }

  @Override
  public void unbind() {
    DiffCountItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind trips the null check above.
    this.target = null;

    target.tvCellType = null;
    target.tvCount = null;
    target.tvPercent = null;
  }
}
