/*
 * Connects a DiffCountHeaderHolder to its inflated layout. The constructor finds the three text
 * views in source by id and stores them in the holder's fields. unbind clears those fields and
 * this object's own reference. Only one unbind is allowed: a second call finds target null and
 * throws.
 */
package com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class DiffCountHeaderHolder_ViewBinding implements Unbinder {
  private DiffCountHeaderHolder target;

  public DiffCountHeaderHolder_ViewBinding(DiffCountHeaderHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails at once instead
    // of leaving the field null.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TypeFaceTextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TypeFaceTextView.class);
    target.tvHundred = Utils.findRequiredViewAsType(source, R.id.tvHundred, "field 'tvHundred'", TypeFaceTextView.class);
  }

  @Override
  public void unbind() {
    DiffCountHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.tvTotal = null;
    target.tvTotalCount = null;
    target.tvHundred = null;
  }
}
