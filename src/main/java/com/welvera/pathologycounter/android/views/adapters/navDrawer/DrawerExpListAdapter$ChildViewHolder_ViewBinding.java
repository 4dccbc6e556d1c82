/*
 * Connects the single menu text view of a drawer child row, looked up by id in source, to a
 * DrawerExpListAdapter.ChildViewHolder. unbind nulls it again and throws if called a second time.
 */
package com.welvera.pathologycounter.android.views.adapters.navDrawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

public class DrawerExpListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private DrawerExpListAdapter.ChildViewHolder target;

  public DrawerExpListAdapter$ChildViewHolder_ViewBinding(DrawerExpListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: the row layout must contain a TextView with this id, or binding fails.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerExpListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
  }
}
