/*
 * Connects a ResultActivity to the views in its layout. The constructor looks up each view by id,
 * assigns it to the activity's field, and attaches click and checked listeners that call the
 * activity's handler methods. unbind undoes this by clearing those fields and detaching the
 * listeners, binding the superclass part first and releasing it last. Views that carry listeners
 * are also kept in this object's own fields, so unbind can still reach them after the activity's
 * fields are set to null.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceButton;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceEditText;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

public class ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run, so a second unbind throws IllegalStateException.
   */
  private ResultActivity target;

  private View bCalculateView;

  private View bDisplayView;

  private View bSavePdfView;

  /**
   * The checkbox has no field on the activity; only this reference keeps it so its listener can be
   * removed.
   */
  private View cbAbsoluteCntView;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.llAbsCount = Utils.findRequiredViewAsType(source, R.id.llAbsCount, "field 'llAbsCount'", LinearLayout.class);
    target.etWBCCount = Utils.findRequiredViewAsType(source, R.id.etWBCCount, "field 'etWBCCount'", TypeFaceEditText.class);
    target.rvDiffCntList = Utils.findRequiredViewAsType(source, R.id.rvDiffCntList, "field 'rvDiffCntList'", RecyclerView.class);
    target.rvAbsCntList = Utils.findRequiredViewAsType(source, R.id.rvAbsCntList, "field 'rvAbsCntList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bCalculate, "field 'bCalculate' and method 'onCalculateClicked'");
    target.bCalculate = Utils.castView(view, R.id.bCalculate, "field 'bCalculate'", TypeFaceButton.class);
    bCalculateView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onCalculateClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalculateClicked();
      }
    });
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.llAsk, "field 'llAsk'", LinearLayout.class);
    target.llMERatio = Utils.findRequiredViewAsType(source, R.id.llMERatio, "field 'llMERatio'", LinearLayout.class);
    target.tvMERatio = Utils.findRequiredViewAsType(source, R.id.tvMERatio, "field 'tvMERatio'", TypeFaceTextView.class);
    target.llAbsCntItem = Utils.findRequiredViewAsType(source, R.id.llAbsCntItem, "field 'llAbsCntItem'", LinearLayout.class);
    target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tvCellType, "field 'tvCellType'", TypeFaceTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TypeFaceTextView.class);
    view = Utils.findRequiredView(source, R.id.bDisplay, "field 'bDisplay' and method 'onDisplayClicked'");
    target.bDisplay = Utils.castView(view, R.id.bDisplay, "field 'bDisplay'", TypeFaceButton.class);
    bDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSavePdf, "field 'bSavePdf' and method 'onSavePdfClicked'");
    target.bSavePdf = Utils.castView(view, R.id.bSavePdf, "field 'bSavePdf'", TypeFaceButton.class);
    bSavePdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePdfClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chkAbsCount, "method 'onAbsCntChecked'");
    cbAbsoluteCntView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Passes the new checked state to onAbsCntChecked on every change.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAbsCntChecked(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any repeated call.
    this.target = null;

    target.llAbsCount = null;
    target.etWBCCount = null;
    target.rvDiffCntList = null;
    target.rvAbsCntList = null;
    target.bCalculate = null;
    target.llAsk = null;
    target.llMERatio = null;
    target.tvMERatio = null;
    target.llAbsCntItem = null;
    target.tvCellType = null;
    target.tvCount = null;
    target.bDisplay = null;
    target.bSavePdf = null;

    bCalculateView.setOnClickListener(null);
    bCalculateView = null;
    bDisplayView.setOnClickListener(null);
    bDisplayView = null;
    bSavePdfView.setOnClickListener(null);
    bSavePdfView = null;
    ((CompoundButton) cbAbsoluteCntView).setOnCheckedChangeListener(null);
    cbAbsoluteCntView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
