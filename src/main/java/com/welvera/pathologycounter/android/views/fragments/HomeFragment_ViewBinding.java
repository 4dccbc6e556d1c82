/*
 * Connects HomeFragment's elvDrawer field to the expandable list in the inflated layout and clears
 * it on unbind. The lookup is required, so a layout without R.id.elvDrawer makes the constructor
 * throw. A second unbind throws because the first one nulls target.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.elvDrawer = Utils.findRequiredViewAsType(source, R.id.elvDrawer, "field 'elvDrawer'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvDrawer = null;
  }
}
