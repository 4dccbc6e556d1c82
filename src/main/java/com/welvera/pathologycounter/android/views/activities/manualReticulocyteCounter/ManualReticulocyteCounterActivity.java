/*
 * Works in two steps on one screen. The setup panel reads the RBCs per field and the number of
 * fields, checks them, then hides itself and shows the counting panel. From there each Next tap
 * stores one field's count with its label. After the last field, the counts go to the result
 * screen as Gson JSON, together with both setup strings, and this screen closes.
 */
package com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.ManualCounter;
import com.welvera.pathologycounter.android.views.activities.BaseActivity;

import java.util.ArrayList;

/**
 * Reads the number of RBCs per field and the number of fields, then takes one reticulocyte count
 * for each field and hands them to the result screen.
 */
public class ManualReticulocyteCounterActivity extends BaseActivity {

    @BindView(R.id.llSetup)
    LinearLayout llSetup;
    @BindView(R.id.etNoOfRBCsField)
    EditText etNoOfRBCsField;
    @BindView(R.id.etNumberOfFields)
    EditText etNumberOfFields;
    @BindView(R.id.llCounting)
    LinearLayout llCounting;
    @BindView(R.id.tvFieldName)
    TextView tvFieldName;
    @BindView(R.id.etFieldCount)
    EditText etFieldCount;

    /**
     * Kept as the typed strings and passed on unchanged to the result screen.
     */
    private String noOfRBCsField;
    private String numberOfFields;
    /**
     * Set only by a successful parse in onClickStartCounting; 0 until then.
     */
    private int totalFields;
    private final ArrayList<ManualCounter> reticulocyteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_reticulocyte_counter);
        setToolbarTitle(getString(R.string.manual_reticulocyte_counter));
    }

    @OnClick(R.id.bStartCounting)
    public void onClickStartCounting() {
        // Both setup values are read as typed, without trimming.
        noOfRBCsField = etNoOfRBCsField.getText().toString();
        numberOfFields = etNumberOfFields.getText().toString();
        if (TextUtils.isEmpty(noOfRBCsField)) {
            showToast(getString(R.string.no_of_rbcs_cannot));
            return;
        }
        if (TextUtils.isEmpty(numberOfFields)) {
            showToast(getString(R.string.number_fields_cannot));
            return;
        }
        // A leading zero is refused, so 0, 00 and 05 are all rejected, while 5 passes.
        if (noOfRBCsField.startsWith("0") || numberOfFields.startsWith("0")) {
            showToast(getString(R.string.enter_correct_number));
            return;
        }
        // A value too large for an int, such as 99999999999, fails to parse and leaves totalFields
        // at its earlier value, 0 on a first start.
        try {
            totalFields = Integer.parseInt(numberOfFields);
        } catch (Exception ignored) {
        }
        hideKeyBoard();
        // Only one panel shows at a time; both are bound from the start.
        llSetup.setVisibility(View.GONE);
        llCounting.setVisibility(View.VISIBLE);
        showNextField();
    }

    private void showNextField() {
        // The label follows the list size: with one stored count it reads Field 2.
        tvFieldName.setText(getString(R.string.field) + " " + (reticulocyteList.size() + 1));
        etFieldCount.setText("");
    }

    @OnClick(R.id.bNext)
    public void onNextClicked() {
        String count = etFieldCount.getText().toString().trim();
        // Only empty input is refused; the trimmed count text is stored unparsed.
        if (TextUtils.isEmpty(count)) {
            showToast(getString(R.string.count_cannot_empty));
            return;
        }
        ManualCounter manualCounter = new ManualCounter();
        manualCounter.setCurrentField(tvFieldName.getText().toString());
        manualCounter.setManualCount(count);
        reticulocyteList.add(manualCounter);

        // With totalFields 2, the first tap shows Field 2 and the second sends both counts. With
        // totalFields 0, the first tap sends.
        if (reticulocyteList.size() < totalFields) {
            showNextField();
            return;
        }
        Intent result = new Intent(this, ManualReticulocyteCounterResultActivity.class);
        result.putExtra("reticulocyteListString", new Gson().toJson(reticulocyteList));
        result.putExtra("noOfRBCsField", noOfRBCsField);
        result.putExtra("numberOfFields", numberOfFields);
        startActivity(result);
        // Closing here keeps Back on the result screen from returning to a finished count.
        finish();
    }
}
