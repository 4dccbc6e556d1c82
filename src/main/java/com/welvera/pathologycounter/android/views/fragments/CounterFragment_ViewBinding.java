/*
 * Connects a CounterFragment to the views in its inflated layout and later detaches it. The
 * constructor looks up the total-count and RBC-count text views as optional and the toggle switch
 * and cell-type list as required. It also wires the switch and four optional buttons to the
 * fragment's handler methods. unbind reverses this: it clears the fragment's view fields and every
 * listener the constructor installed. unbind may run at most once per instance, because a second
 * call throws.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class CounterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private CounterFragment target;

  /**
   * These view fields are kept only so unbind can remove the listeners installed on them. Each
   * button field stays null when the layout has no view with that id.
   */
  private View toggleSwitchView;

  private View ibCellTypeImgView;

  private View bDeleteLastView;

  private View bResetView;

  private View bResultView;

  @UiThread
  public CounterFragment_ViewBinding(final CounterFragment target, View source) {
    this.target = target;

    target.tvTotalCount = Utils.findOptionalViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TypeFaceTextView.class);
    View view;
    // This is a required lookup, so a layout without R.id.toggleSwitch makes the constructor
    // throw. The description string names the handler the view is needed for and appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.toggleSwitch, "method 'onSwitchToggled'");
    target.toggleSwitch = Utils.castView(view, R.id.toggleSwitch, "field 'toggleSwitch'", SwitchCompat.class);
    toggleSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchToggled(p1);
      }
    });
    target.rvCellTypeList = Utils.findRequiredViewAsType(source, R.id.rvCellTypeList, "field 'rvCellTypeList'", RecyclerView.class);
    target.tvRBCCellCount = Utils.findOptionalViewAsType(source, R.id.tvRBCCellCount, "field 'tvRBCCellCount'", TypeFaceTextView.class);
    // This uses plain findViewById rather than a required lookup, so each button may be missing
    // from the layout. When it is missing, no listener is set and its field stays null.
    view = source.findViewById(R.id.btnRBC);
    if (view != null) {
      ibCellTypeImgView = view;
      // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment
      // handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRBCBtnClicked();
        }
      });
    }
    view = source.findViewById(R.id.btnDelete);
    if (view != null) {
      bDeleteLastView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDeleteLastClicked();
        }
      });
    }
    view = source.findViewById(R.id.btnReset);
    if (view != null) {
      bResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onResetClicked();
        }
      });
    }
    view = source.findViewById(R.id.btnResult);
    if (view != null) {
      bResultView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onResultClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CounterFragment target = this.target;
    // Fails fast on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCount = null;
    target.toggleSwitch = null;
    target.rvCellTypeList = null;
    target.tvRBCCellCount = null;

    ((CompoundButton) toggleSwitchView).setOnCheckedChangeListener(null);
    toggleSwitchView = null;
    // These null checks mirror the optional button lookups in the constructor.
    if (ibCellTypeImgView != null) {
      ibCellTypeImgView.setOnClickListener(null);
      ibCellTypeImgView = null;
    }
    if (bDeleteLastView != null) {
      bDeleteLastView.setOnClickListener(null);
      bDeleteLastView = null;
    }
    if (bResetView != null) {
      bResetView.setOnClickListener(null);
      bResetView = null;
    }
    if (bResultView != null) {
      bResultView.setOnClickListener(null);
      bResultView = null;
    }
  }
}
