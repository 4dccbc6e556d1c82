/*
 * Extends the base toolbar binding. The base constructor runs first, then MainActivity's two
 * drawer fields are looked up in the same source view. Unbind nulls them before letting the base
 * class clear the toolbar fields.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;

/**
 * Binds MainActivity's drawer layout and the expandable list inside the drawer.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Its own typed reference to the activity, separate from the one the base binding holds, so each
   * level can null its own fields.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Must run first, binding the toolbar and title that BaseActivity uses in setContentView's
    // follow-up calls.
    super(target, source);

    this.target = target;

    target.navDrawerLayout = Utils.findRequiredViewAsType(source, R.id.navDrawerLayout, "field 'navDrawerLayout'", DrawerLayout.class);
    target.elvDrawer = Utils.findRequiredViewAsType(source, R.id.elvDrawer, "field 'elvDrawer'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navDrawerLayout = null;
    target.elvDrawer = null;

    super.unbind();
  }
}
