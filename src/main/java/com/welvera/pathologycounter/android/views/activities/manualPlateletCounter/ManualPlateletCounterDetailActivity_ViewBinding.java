/*
 * ButterKnife binding for the platelet field screen. After the base toolbar bindings, it stores
 * the field label and count input on the activity and routes Next taps to onNextClicked. Unbind
 * reverses each step, then calls the base class.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity_ViewBinding;

public class ManualPlateletCounterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManualPlateletCounterDetailActivity target;

  /**
   * Kept so unbind can take the click listener off the button.
   */
  private View bNextView;

  @UiThread
  public ManualPlateletCounterDetailActivity_ViewBinding(ManualPlateletCounterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualPlateletCounterDetailActivity_ViewBinding(final ManualPlateletCounterDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvFieldName = Utils.findRequiredViewAsType(source, R.id.tvFieldName, "field 'tvFieldName'", TextView.class);
    target.etFieldCount = Utils.findRequiredViewAsType(source, R.id.etFieldCount, "field 'etFieldCount'", EditText.class);
    // The description names the bound method, so a layout without bNext fails when the screen
    // binds.
    view = Utils.findRequiredView(source, R.id.bNext, "method 'onNextClicked'");
    bNextView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap on Next stores one count, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManualPlateletCounterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFieldName = null;
    target.etFieldCount = null;

    // Removing the listener stops the button from holding on to the activity.
    bNextView.setOnClickListener(null);
    bNextView = null;

    super.unbind();
  }
}
