/*
 * Connects a drawer group row's menu text, expand arrow and buy-now link, found by id in source,
 * to a DrawerExpListAdapter.GroupViewHolder. unbind nulls all three fields and its own reference.
 * A second unbind throws because the reference is already gone.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

public class DrawerExpListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private DrawerExpListAdapter.GroupViewHolder target;

  public DrawerExpListAdapter$GroupViewHolder_ViewBinding(DrawerExpListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so the group layout must contain all three ids
    // with matching view types.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerExpListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.tvMenu = null;
    target.ivArrow = null;
    target.tvBuyNow = null;
  }
}
