/*
 * Runs one entry screen per field. The factor and the field count arrive as string extras. Each
 * Next tap stores the typed count with the label shown. After the last field, the list goes out as
 * Gson JSON, the two extras are passed on unchanged, and this screen closes.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.ManualCounter;
import com.welvera.pathologycounter.android.views.activities.BaseActivity;

import java.util.ArrayList;

/**
 * Takes one platelet count for each of the fields, Field 1 to Field N, then hands the counts, the
 * factor and the number of fields to the result screen.
 */
public class ManualPlateletCounterDetailActivity extends BaseActivity {

    @BindView(R.id.tvFieldName)
    TextView tvFieldName;
    @BindView(R.id.etFieldCount)
    EditText etFieldCount;

    private String multiplicatingFactor;
    private String numberOfFields;
    /**
     * Parsed from numberOfFields. If the extra is missing or not a number it stays 0, and then the
     * very first Next already ends the count.
     */
    private int totalFields;
    private final ArrayList<ManualCounter> plateletList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_platelet_counter_detail);
        setToolbarTitle(getString(R.string.manual_platelet_counter));
        multiplicatingFactor = getIntent().getStringExtra("multiplicatingFactor");
        numberOfFields = getIntent().getStringExtra("numberOfFields");
        try {
            totalFields = Integer.parseInt(numberOfFields);
        } catch (Exception ignored) {
        }
        showNextField();
    }

    private void showNextField() {
        // The label follows the list size, so after two stored counts it reads Field 3.
        tvFieldName.setText(getString(R.string.field) + " " + (plateletList.size() + 1));
        etFieldCount.setText("");
    }

    @OnClick(R.id.bNext)
    public void onNextClicked() {
        String count = etFieldCount.getText().toString().trim();
        // Only empty input is refused; the trimmed text is stored as given, never parsed here.
        if (TextUtils.isEmpty(count)) {
            showToast(getString(R.string.count_cannot_empty));
            return;
        }
        ManualCounter manualCounter = new ManualCounter();
        manualCounter.setCurrentField(tvFieldName.getText().toString());
        manualCounter.setManualCount(count);
        plateletList.add(manualCounter);

        // With totalFields 3, the first two taps show Field 2 and Field 3, and the third tap sends
        // all three counts.
        if (plateletList.size() < totalFields) {
            showNextField();
            return;
        }
        Intent result = new Intent(this, ManualPlateletCounterResultActivity.class);
        result.putExtra("plateletListString", new Gson().toJson(plateletList));
        result.putExtra("multiplicatingFactor", multiplicatingFactor);
        result.putExtra("numberOfFields", numberOfFields);
        startActivity(result);
        // Closing here keeps Back on the result screen from reopening a finished count.
        finish();
    }
}
