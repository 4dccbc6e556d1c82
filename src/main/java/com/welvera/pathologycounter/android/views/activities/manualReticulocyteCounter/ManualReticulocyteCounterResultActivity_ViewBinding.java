/*
 * Connects the result screen's layout views to fields of ManualReticulocyteCounterResultActivity
 * and routes user input to its handler methods: a debounced tap on the save button, the checked
 * state of two check boxes, and each text edit in three input boxes. The constructor looks up
 * every view, stores it on the activity and attaches listeners; unbind reverses this by clearing
 * the activity's fields and detaching each listener. Views that carry listeners are also kept in
 * this object, because unbind nulls the activity's copies before it removes the listeners. unbind
 * may run only once per binding.
 */
package com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity_ViewBinding;

public class ManualReticulocyteCounterResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ManualReticulocyteCounterResultActivity target;

  /**
   * These saved views and watcher instances exist so unbind can detach the exact listeners
   * attached here; removeTextChangedListener matches the watcher by reference, so a new watcher
   * object would not remove the old one.
   */
  private View savePdfView;
  private View calculateObsoluteRCView;
  private TextWatcher etCalculateObsoluteRCWatcher;
  private View etCalculateObsoluteRCView;
  private View correctedRCView;
  private TextWatcher etPatientHaematocritWatcher;
  private View etPatientHaematocritView;
  private TextWatcher etNormalHBonAgeGenderWatcher;
  private View etNormalHBonAgeGenderView;

  /**
   * Searches the whole window's decor view, so the activity's content layout must already be set
   * or each required lookup fails.
   */
  public ManualReticulocyteCounterResultActivity_ViewBinding(ManualReticulocyteCounterResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualReticulocyteCounterResultActivity_ViewBinding(final ManualReticulocyteCounterResultActivity target,
      View source) {
    // The base binding runs first, so the views it manages are bound before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.svReticulocyte = Utils.findRequiredViewAsType(source, R.id.svReticulocyte, "field 'svReticulocyte'", ScrollView.class);
    target.tvNoOfRBCsCount = Utils.findRequiredViewAsType(source, R.id.tvNoOfRBCsCount, "field 'tvNoOfRBCsCount'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field and also kept
    // in savePdfView for unbind.
    view = Utils.findRequiredView(source, R.id.bSavePdf, "field 'bSavePdf' and method 'onSavePdfClicked'");
    target.bSavePdf = Utils.castView(view, R.id.bSavePdf, "field 'bSavePdf'", Button.class);
    savePdfView = view;
    // Debounced, so rapid repeated taps collapse into a single onSavePdfClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePdfClicked();
      }
    });
    target.rvReticulocyteField = Utils.findRequiredViewAsType(source, R.id.rvReticulocyteField, "field 'rvReticulocyteField'", RecyclerView.class);
    target.tvTotalFields = Utils.findRequiredViewAsType(source, R.id.tvTotalFields, "field 'tvTotalFields'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // Only the new checked state is forwarded and the CompoundButton is dropped, so the handler
    // cannot tell which box fired; each box therefore gets its own handler method.
    view = Utils.findRequiredView(source, R.id.cbCalculateObsoluteRC, "field 'cbCalculateObsoluteRC' and method 'onCalculateObsoluteRCChecked'");
    target.cbCalculateObsoluteRC = Utils.castView(view, R.id.cbCalculateObsoluteRC, "field 'cbCalculateObsoluteRC'", AppCompatCheckBox.class);
    calculateObsoluteRCView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCalculateObsoluteRCChecked(p1);
      }
    });
    target.llCalculateObsoluteRC = Utils.findRequiredViewAsType(source, R.id.llCalculateObsoluteRC, "field 'llCalculateObsoluteRC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etCalculateObsoluteRC, "field 'etCalculateObsoluteRC' and method 'onChangeCalculateObsoluteRc'");
    target.etCalculateObsoluteRC = Utils.castView(view, R.id.etCalculateObsoluteRC, "field 'etCalculateObsoluteRC'", EditText.class);
    etCalculateObsoluteRCView = view;
    // Only onTextChanged forwards, and with no arguments, so the handler must read the current
    // text from etCalculateObsoluteRC itself; it fires on every edit, including text set from
    // code, so a handler that rewrites this field triggers itself again.
    etCalculateObsoluteRCWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeCalculateObsoluteRc();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCalculateObsoluteRCWatcher);
    target.tvCalculateObsoluteRC = Utils.findRequiredViewAsType(source, R.id.tvCalculateObsoluteRC, "field 'tvCalculateObsoluteRC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbCorrecteddRC, "field 'cbCorrecteddRC' and method 'onCorrectedRCChecked'");
    target.cbCorrecteddRC = Utils.castView(view, R.id.cbCorrecteddRC, "field 'cbCorrecteddRC'", AppCompatCheckBox.class);
    correctedRCView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCorrectedRCChecked(p1);
      }
    });
    target.llPatientHaematocrit = Utils.findRequiredViewAsType(source, R.id.llPatientHaematocrit, "field 'llPatientHaematocrit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etPatientHaematocrit, "field 'etPatientHaematocrit' and method 'onChangePatientHaematocrit'");
    target.etPatientHaematocrit = Utils.castView(view, R.id.etPatientHaematocrit, "field 'etPatientHaematocrit'", EditText.class);
    etPatientHaematocritView = view;
    // As with the first watcher, edits here and in etNormalHBonAgeGender below call their handlers
    // without arguments, so each handler reads its field's text directly.
    etPatientHaematocritWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangePatientHaematocrit();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPatientHaematocritWatcher);
    target.llNormalHBonAgeGender = Utils.findRequiredViewAsType(source, R.id.llNormalHBonAgeGender, "field 'llNormalHBonAgeGender'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etNormalHBonAgeGender, "field 'etNormalHBonAgeGender' and method 'onChangeNormalHBonAgeGender'");
    target.etNormalHBonAgeGender = Utils.castView(view, R.id.etNormalHBonAgeGender, "field 'etNormalHBonAgeGender'", EditText.class);
    etNormalHBonAgeGenderView = view;
    etNormalHBonAgeGenderWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeNormalHBonAgeGender();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNormalHBonAgeGenderWatcher);
    // The remaining result labels and container are bound as fields only and carry no listeners,
    // so unbind needs no saved view for them.
    target.tvTotalAbsoluteRC1 = Utils.findRequiredViewAsType(source, R.id.tvTotalAbsoluteRC1, "field 'tvTotalAbsoluteRC1'", TextView.class);
    target.tvTotalAbsoluteRC = Utils.findRequiredViewAsType(source, R.id.tvTotalAbsoluteRC, "field 'tvTotalAbsoluteRC'", TextView.class);
    target.llTotalAbsoluteRC = Utils.findRequiredViewAsType(source, R.id.llTotalAbsoluteRC, "field 'llTotalAbsoluteRC'", LinearLayout.class);
    target.tvTotalAbsoluteRC11 = Utils.findRequiredViewAsType(source, R.id.tvTotalAbsoluteRC11, "field 'tvTotalAbsoluteRC11'", TextView.class);
    target.tvTotalBasedOnAgeGender1 = Utils.findRequiredViewAsType(source, R.id.tvTotalBasedOnAgeGender1, "field 'tvTotalBasedOnAgeGender1'", TextView.class);
    target.tvTotalBasedOnAgeGender = Utils.findRequiredViewAsType(source, R.id.tvTotalBasedOnAgeGender, "field 'tvTotalBasedOnAgeGender'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields below can still be
    // nulled.
    ManualReticulocyteCounterResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind would get a NullPointerException.
    target.svReticulocyte = null;
    target.tvNoOfRBCsCount = null;
    target.bSavePdf = null;
    target.rvReticulocyteField = null;
    target.tvTotalFields = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.cbCalculateObsoluteRC = null;
    target.llCalculateObsoluteRC = null;
    target.etCalculateObsoluteRC = null;
    target.tvCalculateObsoluteRC = null;
    target.cbCorrecteddRC = null;
    target.llPatientHaematocrit = null;
    target.etPatientHaematocrit = null;
    target.llNormalHBonAgeGender = null;
    target.etNormalHBonAgeGender = null;
    target.tvTotalAbsoluteRC1 = null;
    target.tvTotalAbsoluteRC = null;
    target.llTotalAbsoluteRC = null;
    target.tvTotalAbsoluteRC11 = null;
    target.tvTotalBasedOnAgeGender1 = null;
    target.tvTotalBasedOnAgeGender = null;

    // Listeners are detached through the saved views because the activity fields were nulled
    // above; this stops later taps, check changes or edits from calling back into the activity.
    savePdfView.setOnClickListener(null);
    savePdfView = null;
    ((CompoundButton) calculateObsoluteRCView).setOnCheckedChangeListener(null);
    calculateObsoluteRCView = null;
    ((TextView) etCalculateObsoluteRCView).removeTextChangedListener(etCalculateObsoluteRCWatcher);
    etCalculateObsoluteRCWatcher = null;
    etCalculateObsoluteRCView = null;
    ((CompoundButton) correctedRCView).setOnCheckedChangeListener(null);
    correctedRCView = null;
    ((TextView) etPatientHaematocritView).removeTextChangedListener(etPatientHaematocritWatcher);
    etPatientHaematocritWatcher = null;
    etPatientHaematocritView = null;
    ((TextView) etNormalHBonAgeGenderView).removeTextChangedListener(etNormalHBonAgeGenderWatcher);
    etNormalHBonAgeGenderWatcher = null;
    etNormalHBonAgeGenderView = null;

    // The base binding is unbound last, after this class has released everything it attached.
    super.unbind();
  }
}
