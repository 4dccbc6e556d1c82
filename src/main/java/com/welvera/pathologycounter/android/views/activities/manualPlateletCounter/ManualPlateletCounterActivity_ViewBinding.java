/*
 * Connects ManualPlateletCounterActivity's annotated view fields and click handlers to its layout.
 * It first runs the base class bindings. It then looks up each view by id in the source view,
 * casts it to the field's type, and gives the three clickable views a DebouncingOnClickListener
 * that calls the matching handler. Those views are kept in fields so that unbind can later detach
 * their listeners and clear the activity's references; unbind may run only once.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity_ViewBinding;

public class ManualPlateletCounterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ManualPlateletCounterActivity target;

  /**
   * The views that received click listeners are held so unbind can remove those listeners.
   */
  private View view7f0900ae;

  private View view7f0900af;

  private View view7f09004f;

  public ManualPlateletCounterActivity_ViewBinding(ManualPlateletCounterActivity target) {
    // When no view is given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManualPlateletCounterActivity_ViewBinding(final ManualPlateletCounterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the layout has no view with that id or if the view has a
    // different type.
    target.svPlatelet = Utils.findRequiredViewAsType(source, R.id.svPlatelet, "field 'svPlatelet'", ScrollView.class);
    target.etMultiplicatingFactor = Utils.findRequiredViewAsType(source, R.id.etMultiplicatingFactor, "field 'etMultiplicatingFactor'", EditText.class);
    // One view is both stored in the field and given the listener. The debouncing listener drops a
    // rapid second click, so the hint dialog does not open twice.
    view = Utils.findRequiredView(source, R.id.ivMultiplicatingFactor, "field 'ivMultiplicatingFactor' and method 'onClickMulltiplicatingFactor'");
    target.ivMultiplicatingFactor = Utils.castView(view, R.id.ivMultiplicatingFactor, "field 'ivMultiplicatingFactor'", ImageView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMulltiplicatingFactor();
      }
    });
    target.etNumberOfFields = Utils.findRequiredViewAsType(source, R.id.etNumberOfFields, "field 'etNumberOfFields'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivNumberOfFields, "field 'ivNumberOfFields' and method 'onClickNumberOfFields'");
    target.ivNumberOfFields = Utils.castView(view, R.id.ivNumberOfFields, "field 'ivNumberOfFields'", ImageView.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNumberOfFields();
      }
    });
    // The start button's click runs the activity's validation and, if the inputs pass, starts the
    // detail screen.
    view = Utils.findRequiredView(source, R.id.bStartCounting, "field 'bStartCounting' and method 'onClickStartCounting'");
    target.bStartCounting = Utils.castView(view, R.id.bStartCounting, "field 'bStartCounting'", Button.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartCounting();
      }
    });
  }

  @Override
  public void unbind() {
    ManualPlateletCounterActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svPlatelet = null;
    target.etMultiplicatingFactor = null;
    target.ivMultiplicatingFactor = null;
    target.etNumberOfFields = null;
    target.ivNumberOfFields = null;
    target.bStartCounting = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;

    // The base class bindings are cleared last, after this class has cleared its own fields.
    super.unbind();
  }
}
