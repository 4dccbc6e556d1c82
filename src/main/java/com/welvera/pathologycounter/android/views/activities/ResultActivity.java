/*
 * Shows the result of a cell count handed over by another screen and saves it as a PDF. onCreate
 * reads a JSON list of CellType rows and the totals from the Intent, then builds either a bone
 * marrow table with a myeloid:erythroid ratio or a plain differential table, and keeps the shown
 * rows in diffCountList. The absolute-count checkbox and Calculate button build absCountList from
 * a typed WBC count. Saving runs from onSavePdfClicked through an optional interstitial ad, a
 * file-name dialog, and the permission and duplicate-name checks in getWritePermission. It ends in
 * createPdf, which reads diffCountList, absCountList, nRBCCount, the WBC field and the ratio label
 * filled earlier.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.welvera.pathologycounter.android.constants.Constants;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.utils.AppUtils;
import com.welvera.pathologycounter.android.utils.SharedPrefsUtils;
import com.welvera.pathologycounter.android.views.adapters.absoluteCount.AbsCountListAdapter;
import com.welvera.pathologycounter.android.views.adapters.differentialCount.DiffCountListAdapter;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceButton;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceEditText;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the values for one result screen in fields so that the PDF export prints the same rows and
 * numbers the table-building methods produced.
 */
public class ResultActivity extends BaseActivity {

    @BindView(R.id.bSavePdf)
    TypeFaceButton bSavePdf;
    @BindView(R.id.llAsk)
    LinearLayout llAsk;
    @BindView(R.id.bDisplay)
    TypeFaceButton bDisplay;
    @BindView(R.id.bCalculate)
    TypeFaceButton bCalculate;
    @BindView(R.id.rvDiffCntList)
    RecyclerView rvDiffCntList;
    @BindView(R.id.rvAbsCntList)
    RecyclerView rvAbsCntList;
    @BindView(R.id.llAbsCount)
    LinearLayout llAbsCount;
    @BindView(R.id.tvMERatio)
    TypeFaceTextView tvMERatio;
    @BindView(R.id.llMERatio)
    LinearLayout llMERatio;
    @BindView(R.id.etWBCCount)
    TypeFaceEditText etWBCCount;
    @BindView(R.id.tvCellType)
    TypeFaceTextView tvCellType;
    @BindView(R.id.tvCount)
    TypeFaceTextView tvCount;
    @BindView(R.id.llAbsCntItem)
    LinearLayout llAbsCntItem;

