/*
 * Binds the result screen's views and save buttons to the activity through ButterKnife. The
 * constructor looks up every annotated view by id under the source view, and the required-view
 * helpers fail with an exception if one is missing or of the wrong type. Both save buttons get a
 * debouncing click listener that calls onSavePdfClicked. The button views are kept in their own
 * fields so that unbind can detach those listeners. unbind nulls every bound field, removes the
 * listeners and then calls the base unbind; a second call throws IllegalStateException.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity_ViewBinding;

public class ManualPlateletCounterResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManualPlateletCounterResultActivity target;

  private View bSavePdfView;

  private View bSavePdfLView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ManualPlateletCounterResultActivity_ViewBinding(ManualPlateletCounterResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualPlateletCounterResultActivity_ViewBinding(final ManualPlateletCounterResultActivity target,
      View source) {
    // The base binding handles the views declared on BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.rlPortrait = Utils.findRequiredViewAsType(source, R.id.rlPortrait, "field 'rlPortrait'", RelativeLayout.class);
    target.tvMultiplicatingFactor = Utils.findRequiredViewAsType(source, R.id.tvMultiplicatingFactor, "field 'tvMultiplicatingFactor'", TextView.class);
    target.rvPlateletField = Utils.findRequiredViewAsType(source, R.id.rvPlateletField, "field 'rvPlateletField'", RecyclerView.class);
    target.tvTotalFields = Utils.findRequiredViewAsType(source, R.id.tvTotalFields, "field 'tvTotalFields'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bSavePdf, "field 'bSavePdf' and method 'onSavePdfClicked'");
    target.bSavePdf = Utils.castView(view, R.id.bSavePdf, "field 'bSavePdf'", Button.class);
    bSavePdfView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePdfClicked();
      }
    });
    target.llLandscape = Utils.findRequiredViewAsType(source, R.id.llLandscape, "field 'llLandscape'", LinearLayout.class);
    target.tvMultiplicatingFactorL = Utils.findRequiredViewAsType(source, R.id.tvMultiplicatingFactorL, "field 'tvMultiplicatingFactorL'", TextView.class);
    target.rvPlateletFieldL = Utils.findRequiredViewAsType(source, R.id.rvPlateletFieldL, "field 'rvPlateletFieldL'", RecyclerView.class);
    target.tvTotalFieldsL = Utils.findRequiredViewAsType(source, R.id.tvTotalFieldsL, "field 'tvTotalFieldsL'", TextView.class);
    target.tvCountL = Utils.findRequiredViewAsType(source, R.id.tvCountL, "field 'tvCountL'", TextView.class);
    target.tvTotalL = Utils.findRequiredViewAsType(source, R.id.tvTotalL, "field 'tvTotalL'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bSavePdfL, "field 'bSavePdfL' and method 'onSavePdfClicked'");
    target.bSavePdfL = Utils.castView(view, R.id.bSavePdfL, "field 'bSavePdfL'", Button.class);
    bSavePdfLView = view;
    // The landscape button gets its own listener with the same action, so either layout can start
    // a save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePdfClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManualPlateletCounterResultActivity target = this.target;
    // target is nulled on the first unbind, so this guard catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPortrait = null;
    target.tvMultiplicatingFactor = null;
    target.rvPlateletField = null;
    target.tvTotalFields = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.bSavePdf = null;
    target.llLandscape = null;
    target.tvMultiplicatingFactorL = null;
    target.rvPlateletFieldL = null;
    target.tvTotalFieldsL = null;
    target.tvCountL = null;
    target.tvTotalL = null;
    target.bSavePdfL = null;

    // The anonymous listeners hold a reference to the activity, so they are removed here as well.
    bSavePdfView.setOnClickListener(null);
    bSavePdfView = null;
    bSavePdfLView.setOnClickListener(null);
    bSavePdfLView = null;

    super.unbind();
  }
}
