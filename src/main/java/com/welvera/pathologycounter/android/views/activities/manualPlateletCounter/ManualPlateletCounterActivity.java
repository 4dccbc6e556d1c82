/*
 * Collects a multiplicating factor and a number of fields, checks that each is non-empty and does
 * not start with "0", and passes both as string extras to ManualPlateletCounterDetailActivity.
 * Before its layout is inflated, it applies the language saved by the settings screen to the
 * resources. The two info icons open a dialog with HTML-formatted hint text. Touching the scroll
 * view hides the keyboard, and the screen stays on while the activity exists.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.activities.BaseActivity;

import java.util.Locale;

public class ManualPlateletCounterActivity extends BaseActivity {

    /**
     * The view fields are assigned directly by ManualPlateletCounterActivity_ViewBinding in the
     * same package, so they cannot be private.
     */
    @BindView(R.id.svPlatelet)
    ScrollView svPlatelet;
    @BindView(R.id.etMultiplicatingFactor)
    EditText etMultiplicatingFactor;
    @BindView(R.id.ivMultiplicatingFactor)
    ImageView ivMultiplicatingFactor;
    @BindView(R.id.etNumberOfFields)
    EditText etNumberOfFields;
    @BindView(R.id.ivNumberOfFields)
    ImageView ivNumberOfFields;
    @BindView(R.id.bStartCounting)
    Button bStartCounting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language to the base context's resources. Only strings fetched and
        // layouts inflated after this call use it.
        selectLanguage();
        setContentView(R.layout.activity_manual_platelet_counter);
        setToolbarTitle(getString(R.string.manual_platelet_counter));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = new Bundle();
        bundle.putString("MPC_Settings", "Manual Platelet Counter Settings");
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("MPC_Settings", bundle);
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        svPlatelet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyBoard();
                return false;
            }
        });
    }

    /**
     * Maps the stored name to a language code. A missing key gives the default "English", which
     * becomes "en". Any other name leaves the current locale unchanged.
     */
    private void selectLanguage() {
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("language", "English");

        if (language != null) {
            if (language.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (language.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (language.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }
        }
    }

    /**
     * Locale.setDefault changes the default for the whole process, so Locale-dependent formatting
     * elsewhere in the app follows the chosen language too.
     */
    private void setLang(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * Both info icons show the same hint text in a dialog with an empty title.
     */
    @OnClick(R.id.ivMultiplicatingFactor)
    public void onClickMulltiplicatingFactor() {
        showHintAlert("", getSpannedText(getString(R.string.manual_platelet_count_hint_detail)));
    }

    @OnClick(R.id.ivNumberOfFields)
    public void onClickNumberOfFields() {
        showHintAlert("", getSpannedText(getString(R.string.manual_platelet_count_hint_detail)));
    }

    /**
     * The one-argument Html.fromHtml is deprecated from Android N (API 24), so on those versions
     * the flagged overload with compact mode is used.
     */
    private Spanned getSpannedText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * The dialog can be closed with its OK button or, because it is cancelable, with the back key.
     */
    public void showHintAlert(String alertTitle, Spanned message) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);
        builder.setTitle(alertTitle);
        // Set Alert Dialog Message
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.bStartCounting)
    public void onClickStartCounting() {
        // Both values stay raw strings and are never parsed as numbers here.
        String multiplicatingFactor = etMultiplicatingFactor.getText().toString();
        String numberOfFields = etNumberOfFields.getText().toString();
        if (multiplicatingFactor == null || multiplicatingFactor.equalsIgnoreCase("")) {
            showToast(getString(R.string.multiplecating_cannot));
            return;
        }

        // Runs only after the empty check, so substring(0, 1) always has a character to read. It
        // rejects any value that starts with zero: "0", "05" and "0.5" all fail, while "5" or "12"
        // pass.
        if(multiplicatingFactor.substring(0, 1).equalsIgnoreCase("0")) {
            showToast("Enter correct number");
            return;
        }

        // The same two checks as for the factor, in the same order, so that substring never sees
        // an empty string.
        if (numberOfFields == null || numberOfFields.equalsIgnoreCase("")) {
            showToast(getString(R.string.number_fields_cannot));
            return;
        }

        if(numberOfFields.substring(0, 1).equalsIgnoreCase("0")) {
            showToast("Enter correct number");
            return;
        }

        // Each value is sent as a String under these two keys, and anything that reads them must
        // use the same keys.
        Intent manualPlateletCounterDetail = new Intent(ManualPlateletCounterActivity.this, ManualPlateletCounterDetailActivity.class);
        manualPlateletCounterDetail.putExtra("multiplicatingFactor", multiplicatingFactor);
        manualPlateletCounterDetail.putExtra("numberOfFields", numberOfFields);
        startActivity(manualPlateletCounterDetail);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled like the back
            // key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only delegates to the default back behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Removes the keep-screen-on flag that onCreate added.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