    /**
     * Number of cells counted, from the "total_count" extra with a default of 0. It is the base
     * for every percentage, and the totals 200 and 500 are handled as fixed divisors.
     */
    private int totalCount;
    /**
     * Nucleated RBC tally from the "rbc_count" extra. A value above zero adds a per-100-WBC line
     * to the PDF.
     */
    private int nRBCCount;
    /**
     * Mirrors the absolute-count checkbox. Calculate does nothing while this is false.
     */
    private boolean isAbsCntChecked;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * fileName is set by the save dialog and read by getWritePermission. from selects the bone
     * marrow, nrbc or plain flow. firebaseTitle names the analytics event and heads the PDF.
     */
    private String fileName, from, firebaseTitle;
    private List<CellType> cellTypeList = new ArrayList<>();
    /**
     * Rows printed in the PDF table. setDiffCountList, both bone marrow builders and
     * onDisplayClicked replace it with the list they hand to their adapter.
     */
    private List<CellType> diffCountList = new ArrayList<>();
    /**
     * Absolute-count rows. It stays empty until Calculate runs and is cleared when the checkbox is
     * unchecked, so the PDF lists absolute counts only after a calculation.
     */
    private List<CellType> absCountList = new ArrayList<>();
    private AbsCountListAdapter absCountListAdapter;
    private StorageManager storageManager;
    /**
     * First volume reported by StorageManager, set only on Android N and later. getWritePermission
     * uses it to look for an existing file with the chosen name.
     */
    private StorageVolume storageVolume;
    /**
     * Null until the load callback delivers an ad. It is reset to null after a failed load and
     * after each show.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "ResultActivityAdd";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout and the toolbar
        // title use the chosen language's strings.
        selectLanguage();
        setContentView(R.layout.activity_result);
        setToolbarTitle(getString(R.string.results));
        // Keeps the display awake while results are on screen. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            storageVolume = storageManager.getStorageVolumes().get(0);
        }
        // Starting the ad load here gives it time to finish before the user taps save.
        loadAd();

        Intent intent = getIntent();
        if (intent != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<CellType>>() {
            }.getType();
            String jsonText = intent.getStringExtra("cell_type_list");
            // The TypeToken tells Gson to build a List<CellType> rather than a list of generic
            // maps. A missing extra gives a null list, which the builders and
            // getFilteredCellTypeList check for.
            cellTypeList = gson.fromJson(jsonText, type);
            totalCount = intent.getIntExtra("total_count", 0);
            nRBCCount = intent.getIntExtra("rbc_count", 0);
            from = intent.getStringExtra("from");
            firebaseTitle = intent.getStringExtra("firebaseTitle");
            int bMarrType = intent.getIntExtra("bone_marrow_type", 0);
            // Bone marrow results offer no absolute count, so the Calculate button and the prompt
            // are hidden before the bone marrow table is built.
            if (from != null && from.equalsIgnoreCase("bone_marrow")) {
                bCalculate.setVisibility(View.GONE);
                llAsk.setVisibility(View.GONE);
                setBoneMarrowResult(bMarrType);
                llMERatio.setVisibility(View.VISIBLE);
            }
        }

        // The nucleated RBC row starts hidden. Only the nrbc flow shows it, in setDiffCountList
        // and onDisplayClicked.
        llAbsCntItem.setVisibility(View.GONE);
        absCountListAdapter = new AbsCountListAdapter();
        // Any other non-null source gets its differential table right away. Bone marrow tables
        // were already built above, and a null source builds nothing here.
        if (from != null && !from.equalsIgnoreCase("bone_marrow")) {
            setDiffCountList();
        }
        rvDiffCntList.setNestedScrollingEnabled(false);
        rvAbsCntList.setNestedScrollingEnabled(false);

        Bundle bundle = new Bundle();
        // The event name, the bundle key and the bundle value are the same string: the title
        // followed by the localized result text.
        bundle.putString(firebaseTitle + getString(R.string.result), firebaseTitle + getString(R.string.result));
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent(firebaseTitle + getString(R.string.result), bundle);
    }

    /**
     * Maps the stored "language" preference, default "English", to a locale code. Any value other
     * than English, Portuguese or Spanish leaves the current locale as it is.
     */
    private void selectLanguage() {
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

    /**
     * Sets the JVM default locale and pushes a fresh Configuration into the base context's
     * resources, so later getString calls resolve in that language. The fresh Configuration starts
     * its other fields from defaults.
     */
    private void setLang(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Builds the plain differential table from a copy of cellTypeList, with totalCount as the
     * percentage base. In the nrbc flow it also fills the nucleated RBC row.
     */
    private void setDiffCountList() {
        bSavePdf.setVisibility(View.VISIBLE);
        // getFilteredCellTypeList returns a new list, so rows that Calculate later inserts into
        // its own copy never appear in this table or in the PDF table.
        diffCountList = getFilteredCellTypeList();
        DiffCountListAdapter diffCountListAdapter = new DiffCountListAdapter();
        rvDiffCntList.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDiffCntList.setLayoutManager(manager);
        rvDiffCntList.setHasFixedSize(true);
        diffCountListAdapter.setCellTypeList(diffCountList);
        diffCountListAdapter.setTotalCount(totalCount);
        rvDiffCntList.setAdapter(diffCountListAdapter);
        rvDiffCntList.setNestedScrollingEnabled(false);
        if (from.equalsIgnoreCase("nrbc")) {
            llAbsCntItem.setVisibility(View.VISIBLE);
            setnRBCCount();
        }
    }

    /**
     * Chooses the builder by type. Any other value builds no table, but the save button is still
     * shown.
     */
    private void setBoneMarrowResult(int bMarrType) {
        bSavePdf.setVisibility(View.VISIBLE);
        switch (bMarrType) {
            case Constants.BONE_MARROW:
                setBasicBoneMarrowResult();
                break;
            case Constants.COMP_BONE_MARROW:
                setCompleteBoneMarrowResult();
                break;
        }
    }

    /**
     * Keeps only the listed bone marrow rows, in the order they arrive, and pulls out the counts
     * needed for the ratio. Names match case-insensitively. A repeated name adds a second row, and
     * its count replaces the earlier one in the sums.
     */
    private void setBasicBoneMarrowResult() {
        List<CellType> cellTypeList1 = new ArrayList<>();
        int myeloid = 0, monocytes = 0, eosinophils = 0, basophils = 0, blasts = 0, erythroid = 0;
        if (cellTypeList != null) {
            for (CellType cellType : cellTypeList) {
                String cellName = cellType.getCellTypeName();
                if (cellName.equalsIgnoreCase("Erythroid")) {
                    erythroid = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Myeloid")) {
                    cellTypeList1.add(cellType);
                    myeloid = cellType.getCount();
                }
                // Lymphoid and plasma cell rows are displayed but do not take part in the ratio.
                if (cellName.equalsIgnoreCase("Lymphoid")) {
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Monocytes")) {
                    cellTypeList1.add(cellType);
                    monocytes = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Plasma Cells")) {
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Eosinophils")) {
                    cellTypeList1.add(cellType);
                    eosinophils = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Basophils")) {
                    cellTypeList1.add(cellType);
                    basophils = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Blasts")) {
                    cellTypeList1.add(cellType);
                    blasts = cellType.getCount();
                }

            }
        }

        String ratio = null;
        // The myeloid side is myeloid plus monocytes, eosinophils, basophils and blasts. For
        // example 60+5+3+1+1 gives 70, which is then set against an erythroid count such as 20.
        int mSum = myeloid + monocytes + eosinophils + basophils + blasts;
        // AppUtils.getRatio is called only when both sides are non-zero. Otherwise ratio keeps its
        // initial value.
        if (mSum != 0 && erythroid != 0)
            ratio = AppUtils.getRatio(mSum, erythroid);
        tvMERatio.setText(" " + ratio);

        DiffCountListAdapter diffCountListAdapter = new DiffCountListAdapter();
        rvDiffCntList.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDiffCntList.setLayoutManager(manager);
        rvDiffCntList.setHasFixedSize(true);
        diffCountListAdapter.setBoneMarrow(true);
        diffCountListAdapter.setCellTypeList(cellTypeList1);
        // Stored so that the PDF prints exactly the rows shown here.
        diffCountList = cellTypeList1;
        diffCountListAdapter.setTotalCount(totalCount);
        rvDiffCntList.setAdapter(diffCountListAdapter);
    }

    /**
     * Same approach as the basic builder with a finer breakdown. The dyspoietic rows carry an
     * extra denominator in otherCount, which the adapter and createPdf use in place of totalCount.
     */
    private void setCompleteBoneMarrowResult() {
        List<CellType> cellTypeList1 = new ArrayList<>();
        int neutrophils = 0, bandForms = 0, metaMyelocytes = 0, myelocytes = 0, proMyelocytes = 0, myeloblasts = 0,
                dsmyeloid = 0, monocytes = 0, monoBlasts = 0, eosinophils = 0, basophils = 0,
                erythroid = 0, dsErythroblasts = 0;
        if (cellTypeList != null) {
            for (CellType cellType : cellTypeList) {
                String cellName = cellType.getCellTypeName();
                if (cellName.equalsIgnoreCase("Erythroid")) {
                    erythroid = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Neutrophils")) {
                    neutrophils = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Band Forms")) {
                    bandForms = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                // Some names contain a line break and match only when the incoming name has the
                // same break.
                if (cellName.equalsIgnoreCase("Meta\nMyelocytes")) {
                    metaMyelocytes = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Myelocytes")) {
                    myelocytes = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Pro Myelocytes")) {
                    proMyelocytes = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Myeloblasts")) {
                    myeloblasts = cellType.getCount();
                    cellTypeList1.add(cellType);
                }
                // The dyspoietic myeloid count goes into the sums, but its row is held back here
                // and appended by the second loop, so it always ends the table.
                if (cellName.equalsIgnoreCase("Dyspoietic\nMyeloid")) {
                    dsmyeloid = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Lymphocytes")) {
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Abnormal Lymphoids")) {
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Monocytes")) {
                    cellTypeList1.add(cellType);
                    monocytes = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Mono Blasts/ Promonocytes")) {
                    cellTypeList1.add(cellType);
                    monoBlasts = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Plasma Cells/\nPlasmablasts")) {
                    cellTypeList1.add(cellType);
                }
                if (cellName.equalsIgnoreCase("Eosinophils")) {
                    cellTypeList1.add(cellType);
                    eosinophils = cellType.getCount();
                }
                if (cellName.equalsIgnoreCase("Basophils")) {
                    cellTypeList1.add(cellType);
                    basophils = cellType.getCount();
                }
                // Blasts are displayed but not added to either side of the ratio in this builder.
                if (cellName.equalsIgnoreCase("Blasts")) {
                    cellTypeList1.add(cellType);
                }
                // Uses the erythroid count seen so far in the loop, so the Erythroid row must come
                // earlier in cellTypeList or otherCount is 0. createPdf then prints
                // count/(count+otherCount): erythroid 40 and dyspoietic 10 give 10/50, shown as
                // 20.00.
                if (cellName.equalsIgnoreCase("Dyspoietic\nErythroblasts")) {
                    cellType.setOtherCount(erythroid);
                    cellTypeList1.add(cellType);
                    dsErythroblasts = cellType.getCount();
                }
            }
        }
        // Unlike the basic builder, the label shows "0" when the ratio is not computed.
        String ratio = "0";
        // granulocyticSum holds only the granulocytic line. It is reused later as the base for the
        // dyspoietic myeloid percentage, so keep dsmyeloid out of it.
        int granulocyticSum = neutrophils + bandForms + metaMyelocytes + myelocytes + proMyelocytes + myeloblasts;
        // With granulocyticSum 80 and dsmyeloid 5, myeloid is 85. Adding monocytes 10, monoBlasts
        // 0, eosinophils 4 and basophils 1 makes allSum 100.
        int myeloid = granulocyticSum + dsmyeloid;
        int allSum = myeloid + monocytes + monoBlasts + eosinophils + basophils;
        // The guard checks the plain erythroid count, but the ratio's erythroid side also includes
        // dyspoietic erythroblasts. Erythroid 40 plus 10 gives getRoundedRatio(100, 50).
        if (allSum != 0 && erythroid != 0)
            ratio = AppUtils.getRoundedRatio(allSum, erythroid + dsErythroblasts);
        tvMERatio.setText(" " + ratio);

        // only the first dyspoietic myeloid entry is appended, after the ratio is known
        if (cellTypeList != null) {
            for (CellType cellType : cellTypeList) {
                String cellName = cellType.getCellTypeName();
                if (cellName.equalsIgnoreCase("Dyspoietic\nMyeloid")) {
                    // The denominator includes every myeloid-side count except the dyspoietic one
                    // itself. With granulocyticSum 80, monocytes 10, monoBlasts 0, eosinophils 4
                    // and basophils 1, otherCount is 95, and a dyspoietic count of 5 prints as
                    // 5.26%.
                    cellType.setOtherCount(granulocyticSum + monocytes + monoBlasts + eosinophils + basophils);
                    cellTypeList1.add(cellType);
                    break;
                }
            }
        }

        DiffCountListAdapter diffCountListAdapter = new DiffCountListAdapter();
        rvDiffCntList.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDiffCntList.setLayoutManager(manager);
        rvDiffCntList.setHasFixedSize(true);
        diffCountListAdapter.setCellTypeList(cellTypeList1);
        diffCountList = cellTypeList1;
        diffCountListAdapter.setBoneMarrow(true);
        diffCountListAdapter.setTotalCount(totalCount);
        rvDiffCntList.setAdapter(diffCountListAdapter);
    }

    @OnCheckedChanged(R.id.chkAbsCount)
    public void onAbsCntChecked(boolean checked) {
        etWBCCount.setText("");
        isAbsCntChecked = checked;
        if (checked) {
            llAbsCount.setVisibility(View.VISIBLE);
            bCalculate.setVisibility(View.VISIBLE);
        } else {
            llAbsCount.setVisibility(View.GONE);
            bCalculate.setVisibility(View.GONE);
            absCountList.clear();
            absCountListAdapter.setCellTypeList(null);
            absCountListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.bDisplay)
    public void onDisplayClicked() {
        bSavePdf.setVisibility(View.VISIBLE);
        diffCountList = getFilteredCellTypeList();
        DiffCountListAdapter diffCountListAdapter = new DiffCountListAdapter();
        rvDiffCntList.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDiffCntList.setLayoutManager(manager);
        rvDiffCntList.setHasFixedSize(true);
        diffCountListAdapter.setCellTypeList(diffCountList);
        diffCountListAdapter.setTotalCount(totalCount);
        rvDiffCntList.setAdapter(diffCountListAdapter);
        rvDiffCntList.setNestedScrollingEnabled(false);
        if (from.equalsIgnoreCase("nrbc")) {
            llAbsCntItem.setVisibility(View.VISIBLE);
            setnRBCCount();
        }

    }

    @OnClick(R.id.bCalculate)
    public void onCalculateClicked() {
        if (isAbsCntChecked) {
            String sWBCCount = etWBCCount.getText().toString().trim();
            if (TextUtils.isEmpty(sWBCCount)) {
                showToast(getString(R.string.enter_wbc_cell_count));
                return;
            }
            // The separate nucleated RBC row is hidden here because the nrbc flow puts that value
            // at the top of the absolute list.
            llAbsCntItem.setVisibility(View.GONE);
            List<CellType> cellTypeList = getFilteredCellTypeList();
            // absCountList refers to this same list, so the rows inserted below are in it too.
            // createPdf skips the "Total WBC Count" row by name.
            absCountList = cellTypeList;
            CellType WBCCountType = new CellType();
            WBCCountType.setCellTypeName("Total WBC Count");
            // Input that does not parse as an int, such as a number too large for int, leaves the
            // WBC row's count unset. The matching parse below then skips setWbcCount.
            try {
                int wbcCount = Integer.parseInt(sWBCCount);
                WBCCountType.setCount(wbcCount);
            } catch (Exception ignored) {
            }
            // Row order matters to the adapter: the plain flow puts WBC at 0, while nrbc puts
            // nucleated RBC at 0 and WBC at 1.
            if (!from.equalsIgnoreCase("nrbc")) {
                cellTypeList.add(0, WBCCountType);
            } else {
                CellType nRBCType = new CellType();
                nRBCType.setCellTypeName("Nucleated RBC");
                nRBCType.setCount(nRBCCount);
                cellTypeList.add(0, nRBCType);
                cellTypeList.add(1, WBCCountType);
            }

            hideKeyBoard();
            rvAbsCntList.setVisibility(View.VISIBLE);
            rvAbsCntList.setLayoutManager(new LinearLayoutManager(this));
            rvAbsCntList.setHasFixedSize(true);
            absCountListAdapter.setCellTypeList(cellTypeList);
            absCountListAdapter.setTotalCount(totalCount);
            try {
                int wbcCount = Integer.parseInt(sWBCCount);
                absCountListAdapter.setWbcCount(wbcCount);
            } catch (Exception ignored) {
            }
            rvAbsCntList.setAdapter(absCountListAdapter);
            rvDiffCntList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * True when the system reports an active network that is connected or connecting. It does not
     * check whether a server can be reached.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // test for connection
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Each call initializes the Mobile Ads SDK and starts a new asynchronous load. Whichever
     * callback arrives last decides what mInterstitialAd holds.
     */
    public void loadAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Callers check for null first. The callback is set after show(), and both handlers open the
     * save dialog and load the next ad. A shown ad can't be shown again, so it is dropped.
     */
    public void showAd() {
        mInterstitialAd.show(ResultActivity.this);
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                super.onAdClicked();
                openSaveDialog();
                loadAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                super.onAdDismissedFullScreenContent();
                openSaveDialog();
                loadAd();
            }
        });
        mInterstitialAd = null;
    }

    @OnClick(R.id.bSavePdf)
    public void onSavePdfClicked() {
        // Without a network the ad step is skipped and the name dialog opens at once.
        if (!isConnected()) {
            showToast("No Internet connection. Make sure that Wi-Fi or mobile data is turned on.");
            openSaveDialog();
        } else {
            // An ad that is already loaded is shown right away. The save dialog then opens from
            // its dismiss or click callback.
            if (mInterstitialAd != null)
                showAd();
            else {
                loadAd();
                showToast("Please wait...");

                // Interstitial ad respond
                Handler handler = new Handler(Looper.getMainLooper());
                // This runs on the main thread, so mInterstitialAd is read after the load callback
                // had its chance to set it. If the screen was left meanwhile, nothing opens.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (isFinishing())
                            return;
                        if (mInterstitialAd != null)
                            showAd();
                        else
                            openSaveDialog();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Converts the raw nucleated RBC tally to a value per 100 WBCs by dividing by 2 for a 200-cell
     * count and by 5 for a 500-cell count. For example, 14 in 200 shows "7.0 /100 WBCs". Any other
     * total shows the raw tally.
     */
    private void setnRBCCount() {
        tvCellType.setText("Nucleated RBC");
        DecimalFormat df = new DecimalFormat("0.0");
        if (totalCount == 200) {
            double pnCnt = (double) nRBCCount / 2;
            tvCount.setText(df.format(pnCnt) + " /100 WBCs");
        } else if (totalCount == 500) {
            double pnCnt = (double) nRBCCount / 5;
            tvCount.setText(df.format(pnCnt) + " /100 WBCs");
        } else
            tvCount.setText(df.format(nRBCCount) + " /100 WBCs");
    }

    /**
     * Copies every element of cellTypeList into a new list, with no filtering; a null source gives
     * an empty list. The CellType objects are shared, so setOtherCount calls made by the builders
     * show up in every copy.
     */
    private List<CellType> getFilteredCellTypeList() {
        List<CellType> cellTypeList1 = new ArrayList<>();
        if (cellTypeList != null) {
            for (CellType cellType : cellTypeList) {
                cellTypeList1.add(cellType);
            }
        }
        return cellTypeList1;
    }

    /**
     * Writes the title, the results table, nucleated RBC, total WBC, absolute counts, the M:E
     * ratio and a timestamp into an A4 PDF, in that order, then opens it. Errors raised while
     * writing are caught here and reported in a toast.
     */
    private void createPdf(String fileName) throws FileNotFoundException, DocumentException, ArithmeticException {
        Document document = new Document(PageSize.A4);
        OutputStream outputStream = null;

        try {
            Uri uri;
            // From Android Q on, the file is a MediaStore Downloads record under
            // Download/WBCCounter, and the returned content URI is what the viewer opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();

                //putting title for PDF
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".pdf");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + "WBCCounter");

                //accessing content resolver to make directory
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

                //if uri is not null
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                //getting output stream file pdf
                outputStream = resolver.openOutputStream(uri);
            } else {
                // On older versions the file is written directly to public storage. The
                // FileProvider authority must match a provider declared for the app, or
                // getUriForFile throws.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        throw new IOException("Failed to create directory.");
                    }
                }
                File file1 = new File(file, fileName + ".pdf");
                uri = FileProvider.getUriForFile(this, "com.welvera.pathologycounter.android.release.fileprovider", file1);
                outputStream = new FileOutputStream(file1);
            }

            //if outputstream is not null
            //all pdf content code is here
            if (outputStream == null) {
                throw new IOException("Failed to open output stream.");
            }
            // The writer has to be attached to the stream before document.open so that the content
            // is written to it.
            PdfWriter.getInstance(document, outputStream);

            document.open();
            Paragraph p = new Paragraph();
            if (firebaseTitle != null)
                p.add(firebaseTitle.replace("_", " ") + getString(R.string.result));
            else
                p.add(getString(R.string.result));
            p.setIndentationLeft(50);
            p.setSpacingBefore(20);
            p.getFont().setStyle(Font.BOLD);
            p.setAlignment(Element.ALIGN_CENTER);
            p.getFont().setSize(16);

            document.add(p);
            // Three columns, with the first row repeated as a header on each page.
            PdfPTable table = new PdfPTable(3);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell("CellType\nTotal");
            table.addCell("Count\n(" + totalCount + ")");
            table.addCell("Percentage (%)\n100");

            table.setHeaderRows(1);
            table.setSpacingBefore(20f);

            // Row 0 is the header row just added, and its cells get a grey fill.
            for (PdfPCell pdfPCell1 : table.getRow(0).getCells()) {
                pdfPCell1.setBackgroundColor(BaseColor.GRAY);
            }

            DecimalFormat df = new DecimalFormat("0.00");
            for (CellType cellType : diffCountList) {
                String ctName = cellType.getCellTypeName();
                int count = cellType.getCount();
                double pCount;
                table.addCell(ctName);
                table.addCell(String.valueOf(count));
                // The dyspoietic rows use their own bases from otherCount. Other rows use
                // totalCount, where count/2 for 200 and count/5 for 500 give the same value as
                // count*100/total: 37 of 200 prints 18.50.
                if (ctName.equalsIgnoreCase("Dyspoietic\nErythroblasts")) {
                    int sum = count + cellType.getOtherCount();
                    pCount = 100 * ((double) count / sum);
                } else if (ctName.equalsIgnoreCase("Dyspoietic\nMyeloid")) {
                    pCount = 100 * ((double) count / cellType.getOtherCount());
                } else {
                    if (totalCount == 200)
                        pCount = 100 * (((double) count) / 2 / 100);
                    else if (totalCount == 500)
                        pCount = 100 * (((double) count) / 5 / 100);
                    else
                        pCount = 100 * ((double) count / totalCount);
                }
                String pC = df.format(pCount);
                table.addCell(pC);
            }

            document.add(table);

            // Same per-100-WBC conversion as setnRBCCount, but with one fewer case.
            if (nRBCCount > 0) {
                double pnCnt = nRBCCount;
                DecimalFormat df1 = new DecimalFormat("0.0");
                if (totalCount == 200) {
                    pnCnt = (double) nRBCCount / 2;
                } else if (totalCount == 500) {
                    pnCnt = (double) nRBCCount / 5;
                }
                String nuRBCStr = "Nucleated RBC - " + df1.format(pnCnt) + " /100 WBCs";
                Paragraph p1 = new Paragraph(nuRBCStr);
                p1.setIndentationLeft(50);
                p1.setSpacingBefore(30);
                document.add(p1);
            }

            // Reads the field as it is now, not the value used at Calculate time, so later edits
            // change both the WBC line and the absolute numbers.
            String twbcCount = etWBCCount.getText().toString().trim();

            if (!TextUtils.isEmpty(twbcCount)) {
                int twbcCnt;
                try {
                    twbcCnt = Integer.parseInt(twbcCount);
                } catch (Exception e) {
                    twbcCnt = 0;
                }
                // A zero or unparseable count prints no WBC line.
                if (twbcCnt > 0) {
                    Paragraph p1 = new Paragraph(getString(R.string.tot_wbc_count) + " " + twbcCount + " cells / cu.mm");
                    p1.setIndentationLeft(50);
                    p1.setSpacingBefore(30);
                    document.add(p1);
                }
            }

            if (absCountList != null && !absCountList.isEmpty()) {
                com.itextpdf.text.List abslist = new com.itextpdf.text.List();
                abslist.setIndentationLeft(50);

                for (CellType cellType : absCountList) {
                    String ctName = cellType.getCellTypeName();
                    if (!ctName.equalsIgnoreCase("Total WBC Count")
                            && !ctName.equalsIgnoreCase("Others")) {
                        int tWbc;
                        try {
                            tWbc = Integer.parseInt(twbcCount);
                        } catch (Exception e) {
                            tWbc = 0;
                        }
                        // Integer arithmetic truncates: 60 cells of 100 counted with a WBC of 7500
                        // gives 60*7500/100 = 4500. A totalCount of 0 throws ArithmeticException,
                        // which the catch below handles.
                        String absStr = "Abs. " + ctName + " - " + ((cellType.getCount() * tWbc) / totalCount) + " cells / cu.mm";
                        abslist.add(absStr);
                    }
                }
                document.add(abslist);
            }

            // The ratio comes from the label text, including its leading space.
            if ("bone_marrow".equalsIgnoreCase(from)) {
                Paragraph p1 = new Paragraph("M:E:: " + tvMERatio.getText());
                p1.setIndentationLeft(50);
                p1.setSpacingBefore(30);
                document.add(p1);
            }

            String date = getCurrentDate();
            if (date != null) {
                Paragraph dateStr = new Paragraph(getString(R.string.date_and_time) + ":  " + date);
                dateStr.setIndentationLeft(50);
                dateStr.setSpacingBefore(40);
                dateStr.getFont().setSize(14);
                dateStr.getFont().setStyle(Font.ITALIC);
                document.add(dateStr);
            }
            document.close();
            outputStream.close();
            // Reached only when every add succeeded, so the "dcount" value in "account_prefs"
            // counts successful saves.
            int cnt = SharedPrefsUtils.getInt("account_prefs", "dcount");
            cnt++;
            SharedPrefsUtils.set("account_prefs", "dcount", cnt);
            showToast(getString(R.string.pdf_saved_successfully));
            openPdf(uri);
        } catch (Exception e) {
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
     * True only on API 33 and 34. On later levels checkPermission has nothing to request, so
     * getWritePermission takes its first branch instead.
     */
    private boolean versionCheck() {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }

    /**
     * Decides whether the chosen name is free and, if so, calls createPdf. A name that matches an
     * existing file only shows a toast.
     */
    private void getWritePermission() {

        boolean fileExist = false;

        // checkPermission requests any missing permissions and returns false. In that case nothing
        // happens here, and onRequestPermissionsResult calls this method again once everything is
        // granted.
        if (checkPermission() && !versionCheck()) {

            File pdfFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
            if (!pdfFolder.exists()) {
                pdfFolder.mkdir();
            }

            // Names are compared without the ".pdf" suffix and ignoring case, so "Report" matches
            // "report.pdf".
            ArrayList<String> list = searchPdfDirectory(pdfFolder);

            for (String name : list) {
                // The names only contain entries ending in ".pdf", so lastIndexOf always finds the
                // suffix.
                String fileNameWithoutExt = name.substring(0, name.lastIndexOf(".pdf"));
                if (fileNameWithoutExt.equalsIgnoreCase(fileName)) {
                    fileExist = true;
                    showToast(getString(R.string.filename_already_exist));
                }
            }

            if (!fileExist)
                try {
                    createPdf(fileName);
                } catch (FileNotFoundException | DocumentException | ArithmeticException e) {
                    e.printStackTrace();
                }
        } else if (versionCheck()) {
            // storageVolume was set in onCreate for N and later, which covers both API levels this
            // branch allows. createPdf writes to Download/WBCCounter on that volume.
            File pdfFile = new File(storageVolume.getDirectory().getPath()
                    + "/" + Environment.DIRECTORY_DOWNLOADS + "/WBCCounter" + "/" + fileName + ".pdf");
            // Only an exact path match counts as a duplicate here; case is not ignored as in the
            // other branch.
            if (pdfFile.exists()) {
                fileExist = true;
                showToast(getString(R.string.filename_already_exist));
            }

            if (!fileExist) {
                try {
                    createPdf(fileName);
                } catch (FileNotFoundException | DocumentException | ArithmeticException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean status = true;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    status = false;
                    break;
                }
            }
            if (status) {
                getWritePermission();
            } else
                Toast.makeText(this, R.string.permission_denied_unable_to_generate_pdf, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true when nothing needs asking. On API 33 and later the list is empty, so it never
     * requests anything. Below that, if either storage permission is denied, both are requested
     * together and false is returned.
     */
    private boolean checkPermission() {
        boolean status = false;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{};
        } else {
            permissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        for (String p : permissions) {
            if (checkSelfPermission(p) == PackageManager.PERMISSION_DENIED) {
                status = true;
                break;
            }
        }

        if (status) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for a file name, prefilled with the current timestamp and a hyphen, with the cursor at
     * the end. Save hands the name to getWritePermission. An empty name only shows a toast, and
     * the dialog closes either way.
     */
    private void openSaveDialog() {
        LayoutInflater li = LayoutInflater.from(ResultActivity.this);
        @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.prompt_alert, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResultActivity.this);

        // use prompt_alert as the layout of the dialog
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        String date = getCurrentDate();
        if (date != null)
            userInput.setText(date + "-");
        else
            userInput.setText("-");

        userInput.setSelection(userInput.getText().length());
        showKeyBoard();
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.save),
                        (dialog, id) -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                            fileName = userInput.getText().toString();
                            if (TextUtils.isEmpty(fileName)) {
                                showToast(getString(R.string.file_name_connot_empty));
                            } else
                                getWritePermission();
                        })
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.cancel());

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // Resizing keeps the dialog above the keyboard while the name field has focus.
        userInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        });

        // getButton returns the buttons only after the dialog is shown, which is why this runs in
        // the show listener.
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        });

        // show alert dialog
        alertDialog.show();
    }

    /**
     * Opens the saved PDF in any installed viewer. The read-grant flag lets the viewer read the
     * content or FileProvider URI. A missing viewer or a null URI shows a toast instead.
     */
    private void openPdf(Uri pdfUrl) {
        Log.e(TAG, "openPdf: " + pdfUrl);
        try {
            if (pdfUrl != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(pdfUrl, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // show pdf file using pdf viewer installed in phone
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
     * Formats the current time as day-month-year and hours-minutes, using hyphens in place of
     * colons, which also suits the default file name. Returns null if formatting throws.
     */
    public String getCurrentDate() {
        String formattedDate = null;
        try {
            Calendar calendar = Calendar.getInstance();
            Date toDate = calendar.getTime();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat currentDate = new SimpleDateFormat("dd-MM-yyyy HH-mm");
            formattedDate = currentDate.format(toDate);
        } catch (Exception ignored) {
        }
        return formattedDate;
    }

    /**
     * Collects the names of files in parentFile's listing that end in ".pdf", matched
     * case-sensitively. A null listing or an exception gives an empty list.
     */
    public ArrayList<String> searchPdfDirectory(File parentFile) {
        ArrayList<String> list = new ArrayList<>();
        try {
            File[] files = parentFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        searchPdfDirectory(file);
                    } else {
                        if (file.getName().endsWith(".pdf")) {
                            list.add(file.getName());
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
