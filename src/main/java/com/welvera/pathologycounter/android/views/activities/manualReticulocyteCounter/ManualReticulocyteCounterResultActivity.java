/*
 * Shows the result of a manual reticulocyte count and can export it as a PDF report. onCreate sums
 * the per-field counts passed as strings in the launching Intent, derives reticulocytePercent and
 * lists the fields in a RecyclerView. Two checkboxes reveal optional inputs, from which the change
 * handlers derive an absolute count and a corrected percentage and store them in fields. Saving is
 * a chain of calls: the name dialog stores fileName, getWritePermission checks storage permission
 * (onRequestPermissionsResult calls it again after a grant) and rejects names that match an
 * existing PDF, and createPdf writes the report and hands its Uri to a viewer. The PDF reads the
 * same fields and checkbox flags that the screen handlers set, so its optional sections match what
 * is ticked on screen.
 */
package com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.models.ManualCounter;
import com.welvera.pathologycounter.android.utils.AppUtils;
import com.welvera.pathologycounter.android.utils.ConversionUtils;
import com.welvera.pathologycounter.android.views.activities.BaseActivity;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.adapters.absoluteCount.AbsCountListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ManualReticulocyteCounterResultActivity extends BaseActivity {

    /**
     * Passed to requestPermissions in checkPermission; onRequestPermissionsResult acts only on
     * results that carry this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.rvReticulocyteField)
    RecyclerView rvReticulocyteField;
    @BindView(R.id.svReticulocyte)
    ScrollView svReticulocyte;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCalculateObsoluteRC)
    TextView tvCalculateObsoluteRC;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNoOfRBCsCount)
    TextView tvNoOfRBCsCount;
    @BindView(R.id.tvTotalFields)
    TextView tvTotalFields;
    @BindView(R.id.cbCalculateObsoluteRC)
    AppCompatCheckBox cbCalculateObsoluteRC;
    @BindView(R.id.cbCorrecteddRC)
    AppCompatCheckBox cbCorrecteddRC;

    @BindView(R.id.llCalculateObsoluteRC)
    LinearLayout llCalculateObsoluteRC;
    @BindView(R.id.llTotalAbsoluteRC)
    LinearLayout llTotalAbsoluteRC;
    @BindView(R.id.tvTotalAbsoluteRC)
    TextView tvTotalAbsoluteRC;
    @BindView(R.id.tvTotalAbsoluteRC1)
    TextView tvTotalAbsoluteRC1;
    @BindView(R.id.tvTotalAbsoluteRC11)
    TextView tvTotalAbsoluteRC11;
    @BindView(R.id.etCalculateObsoluteRC)
    EditText etCalculateObsoluteRC;

    @BindView(R.id.llPatientHaematocrit)
    LinearLayout llPatientHaematocrit;
    @BindView(R.id.llNormalHBonAgeGender)
    LinearLayout llNormalHBonAgeGender;
    @BindView(R.id.tvTotalBasedOnAgeGender)
    TextView tvTotalBasedOnAgeGender;
    @BindView(R.id.tvTotalBasedOnAgeGender1)
    TextView tvTotalBasedOnAgeGender1;
    @BindView(R.id.etPatientHaematocrit)
    EditText etPatientHaematocrit;
    @BindView(R.id.etNormalHBonAgeGender)
    EditText etNormalHBonAgeGender;

    @BindView(R.id.bSavePdf)
    Button bSavePdf;

    /**
     * These two flags mirror the checkboxes, and createPdf reads them to decide which optional
     * sections to write.
     */
    private boolean isCalculateObsoluteChecked;
    private boolean isCorrectedRCChecked;
    /**
     * Set once in onCreate as the summed field counts divided by 10; both derived results multiply
     * this value.
     */
    private double reticulocytePercent;
    /**
     * Name typed in the save dialog, without the extension. It is held in a field because the
     * permission callback reaches getWritePermission and createPdf without going back through the
     * dialog.
     */
    private String fileName;
    /**
     * Last text read from the haematocrit inputs; createPdf prints it to two decimals, or "0.00"
     * when it is null or empty.
     */
    private String patientHaematocrit;
    private String normalHAgeGender;
    /**
     * Reset to 0.0 whenever the RBC input is found empty or its checkbox is unticked, so the PDF
     * then prints 0.00.
     */
    private double absoluteReticulocyteCount = 0.0;
    /**
     * Corrected percentage; reset to 0.0 by setBasedOnAgeGenderHide and by unticking its checkbox.
     */
    private double totalAgeGender = 0.0;
    /**
     * Raw RBC text as last read by onChangeCalculateObsoluteRc; createPdf parses it again when it
     * writes the report.
     */
    private String rbcCount;
    /**
     * Stays null when the Intent has no list extra; the sum loop, the adapter and the PDF table
     * each handle that by skipping their work.
     */
    private ArrayList<ManualCounter> manualCounterArrayList;
    private String noOfRBCsField;
    /**
     * Back-press state: 0 means no press is pending and 1 means one press has already shown the
     * warning toast.
     */
    private int back = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout and the getString calls below resolve in
        // the chosen locale.
        selectLanguage();
        setContentView(R.layout.activity_manual_reticulocyte_counter_result);
        setToolbarTitle(getString(R.string.results));
        // Keeps the display awake while the results are open; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Logs an analytics event under the "MRC_Result" name each time the screen is created.
        Bundle bundle = new Bundle();
        bundle.putString("MRC_Result", "Manual Reticulocyte Counter Result");
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("MRC_Result", bundle);

        // All three extras arrive as strings; any of them may be absent, and each use below checks
        // for null.
        if (getIntent() != null) {
            String reticulocyteListString = getIntent().getStringExtra("reticulocyteListString");
            noOfRBCsField = getIntent().getStringExtra("noOfRBCsField");
            String numberOfFields = getIntent().getStringExtra("numberOfFields");

            if (reticulocyteListString != null) {
                // The list is serialized as one string by the sender and rebuilt here into
                // ManualCounter objects.
                manualCounterArrayList = ConversionUtils.getManualCounterList(reticulocyteListString);
            }

            double totalReticulocyte = 0;
            int totalReticulocyteCount = 0;
            if (manualCounterArrayList != null && !manualCounterArrayList.isEmpty()) {
                for (ManualCounter manualCounter : manualCounterArrayList) {
                    int reticulocyteCount = 0;
                    // Each count arrives as text. A count that fails to parse adds 0 instead of
                    // aborting, so the total covers only the numeric fields.
                    try {
                        reticulocyteCount = Integer.parseInt(manualCounter.getManualCount());
                    } catch (Exception e) {
                        //Formatting exception
                    }
                    // Both accumulators receive the same sum. The double one exists so the
                    // division below is not integer division: a sum of 7 gives 0.7, not 0.
                    totalReticulocyte += reticulocyteCount;
                    totalReticulocyteCount += reticulocyteCount;
                }
            }

            if (numberOfFields != null) {
                // The field count is shown exactly as received; if it is absent, the view keeps
                // its layout text.
                tvTotalFields.setText(numberOfFields);
            }
            tvCount.setText(String.valueOf(totalReticulocyteCount));
            reticulocytePercent = 0;
            // Worked example: field counts of 12, 8 and 5 sum to 25, so reticulocytePercent is 2.5
            // and is shown as "2.50 %". This value feeds every derived result and the PDF.
            reticulocytePercent = (totalReticulocyte / 10);
            tvTotal.setText(String.format("%.2f", reticulocytePercent) + " %");
            // The screen falls back to "0" when the RBCs-per-field extra is missing.
            if (noOfRBCsField != null) {
                tvNoOfRBCsCount.setText(getString(R.string.no_of_rbcs_field) + " : " + noOfRBCsField);
            } else {
                tvNoOfRBCsCount.setText(getString(R.string.no_of_rbcs_field) + " : 0");
            }
            AbsCountListAdapter absCountListAdapter = new AbsCountListAdapter();
            rvReticulocyteField.setVisibility(View.VISIBLE);
            // The adapter gets the same list as the PDF table. With nested scrolling disabled, the
            // RecyclerView moves with the outer ScrollView instead of scrolling on its own.
            rvReticulocyteField.setLayoutManager(new LinearLayoutManager(this));
            absCountListAdapter.setPlatelet(true);
            absCountListAdapter.setManualCounterArrayList(manualCounterArrayList);
            rvReticulocyteField.setAdapter(absCountListAdapter);
            rvReticulocyteField.setNestedScrollingEnabled(false);
        }

        svReticulocyte.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the scroll area dismisses the keyboard. Returning false leaves the
                // event unconsumed, so the ScrollView still scrolls.
                hideKeyBoard();
                return false;
            }
        });

        // Builds the unit suffix of the RBC input label from the litre string and the
        // R.string.twele part via AppUtils.setSuperScript.
        tvCalculateObsoluteRC.setText(AppUtils.setSuperScript(" x " +getString(R.string.ten_twele_litre),getString(R.string.twele)));
    }

    private void selectLanguage() {
        // Reads the "language" preference, defaulting to "English"; only English, Portuguese and
        // Spanish map to a locale, and any other value leaves the configuration as it is.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String language = sharedPreferences.getString("language", "English");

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

    private void setLang(String lang) {
        // Sets the JVM default locale and pushes a fresh Configuration holding only that locale
        // into the base context resources, which later getString calls use.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Unticking hides the input, clears it and zeroes absoluteReticulocyteCount, so the PDF
     * section gated on this flag never shows a stale value.
     */
    @OnCheckedChanged(R.id.cbCalculateObsoluteRC)
    public void onCalculateObsoluteRCChecked(boolean status) {
        // The flag is stored before anything else so that a PDF saved afterwards matches the
        // current checkbox state.
        isCalculateObsoluteChecked = status;
        if (isCalculateObsoluteChecked){
            llCalculateObsoluteRC.setVisibility(View.VISIBLE);
        }else{
            llCalculateObsoluteRC.setVisibility(View.GONE);
            etCalculateObsoluteRC.setText("");
            absoluteReticulocyteCount = 0.0;
        }
    }

    /**
     * Recomputes the absolute count from the entered RBC value. An empty field hides the result
     * and zeroes absoluteReticulocyteCount. A value that does not parse is ignored, leaving the
     * previous result on screen.
     */
    public void onChangeCalculateObsoluteRc() {
        // Re-reads the input on every call and keeps the text in rbcCount, which createPdf prints
        // as the RBC count.
        rbcCount = etCalculateObsoluteRC.getText().toString();
        try {
            if (rbcCount != null && !rbcCount.equalsIgnoreCase("")) {
                // Worked example: with reticulocytePercent 2.5 and an entered 4.5,
                // absoluteReticulocyteCount is 11.25. It is displayed with the 10^9 per litre
                // suffix set below.
                absoluteReticulocyteCount = reticulocytePercent * Double.parseDouble(rbcCount);
                llTotalAbsoluteRC.setVisibility(View.VISIBLE);
                tvTotalAbsoluteRC1.setVisibility(View.VISIBLE);
                tvTotalAbsoluteRC.setVisibility(View.VISIBLE);
                tvTotalAbsoluteRC.setText(String.format("%.2f", absoluteReticulocyteCount));

                tvTotalAbsoluteRC11.setText(AppUtils.setSuperScript(" x " + getString(R.string.ten_nine_litre),getString(R.string.nine)));
            } else {
                tvTotalAbsoluteRC1.setVisibility(View.GONE);
                llTotalAbsoluteRC.setVisibility(View.GONE);
                tvTotalAbsoluteRC.setVisibility(View.GONE);
                absoluteReticulocyteCount = 0.0;
            }
        } catch (Exception e) {
            //NumberFormat Exception
        }

    }

    @OnCheckedChanged(R.id.cbCorrecteddRC)
    public void onCorrectedRCChecked(boolean status) {
        // Mirrors the absolute-count checkbox: unticking hides both inputs, clears their text and
        // zeroes totalAgeGender, so the PDF never carries an old corrected value.
        isCorrectedRCChecked = status;
        if (isCorrectedRCChecked){
            llPatientHaematocrit.setVisibility(View.VISIBLE);
            llNormalHBonAgeGender.setVisibility(View.VISIBLE);
        }else {
            llPatientHaematocrit.setVisibility(View.GONE);
            llNormalHBonAgeGender.setVisibility(View.GONE);
            etPatientHaematocrit.setText("");
            etNormalHBonAgeGender.setText("");
            totalAgeGender=0.0;
        }
    }

    /**
     * Recomputes the corrected percentage from the haematocrit input. An empty haematocrit hides
     * the result; otherwise the normal value is also needed, and an empty normal value hides the
     * result as well.
     */
    public void onChangePatientHaematocrit() {
        patientHaematocrit = etPatientHaematocrit.getText().toString();
        if (patientHaematocrit != null && patientHaematocrit.equalsIgnoreCase("")) {
            setBasedOnAgeGenderHide();
        }else{
            // The normal value is read here too because the formula needs both inputs, whichever
            // one changed.
            normalHAgeGender = etNormalHBonAgeGender.getText().toString();
            if (normalHAgeGender != null && !normalHAgeGender.equalsIgnoreCase("")) {
                try {
                    // Worked example: reticulocytePercent 2.5, haematocrit 30 and normal 45 give
                    // 2.5 * 30 / 45 = 1.67 %. A zero divisor produces Infinity or NaN rather than
                    // an exception. If parsing fails, the method returns and the previously shown
                    // result stays visible.
                    totalAgeGender = (reticulocytePercent * Double.parseDouble(patientHaematocrit)) / Double.parseDouble(normalHAgeGender);
                } catch (Exception e) {
                    //NumberFormat Exception
                    return;
                }
                tvTotalBasedOnAgeGender1.setVisibility(View.VISIBLE);
                tvTotalBasedOnAgeGender.setVisibility(View.VISIBLE);
                tvTotalBasedOnAgeGender.setText(String.format("%.2f", totalAgeGender) + " %");
            } else {
                setBasedOnAgeGenderHide();
            }
        }
    }

    /**
     * Uses the same formula as onChangePatientHaematocrit, reached from the other input. Here a
     * parse failure is caught around the whole body, so both the result and its visibility stay as
     * they were.
     */
    public void onChangeNormalHBonAgeGender() {
        patientHaematocrit = etPatientHaematocrit.getText().toString();
        normalHAgeGender = etNormalHBonAgeGender.getText().toString();
        try {
            if (patientHaematocrit != null && !patientHaematocrit.equalsIgnoreCase("")) {
                if (normalHAgeGender != null && !normalHAgeGender.equalsIgnoreCase("")) {
                    totalAgeGender = (reticulocytePercent * Double.parseDouble(patientHaematocrit)) / Double.parseDouble(normalHAgeGender);
                    tvTotalBasedOnAgeGender1.setVisibility(View.VISIBLE);
                    tvTotalBasedOnAgeGender.setVisibility(View.VISIBLE);
                    tvTotalBasedOnAgeGender.setText(String.format("%.2f", totalAgeGender) + " %");
                } else {
                    setBasedOnAgeGenderHide();
                }
            } else {
                setBasedOnAgeGenderHide();
            }
        } catch (Exception e) {
            //NumberFormat Exception
        }
    }

    /**
     * Besides hiding the result, this zeroes totalAgeGender, so a PDF saved while the inputs are
     * incomplete shows 0.00 % as the corrected count.
     */
    private void setBasedOnAgeGenderHide () {
        tvTotalBasedOnAgeGender1.setVisibility(View.GONE);
        tvTotalBasedOnAgeGender.setVisibility(View.GONE);
        totalAgeGender=0.0;
    }

    @OnClick(R.id.bSavePdf)
    public void onSavePdfClicked() {
        // Entry point of the save chain: dialog, then permission, then duplicate check, then PDF.
        openSaveDialog();
    }

    /**
     * Continues a save once permission holds. When checkPermission returns false, a request is
     * pending, and onRequestPermissionsResult calls this method again if every permission is
     * granted.
     */
    private void getWritePermission() {
        if (checkPermission()) {
            boolean fileSave = true;
            // File path
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
            if (!file.exists()) {
                file.mkdir();
            }

            // Only bare file names ending in ".pdf" come back, which the loop below strips of
            // their extension before comparing.
            ArrayList<String> fileList = searchPdfDirectory(file);

            if (fileList != null && !fileList.isEmpty()) {
                for (String fName : fileList) {
                    // The name is compared without its extension and ignoring case, so "Run1.pdf"
                    // blocks a new name "run1". Every matching name shows the toast, but one match
                    // is enough to stop the save.
                    String pdfName = fName.substring(0, fName.lastIndexOf(".pdf"));
                    if (pdfName.equalsIgnoreCase(fileName)) {
                        fileSave = false;
                        showToast(getString(R.string.filename_already_exist));
                    }
                }
            }

            if (fileSave) {
                try {
                    // Nothing is written when any existing name matched, so an existing report is
                    // never overwritten.
                    createPdf(fileName);
                } catch (FileNotFoundException | DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop stops at the first denial. An empty grantResults array counts as accepted, and
        // getWritePermission then checks the permissions again itself.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allAccepted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    allAccepted = false;
                    break;
                }
            }

            if (allAccepted) {
                getWritePermission();
            } else {
                // A denial ends the chain with a toast; fileName is kept, but the user must press
                // save again.
                Toast.makeText(this, R.string.permission_denied_unable_to_generate_pdf, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean checkPermission() {
        String[] permissions;
        // On TIRAMISU and later the array is empty, the loop finds nothing and the method returns
        // true without any request. On older versions, read and write permissions are requested
        // together.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{};
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        boolean needPermission = false;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                needPermission = true;
                break;
            }
        }

        if (needPermission) {
            // Returning false tells the caller to stop; the answer arrives later through
            // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks for a file name in a dialog whose input is prefilled with the current date and time
     * followed by "-", with the cursor placed after the dash so the user can append a name.
     */
    private void openSaveDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.prompt_alert, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        String currentDate = getCurrentDate();
        if (currentDate != null) {
            // getCurrentDate is called again here, so the text reflects the time of this second
            // call; it falls back to a bare "-" when formatting failed.
            userInput.setText(getCurrentDate() + "-");
        } else {
            userInput.setText("-");
        }
        userInput.setSelection(userInput.getText().length());
        showKeyBoard();

        // With cancelable set to false, back presses and outside touches do not dismiss the
        // dialog; only the two buttons close it.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.save), (dialog, id) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                    // Stored in the field before getWritePermission runs, because the
                    // permission-callback path reads it later.
                    fileName = userInput.getText().toString();
                    if (TextUtils.isEmpty(fileName)) {
                        showToast(getString(R.string.file_name_connot_empty));
                    } else {
                        getWritePermission();
                    }

                })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> {
                            dialog.cancel();
                        });


        AlertDialog alertDialog = alertDialogBuilder.create();


        // When the input gains focus, the dialog window is told to keep the keyboard visible and
        // to resize around it.
        userInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        });

        // The dialog buttons exist only once the dialog is shown, so their caps styling is applied
        // in the show listener.
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setAllCaps(false);

            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setAllCaps(false);
        });

        alertDialog.show();
    }

    /**
     * Writes the report to Downloads/WBCCounter and opens it. Any failure inside the try closes
     * the stream if it was opened and shows the exception message in a toast instead of opening a
     * viewer.
     */
    private void createPdf(String fileName) throws FileNotFoundException, DocumentException {
        Document document = new Document(PageSize.A4);
        OutputStream outputStream = null;

        try {
            // Create a Uri to save the PDF
            Uri pdfUri;

            // Check Android version and use appropriate method
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (API 29) and higher
                ContentResolver resolver = getContentResolver();
                // On API 29 and later the file is created through MediaStore under the same
                // relative folder. A null insert result is turned into an IOException so it
                // reaches the error toast.
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".pdf");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/WBCCounter");

                pdfUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

                if (pdfUri == null) {
                    throw new IOException("Failed to create MediaStore entry");
                }

                outputStream = resolver.openOutputStream(pdfUri);
            } else {
                // Android 9 (API 28) and below
                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        throw new IOException("Failed to create directory");
                    }
                }

                File file = new File(path, fileName + ".pdf");
                // The FileProvider authority must match a provider declared in the manifest; this
                // content Uri is what openPdf passes to the viewer app.
                pdfUri = FileProvider.getUriForFile(this, "com.welvera.pathologycounter.android.release.fileprovider", file);
                outputStream = new FileOutputStream(file);
            }

            // Create Content Table
            PdfPTable table = new PdfPTable(2); // 2 columns.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(getString(R.string.field));
            table.addCell(getString(R.string.reticulocyte_count));

            // Marking the first row as a header makes iText repeat it on every page the table
            // spans.
            table.setHeaderRows(1);
            table.setSpacingBefore(20f);

            // Row 0 holds only the two header cells added above, so only they get the gray
            // background.
            PdfPCell[] cells = table.getRow(0).getCells();
            for (PdfPCell cell1 : cells) {
                cell1.setBackgroundColor(BaseColor.GRAY);
            }

            if (manualCounterArrayList != null && !manualCounterArrayList.isEmpty()) {
                for (ManualCounter manualCounter : manualCounterArrayList) {
                    // The raw count text is written, so a non-numeric entry appears in the table
                    // as typed even though it counted as 0 on screen.
                    table.addCell(manualCounter.getCurrentField());
                    table.addCell(manualCounter.getManualCount());
                }
            }

            // Open the Document for writing
            PdfWriter.getInstance(document, outputStream);
            document.open();

            // Add document content
            Paragraph paragraph = new Paragraph(getString(R.string.manual_reticulocyte_counter));
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.getFont().setStyle(Font.BOLD);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.getFont().setSize(16);
            document.add(paragraph);

            paragraph = new Paragraph(getString(R.string.no_of_rbcs_field) + " : " + noOfRBCsField);
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.setSpacingBefore(20f);
            paragraph.getFont().setSize(14);
            document.add(paragraph);

            document.add(table);

            // The totals reuse the text already on screen rather than recomputing it, so they
            // match what the user sees.
            paragraph = new Paragraph(getString(R.string.total_reticulocyte_fields) + ":  " + tvTotalFields.getText().toString());
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.setSpacingBefore(20f);
            paragraph.getFont().setSize(14);
            document.add(paragraph);

            paragraph = new Paragraph(getString(R.string.total_reticulocyte_counts) + ":  " + tvCount.getText().toString());
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.setSpacingBefore(20f);
            paragraph.getFont().setSize(14);
            document.add(paragraph);

            // Formatted the same way as tvTotal, to two decimals with a percent sign.
            paragraph = new Paragraph(getString(R.string.reticulocyte_count) + " : " + String.format("%.2f", reticulocytePercent) + " %");
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.setSpacingBefore(20f);
            paragraph.getFont().setStyle(Font.BOLD);
            paragraph.getFont().setSize(14);
            document.add(paragraph);

            // The RBC and absolute sections appear only while the checkbox is ticked. Unticking it
            // clears the input and resets absoluteReticulocyteCount to 0.
            if (isCalculateObsoluteChecked) {
                // The exponent is drawn as a separate 10-point chunk raised 7 points, because a
                // plain paragraph has no superscript.
                Font boldFont = new Font(Font.FontFamily.HELVETICA, 10);
                Chunk boldChunk = new Chunk(getString(R.string.twele), boldFont);
                boldChunk.setTextRise(7);

                paragraph = new Paragraph();
                paragraph.add(getString(R.string.rbc_count) + " : ");
                // An empty or missing value prints as 0.00. A non-numeric value throws in
                // parseDouble and ends in the catch below, so no PDF is opened.
                if (rbcCount == null || rbcCount.equalsIgnoreCase("")) {
                    paragraph.add("0.00");
                } else {
                    paragraph.add((String.format("%.2f", Double.parseDouble(rbcCount))));
                }
                paragraph.add("  x" + getString(R.string.ten));
                paragraph.add(boldChunk);
                paragraph.add(" " + getString(R.string.litre));
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setSize(14);
                document.add(paragraph);

                Font boldFont1 = new Font(Font.FontFamily.HELVETICA, 10);
                Chunk boldChunk1 = new Chunk(getString(R.string.nine), boldFont1);
                boldChunk1.setTextRise(7);

                paragraph = new Paragraph();
                // Prints the stored absoluteReticulocyteCount, which is 0.00 when the RBC input
                // was last found empty.
                paragraph.add(getString(R.string.absolute_reticulocyte_count) + " : " + String.format("%.2f", absoluteReticulocyteCount) + " x " + getString(R.string.ten));
                paragraph.add(boldChunk1);
                paragraph.add(" " + getString(R.string.litre));
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setStyle(Font.BOLD);
                paragraph.getFont().setSize(14);
                document.add(paragraph);
            }

            // The corrected section is written only while its checkbox is ticked; its three lines
            // print the two inputs and totalAgeGender.
            if (isCorrectedRCChecked) {
                paragraph = new Paragraph();
                paragraph.add(getString(R.string.patient_haematocrit) + " : ");
                if (patientHaematocrit == null || patientHaematocrit.equalsIgnoreCase("")) {
                    paragraph.add("0.00");
                } else {
                    paragraph.add(String.format("%.2f", Double.parseDouble(patientHaematocrit)) + " %");
                }
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setSize(14);
                document.add(paragraph);

                paragraph = new Paragraph();
                paragraph.add(getString(R.string.normal_haematocrit_based_on_age_gender) + " : ");
                if (normalHAgeGender == null || normalHAgeGender.equalsIgnoreCase("")) {
                    paragraph.add("0.00");
                } else {
                    paragraph.add(String.format("%.2f", Double.parseDouble(normalHAgeGender)) + " %");
                }
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setSize(14);
                document.add(paragraph);

                // totalAgeGender is 0.00 here when either input was incomplete at the last
                // recompute, because setBasedOnAgeGenderHide zeroed it.
                paragraph = new Paragraph(getString(R.string.corrected_reticulocyte_count) + " : " + String.format("%.2f", totalAgeGender) + " %");
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setStyle(Font.BOLD);
                paragraph.getFont().setSize(14);
                document.add(paragraph);
            }

            // The timestamp line is skipped when getCurrentDate returns null.
            if (getCurrentDate() != null) {
                paragraph = new Paragraph(getString(R.string.date_and_time) + ":  " + getCurrentDate());
                paragraph.setIndentationLeft(50);
                paragraph.setPaddingTop(100f);
                paragraph.setSpacingBefore(20f);
                paragraph.getFont().setSize(14);
                paragraph.getFont().setStyle(Font.ITALIC);
                document.add(paragraph);
            }

            // Closing the document finishes the PDF; only after that do the success toast and the
            // viewer launch happen.
            document.close();
            showToast(getString(R.string.pdf_saved_successfully));

            // Open the saved PDF
            openPdf(pdfUri);

        } catch (Exception e) {
            // Reached for any exception in the try, including a null MediaStore Uri, a failed
            // directory creation and number parsing in the optional sections.
            e.printStackTrace();
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ignored) {
            }
            showToast("Error creating PDF: " + e.getMessage());
        }
    }

    /**
     * Hands the saved file to an external PDF viewer with temporary read access to the Uri. A
     * missing viewer and a null Uri each produce their own toast.
     */
    private void openPdf(Uri pdfUrl) {
        try {
            if (pdfUrl != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(pdfUrl, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast(getString(R.string.pdf_not_found));
                }
            } else {
                showToast(getString(R.string.pdf_not_available));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Formats the current time as "dd-MM-yyyy HH:mm" and returns null on failure; callers check
     * for null and fall back.
     */
    public String getCurrentDate() {
        String date = null;
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            date = simpleDateFormat.format(c.getTime());
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Returns bare file names, with their extension, whose name ends in ".pdf" (case-sensitive). A
     * directory that cannot be listed yields an empty list instead of null.
     */
    public ArrayList<String> searchPdfDirectory(File dir) {
        ArrayList<String> fileList = new ArrayList<>();
        try {
            File listFile[] = dir.listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.isDirectory()) {
                        searchPdfDirectory(file);
                    } else {
                        String filterFile = file.getName();

                        if (filterFile != null && filterFile.endsWith(".pdf")) {
                            fileList.add(file.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return fileList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same double-press check as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs two presses to leave: the first arms the state and shows a warning, and the second
     * resets it and moves to MainActivity. The state never resets on its own, so a later press
     * still counts as the second.
     */
    @Override
    public void onBackPressed() {
        if (back == 0) {
            back = 1;
            showToast(getString(R.string.double_back));
        } else if (back == 1) {
            back = 0;
            changeActivity(MainActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keep-screen-on flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
