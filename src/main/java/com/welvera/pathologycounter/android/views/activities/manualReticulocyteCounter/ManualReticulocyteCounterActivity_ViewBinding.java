/*
 * ButterKnife binding for the reticulocyte screen. After the base toolbar bindings, it stores both
 * panels and their inputs on the activity. It wires Start Counting to onClickStartCounting and
 * Next to onNextClicked. Unbind nulls the fields, detaches both listeners, then calls the base
 * class.
 */
package com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity_ViewBinding;

public class ManualReticulocyteCounterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManualReticulocyteCounterActivity target;

  /**
   * Both button views are kept only so unbind can take their listeners off.
   */
  private View bStartCountingView;

  private View bNextView;

  @UiThread
  public ManualReticulocyteCounterActivity_ViewBinding(ManualReticulocyteCounterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualReticulocyteCounterActivity_ViewBinding(final ManualReticulocyteCounterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every view of both panels is required, so the layout must hold the setup and counting panels
    // at once.
    target.llSetup = Utils.findRequiredViewAsType(source, R.id.llSetup, "field 'llSetup'", LinearLayout.class);
    target.etNoOfRBCsField = Utils.findRequiredViewAsType(source, R.id.etNoOfRBCsField, "field 'etNoOfRBCsField'", EditText.class);
    target.etNumberOfFields = Utils.findRequiredViewAsType(source, R.id.etNumberOfFields, "field 'etNumberOfFields'", EditText.class);
    target.llCounting = Utils.findRequiredViewAsType(source, R.id.llCounting, "field 'llCounting'", LinearLayout.class);
    target.tvFieldName = Utils.findRequiredViewAsType(source, R.id.tvFieldName, "field 'tvFieldName'", TextView.class);
    target.etFieldCount = Utils.findRequiredViewAsType(source, R.id.etFieldCount, "field 'etFieldCount'", EditText.class);
    // The description names the bound method, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.bStartCounting, "method 'onClickStartCounting'");
    bStartCountingView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap starts counting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartCounting();
      }
    });
    // The same local variable is reused for the second button; only the fields keep each view.
    view = Utils.findRequiredView(source, R.id.bNext, "method 'onNextClicked'");
    bNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManualReticulocyteCounterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetup = null;
    target.etNoOfRBCsField = null;
    target.etNumberOfFields = null;
    target.llCounting = null;
    target.tvFieldName = null;
    target.etFieldCount = null;

    // Removing the listeners stops the buttons from holding on to the activity.
    bStartCountingView.setOnClickListener(null);
    bStartCountingView = null;
    bNextView.setOnClickListener(null);
    bNextView = null;

    super.unbind();
  }
}
