/*
 * Shows the result of a manual platelet count and can export it as a PDF. onCreate reads the
 * per-field counts, the field count and the multiplying factor from the launching Intent. It sums
 * the counts, divides by the field count, multiplies by the factor, and writes the same figures
 * into both a portrait and a landscape layout; onResume then shows the one that matches the
 * orientation. Saving runs openSaveDialog for a file name, then getWritePermission and
 * checkPermission, and onRequestPermissionsResult re-enters getWritePermission once storage access
 * is granted. createPdf writes the file from the fields filled in onCreate, and openPdf hands it
 * to a viewer.
 */
package com.welvera.pathologycounter.android.views.activities.manualPlateletCounter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itextpdf.text.BaseColor;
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
import java.util.Date;
import java.util.Locale;

public class ManualPlateletCounterResultActivity extends BaseActivity {


    @BindView(R.id.rlPortrait)
    RelativeLayout rlPortrait;
    @BindView(R.id.tvMultiplicatingFactor)
    TextView tvMultiplicatingFactor;
    @BindView(R.id.rvPlateletField)
    RecyclerView rvPlateletField;
    @BindView(R.id.tvTotalFields)
    TextView tvTotalFields;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.bSavePdf)
    Button bSavePdf;
    @BindView(R.id.llLandscape)
    LinearLayout llLandscape;
    @BindView(R.id.tvMultiplicatingFactorL)
    TextView tvMultiplicatingFactorL;
    @BindView(R.id.rvPlateletFieldL)
    RecyclerView rvPlateletFieldL;
    @BindView(R.id.tvTotalFieldsL)
    TextView tvTotalFieldsL;
    @BindView(R.id.tvCountL)
    TextView tvCountL;
    @BindView(R.id.tvTotalL)
    TextView tvTotalL;
    @BindView(R.id.bSavePdfL)
    Button bSavePdfL;

    /**
     * Parsed from the Intent's list string and null when that extra is absent. The same list backs
     * both RecyclerViews and the PDF table.
     */
    private ArrayList<ManualCounter> manualCounterArrayList;
    /**
     * Kept as the raw Intent string, so the screen and the PDF print exactly what was passed even
     * when parsing fails and the arithmetic uses 0.
     */
    private String multiplicatingFactor;
    /**
     * Raw Intent string, shown as-is on screen and in the PDF; its parsed value is only the
     * divisor.
     */
    private String numberOfFields;
    /**
     * Average count per field times the multiplying factor. Stays 0.0 when no factor was passed.
     */
    private double plateletCount;
    /**
     * Double-back state: 0 means the next back press only warns, and 1 means it leaves for
     * MainActivity.
     */
    private int back = 0;
    private int totalPlateletCount = 0;
    private static final int RC_WRITE_PERM = 122;
    /**
     * Set by the save dialog and read again when the permission callback retries the export.
     */
    private String fileName;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by
     * checkPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the layout and the getString calls below so the labels use the
        // chosen language.
        selectLanguage();
        setContentView(R.layout.activity_manual_platelet_counter_result);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(getIntent() != null) {
            String plateletListString = getIntent().getStringExtra("plateletListString");
            multiplicatingFactor = getIntent().getStringExtra("multiplicatingFactor");
            numberOfFields = getIntent().getStringExtra("numberOfFields");

            // Without this extra the list stays null, the sum loop is skipped and the adapter
            // receives a null list.
            if(plateletListString != null) {
                    manualCounterArrayList = ConversionUtils.getManualCounterList(plateletListString);
            }

            double total = 0, parsedNumberOfFields = 0, absPlateletCount = 0;


            if(manualCounterArrayList != null && !manualCounterArrayList.isEmpty()) {
                for(ManualCounter manualCounter : manualCounterArrayList) {
                    int count = 0;
                    try {
                        // A count that is null or not an integer leaves count at 0, so one bad
                        // entry does not stop the sum.
                        count = Integer.parseInt(manualCounter.getManualCount());
                    }catch(Exception de) {}
                    // Both running sums get the same value. The double total feeds the division,
                    // and the int totalPlateletCount is shown on screen and written to the PDF.
                    total += count;
                    totalPlateletCount+=count;
                }


            }
            if(numberOfFields != null) {
                try {
                    // A field count that fails to parse stays 0. Double division by 0 throws
                    // nothing: it gives NaN when the total is 0 and Infinity otherwise. If
                    // numberOfFields is null, absPlateletCount stays 0.
                    parsedNumberOfFields = Double.parseDouble(numberOfFields);
                }catch (Exception e) {}
                // Example: counts "12", "15" and "9" over "3" fields give 36 / 3 = 12.0.
                absPlateletCount = total / parsedNumberOfFields;
                tvTotalFields.setText(numberOfFields);
                tvTotalFieldsL.setText(numberOfFields);
            }

            tvCount.setText(String.valueOf(totalPlateletCount));
            tvCountL.setText(String.valueOf(totalPlateletCount));

            double multFact = 0;

            if(multiplicatingFactor != null){
                try {
                    multFact = Double.parseDouble(multiplicatingFactor);
                }catch(Exception e) {

                }

                // Continuing the example, a factor of "15000" gives 12.0 * 15000 = 180000.0, shown
                // as "180000.00 / cu.mm".
                plateletCount = absPlateletCount * multFact;

                tvMultiplicatingFactor.setText(getString(R.string.multiplicating_factor)+" : "+multiplicatingFactor);
                tvMultiplicatingFactorL.setText(getString(R.string.multiplicating_factor)+" : "+multiplicatingFactor);
                // %.2f formats with the default Locale that setLang installed, so under Portuguese
                // or Spanish the decimal separator may be a comma.
                tvTotal.setText(String.format("%.2f",plateletCount)+" / cu.mm");
                tvTotalL.setText(String.format("%.2f",plateletCount)+" / cu.mm");
            }else{
                // With no factor, plateletCount keeps its 0.0 default, which matches the 0 shown
                // here.
                tvMultiplicatingFactor.setText(getString(R.string.multiplicating_factor)+" : 0");
                tvMultiplicatingFactorL.setText(getString(R.string.multiplicating_factor)+" : 0");
                tvTotal.setText("0 / cu.mm");
                tvTotalL.setText("0 / cu.mm");
            }


            // One adapter instance serves both RecyclerViews, so both orientations list the same
            // fields. The platelet flag is set before the list is handed over.
            AbsCountListAdapter adapter = new AbsCountListAdapter();

            rvPlateletField.setVisibility(View.VISIBLE);
            rvPlateletFieldL.setVisibility(View.VISIBLE);


            rvPlateletField.setLayoutManager(new LinearLayoutManager(this));
            rvPlateletFieldL.setLayoutManager(new LinearLayoutManager(this));

            adapter.setPlatelet(true);
            adapter.setManualCounterArrayList(manualCounterArrayList);

            rvPlateletField.setAdapter(adapter);
            rvPlateletFieldL.setAdapter(adapter);

            rvPlateletField.setNestedScrollingEnabled(false);
            rvPlateletFieldL.setNestedScrollingEnabled(false);

        }

        //Firebase Instance
        Bundle params = new Bundle();
        // Logged each time onCreate runs, whether or not the Intent carried data.
        params.putString("MPC_Result", "Manual Platelet Counter Result");
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("MPC_Result", params);
    }

    /**
     * Maps the stored "language" preference, which defaults to English, to a language code. Any
     * other stored value leaves the current locale unchanged.
     */
    private void selectLanguage() {
        String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("language", "English");
        if (lang != null) {
            if (lang.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (lang.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (lang.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }
        }
    }

    /**
     * Sets both the JVM default Locale and the base context's resource configuration. Later
     * getString calls and default-locale formatting then follow the chosen language.
     */
    private void setLang(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Both layouts were already filled in onCreate, so this only toggles visibility: portrait
     * shows rlPortrait and landscape shows llLandscape. Any other orientation value leaves both as
     * they were.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (this.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setToolbarTitle(getString(R.string.results));
            rlPortrait.setVisibility(View.VISIBLE);
            llLandscape.setVisibility(View.GONE);
        } else if (this.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setToolbarTitle(getString(R.string.results));
            rlPortrait.setVisibility(View.GONE);
            llLandscape.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the portrait and the landscape save buttons route here.
     */
    @OnClick({R.id.bSavePdf, R.id.bSavePdfL})
    public void onSavePdfClicked() {
        openSaveDialog();
    }


    /**
     * This creates the PDF only when checkPermission reports that access is present. Any exception
     * from createPdf is shown as an error toast, and no viewer is opened.
     */
    private void getWritePermission() {

        // A false result means a permission request is now pending, and onRequestPermissionsResult
        // will call this method again.
        if (checkPermission()) {
            try {
                createPdf(fileName);
            } catch (Exception e) {
                showToast("Error creating PDF: " + e.getMessage());
            }
        }
    }


    /**
     * Only the request code used by checkPermission is handled. A single denial shows the toast.
     * When every result is granted, the export is retried with the fileName kept from the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allPermissionsGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                getWritePermission();
            } else {
                Toast.makeText(this, R.string.permission_denied_unable_to_generate_pdf, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On API 33 and above the array is empty, so the loop finds nothing missing and this returns
     * true at once. Below that, read and write external storage are both needed. If either is
     * denied, it requests both and returns false, leaving the export to the permission callback.
     */
    private boolean checkPermission() {
        String[] permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{};
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        boolean permissionNotGranted = false;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                permissionNotGranted = true;
                break;
            }
        }

        if (permissionNotGranted) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Builds a non-cancelable prompt for the file name. It is prefilled with the current date-time
     * and a trailing dash, with the cursor at the end so the user can append a name. Save hides
     * the keyboard and stores the text in fileName; an empty name only shows a toast, and any
     * other name starts the export.
     */
    private void openSaveDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view = layoutInflaterAndroid.inflate(R.layout.prompt_alert, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(view);

        final EditText userInputDialogEditText = view.findViewById(R.id.editTextDialogUserInput);

        // getCurrentDate returns null only if formatting threw, and then the prefill is just the
        // dash.
        if (getCurrentDate() != null) {
            userInputDialogEditText.setText(getCurrentDate() + "-");
        } else {
            userInputDialogEditText.setText("-");
        }
        userInputDialogEditText.setSelection(userInputDialogEditText.getText().length());

        showKeyBoard();
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.save),
                        (dialog, id) -> {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            fileName = userInputDialogEditText.getText().toString();
                            if (TextUtils.isEmpty(fileName)) {
                                showToast(getString(R.string.file_name_connot_empty));
                            } else {
                                getWritePermission();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.cancel());

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        // When the input gains focus, the dialog window is set to keep the keyboard visible and to
        // resize around it.
        userInputDialogEditText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                Window window = alertDialogAndroid.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        });

        // The dialog's buttons are only available once it is shown, so their all-caps styling is
        // switched off in this listener.
        alertDialogAndroid.setOnShowListener(dialog -> {
            Button pos = alertDialogAndroid.getButton(AlertDialog.BUTTON_POSITIVE);
            Button neg = alertDialogAndroid.getButton(AlertDialog.BUTTON_NEGATIVE);
            pos.setAllCaps(false);
            neg.setAllCaps(false);
        });
        alertDialogAndroid.show();
    }

    /**
     * Writes the PDF to a WBCCounter folder under Downloads, then opens it. On Android 10 and
     * later it goes through a MediaStore Downloads record. Earlier versions create the folder and
     * file directly and get a FileProvider Uri for the viewer. The document holds, in order: a
     * bold title, the multiplying factor, the field/count table, the field count, the summed
     * count, the bold platelet count and, when available, the date.
     */
    private void createPdf(String filename) throws FileNotFoundException, DocumentException, IOException {

        File dir = null;
        OutputStream outputStream;
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".pdf");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/WBCCounter");

            // Insert a new record into the MediaStore API
            fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

            // Get an output stream to write data to the file
            if (fileUri != null) {
                outputStream = resolver.openOutputStream(fileUri);
            } else {
                // insert returned no record, so there is nothing to write into.
                throw new IOException("Failed to create new MediaStore record.");
            }
        } else {
            // For Android versions less than Q, use the old method
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Failed to create directory.");
            }

            // Create the PDF file
            File file = new File(dir, filename + ".pdf");
            // A content Uri from the FileProvider is what openPdf passes to the viewer together
            // with the read grant.
            fileUri = FileProvider.getUriForFile(this, "com.welvera.pathologycounter.android.release.fileprovider", file);
            outputStream = new FileOutputStream(file);
        }

        // Create PDF content
        PdfPTable table = new PdfPTable(2);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(getString(R.string.field));
        table.addCell(getString(R.string.platelet_count));
        table.setHeaderRows(1);
        table.setSpacingBefore(20f);

        // Row 0 is the header row just added, and its cells are tinted grey.
        PdfPCell[] cells = table.getRow(0).getCells();
        for (PdfPCell cell : cells) {
            cell.setBackgroundColor(BaseColor.GRAY);
        }

        Document document = new Document(PageSize.A4);

        // Rows are added before the writer is set up. A null list throws here, outside the try,
        // and the exception reaches the error toast in getWritePermission.
        for (ManualCounter manualCounter : manualCounterArrayList) {
            table.addCell(manualCounter.getCurrentField());
            table.addCell(manualCounter.getManualCount());
        }

        try {
            // The writer must be attached before open, and open must come before any content is
            // added.
            PdfWriter.getInstance(document, outputStream);
            document.open();

            Paragraph paragraph = new Paragraph(getString(R.string.manual_platelet_counter));
            paragraph.setIndentationLeft(50);
            paragraph.setPaddingTop(100f);
            paragraph.getFont().setStyle(Font.BOLD);
            paragraph.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph.getFont().setSize(16f);
            document.add(paragraph);

            Paragraph paragraph1 = new Paragraph(getString(R.string.multiplicating_factor) + " : " + multiplicatingFactor);
            paragraph1.setIndentationLeft(50);
            paragraph1.setPaddingTop(100f);
            paragraph1.setSpacingBefore(20f);
            paragraph1.getFont().setSize(14f);
            document.add(paragraph1);

            document.add(table);

            Paragraph paragraph2 = new Paragraph(getString(R.string.total_platelet_fields) + ":  " + numberOfFields);
            paragraph2.setIndentationLeft(50);
            paragraph2.setPaddingTop(100f);
            paragraph2.setSpacingBefore(20f);
            paragraph2.getFont().setSize(14f);
            document.add(paragraph2);

            Paragraph paragraph3 = new Paragraph(getString(R.string.total_platelet_counts) + ":  " + totalPlateletCount);
            paragraph3.setIndentationLeft(50);
            paragraph3.setPaddingTop(100f);
            paragraph3.setSpacingBefore(20f);
            paragraph3.getFont().setSize(14f);
            document.add(paragraph3);

            // Uses the same %.2f figure that is shown on screen.
            Paragraph paragraph4 = new Paragraph(getString(R.string.platelet_count) + " : " + String.format("%.2f", plateletCount) + " / cu.mm");
            paragraph4.setIndentationLeft(50);
            paragraph4.setPaddingTop(100f);
            paragraph4.setSpacingBefore(20f);
            paragraph4.getFont().setStyle(Font.BOLD);
            paragraph4.getFont().setSize(14f);
            document.add(paragraph4);

            // Add date if available
            String currentDate = getCurrentDate();
            // This is null only if date formatting threw; in that case the PDF has no date line.
            if (currentDate != null) {
                Paragraph paragraphDate = new Paragraph(getString(R.string.date_and_time) + ":  " + currentDate);
                paragraphDate.setIndentationLeft(50);
                paragraphDate.setPaddingTop(100f);
                paragraphDate.setSpacingBefore(20f);
                paragraphDate.getFont().setSize(14f);
                paragraphDate.getFont().setStyle(Font.ITALIC);
                document.add(paragraphDate);
            }

            // Closing the document finishes the PDF output before the success toast.
            document.close();
            showToast(getString(R.string.pdf_saved_successfully));
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null)
                outputStream.close();
            // Any failure while writing closes the stream and is rethrown as an IOException. In
            // that case the success toast and openPdf are skipped.
            throw new IOException("PDF generation failed: " + e.getMessage());
        }

        // Reached only after a successful close. The Uri comes from MediaStore or from the
        // FileProvider, depending on the branch taken above.
        openPdf(fileUri);
    }

    /**
     * Asks any app that handles PDFs to view the Uri and grants it read access. If no such app
     * exists, a toast is shown instead.
     */
    private void openPdf(Uri pdfUrl) {
        if (pdfUrl != null) {
            // Intent for open the PDF
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUrl, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Start the Activity
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // if selected application don't support or any pdf app is not install show Toast
                showToast(getString(R.string.pdf_not_found));
            }
        } else {
            showToast(getString(R.string.pdf_not_available));
        }
    }

    /**
     * Formats the current time with the pattern "dd-MM-yyyy HH:mm" and returns null only if that
     * throws. The result feeds both the file-name prefill and the PDF date line.
     */
    public String getCurrentDate() {
        String date = null;
        try {
            Calendar cal = Calendar.getInstance();
            Date currentTime = cal.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            date = simpleDateFormat.format(currentTime);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * Walks the directory tree depth first and collects the bare names, not paths, of files ending
     * in ".pdf". Subfolder results are merged in, so names from different folders can repeat. A
     * non-directory input gives an empty list, and an exception returns whatever was gathered
     * before it.
     */
    public ArrayList<String> searchPdfDirectory(File searchDirectory) {
        ArrayList<String> pdfFilesList = new ArrayList<>();
        try {
            File[] listAllFiles = searchDirectory.listFiles();
            if (listAllFiles != null && listAllFiles.length > 0) {
                for (File currentFile : listAllFiles) {
                    if (currentFile.isDirectory()) {
                        pdfFilesList.addAll(searchPdfDirectory(currentFile));
                    } else {
                        if (currentFile.getName().endsWith(".pdf")) {
                            pdfFilesList.add(currentFile.getName());
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return pdfFilesList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow follows the same double-press rule as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first press only warns. A second press opens MainActivity and resets the state.
        // Nothing else clears back, so the second press can come at any later time.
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
        // Clears the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
