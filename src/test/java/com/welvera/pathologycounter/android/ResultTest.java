/*
 * Checks the result screen of a count: differential rows, the NRBC line, the M:E ratio of the bone
 * marrow counters, absolute counts and the PDF save flow. countAndShowResult starts the app, opens
 * a counter, taps the listed positions once each and returns the ResultActivity that the result
 * button starts. rows reads a result list back as text. The last two tests bind row holders
 * directly to inflated layouts, to check percents and recycling without a whole screen.
 */
package com.welvera.pathologycounter.android;

import static com.welvera.pathologycounter.android.AppDriver.*;
import static com.welvera.pathologycounter.android.CounterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.ResultActivity;
import com.welvera.pathologycounter.android.views.adapters.absoluteCount.viewHolder.AbsCountHolder;
import com.welvera.pathologycounter.android.views.adapters.differentialCount.viewHolder.DiffCountItemHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 5, 6 and 7: the result of a count, its absolute counts and its PDF. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Before
    public void giveTheHostItsStorage() {
        // Runs before each test, so every result screen here starts with a primary storage volume
        // in place.
        addPrimaryStorageVolume();
    }

    /** Counts the given cells (by position, one tap each) and opens the result. */
    static ResultActivity countAndShowResult(int group, int child, int... taps) {
        MainActivity activity = startApp();
        View counter = openCounter(activity, group, child);
        for (int position : taps) {
            tapCell(counter, position);
        }
        click(counter.findViewById(R.id.btnResult));
        return next(activity, ResultActivity.class);
    }

    /** The rows of a result list, header left out, as "name | count | percent" (or "name | figure"). */
    static List<String> rows(ResultActivity result, int listId) {
        RecyclerView list = result.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets its own holder, created and bound through the adapter. This means rows
            // beyond the visible screen are read too, and no layout pass is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // Header rows have no tvCellType, which is how they are told apart and skipped.
            if (row.findViewById(R.id.tvCellType) == null) {
                continue; // the header
            }
            String line = text(row, R.id.tvCellType) + " | " + text(row, R.id.tvCount);
            // Differential rows carry a percent column. Absolute rows have none and read as a name
            // and a figure.
            if (row.findViewById(R.id.tvPercent) != null) {
                line += " | " + text(row, R.id.tvPercent);
            }
            rows.add(line);
        }
        return rows;
    }

    @Test
    public void differentialResultShowsEachCountAndPercent() {
        // Three taps on neutrophils and one on lymphocytes: 3 of 4 is 75.00 and 1 of 4 is 25.00.
        // Untouched rows such as Others show 0.00.
        ResultActivity result = countAndShowResult(0, 0, 0, 0, 0, 1);

        List<String> rows = rows(result, R.id.rvDiffCntList);
        assertEquals("Neutrophils | 3 | 75.00", rows.get(0));
        assertEquals("Lymphocytes | 1 | 25.00", rows.get(1));
        assertEquals("Others | 0 | 0.00", rows.get(5));
    }

    @Test
    public void nrbcResultShowsThemPerHundredWbcs() {
        MainActivity activity = startApp();
        View counter = openCounter(activity, 1, 0);
        click(counter.findViewById(R.id.btnRBC));
        click(counter.findViewById(R.id.btnRBC));
        tapCell(counter, 0);
        click(counter.findViewById(R.id.btnResult));
        ResultActivity result = next(activity, ResultActivity.class);

        assertEquals(View.VISIBLE, result.findViewById(R.id.llAbsCntItem).getVisibility());
        // Two NRBC clicks against one counted WBC show as 2.0 per 100 WBCs in the absolute item,
        // which this counter makes visible.
        assertEquals("2.0 /100 WBCs", text(result.findViewById(R.id.llAbsCntItem), R.id.tvCount));
    }

    @Test
    public void basicBoneMarrowResultShowsTheReducedMeRatio() {
        // Erythroid once, myeloid twice, monocytes once: M:E = 3:1
        ResultActivity result = countAndShowResult(2, 0, 0, 1, 1, 3);

        // The ratio is reduced and shown with a leading space. Erythroid is 1 of the 4 taps, which
        // is 25.00.
        assertEquals(" 3:1", text(result.getWindow().getDecorView(), R.id.tvMERatio));
        assertEquals("Erythroid | 1 | 25.00", rows(result, R.id.rvDiffCntList).get(0));
    }

    @Test
    public void completeBoneMarrowResultGivesTheDyspoieticRowsTheirOwnDenominators() {
        // Erythroid 4, dyspoietic erythroblasts 1, neutrophils 4, dyspoietic myeloid 1
        ResultActivity result = countAndShowResult(2, 1, 0, 0, 0, 0, 1, 2, 2, 2, 2, 8);

        List<String> rows = rows(result, R.id.rvDiffCntList);
        // 20.00 is 1 of 5, erythroid 4 plus the dyspoietic 1. 25.00 is 1 of 4, the neutrophils.
        // Neither figure is taken against all 10 taps.
        assertTrue(rows.toString(), rows.contains("Dyspoietic\nErythroblasts | 1 | 20.00"));
        assertEquals("Dyspoietic\nMyeloid | 1 | 25.00", rows.get(rows.size() - 1));
        // M:E = (4 + 1) / (4 + 1) to two decimals
        assertEquals(" 1.00:1", text(result.getWindow().getDecorView(), R.id.tvMERatio));
    }

    @Test
    public void absoluteCountsNeedTheWbcCount() {
        ResultActivity result = countAndShowResult(0, 0, 0, 0, 0, 1);
        click(result.findViewById(R.id.chkAbsCount));

        // Calculate without a WBC count is refused with a toast.
        click(result.findViewById(R.id.bCalculate));
        assertEquals("Please enter the total WBC count", ShadowToast.getTextOfLatestToast());

        ((EditText) result.findViewById(R.id.etWBCCount)).setText("8000");
        // With 8000 WBCs, the first row is the total. Then 3 of 4 neutrophils gives 6000 and 1 of
        // 4 lymphocytes gives 2000 cells per cu.mm.
        click(result.findViewById(R.id.bCalculate));
        List<String> rows = rows(result, R.id.rvAbsCntList);
        assertEquals("Total WBC Count | 8000 cells/cu.mm", rows.get(0));
        assertEquals("Absolute neutrophils count | 6000 cells/cu.mm", rows.get(1));
        assertEquals("Absolute lymphocytes count | 2000 cells/cu.mm", rows.get(2));
    }

    @Test
    public void savePdfWritesTheFiguresOnScreenToDownloads() throws Exception {
        // Robolectric now checks that a started intent resolves to an activity. Nothing handles
        // the PDF, so the app's open step ends in the no-application toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResultActivity result = countAndShowResult(0, 0, 0, 0, 0, 1);
        click(result.findViewById(R.id.chkAbsCount));
        ((EditText) result.findViewById(R.id.etWBCCount)).setText("8000");
        click(result.findViewById(R.id.bCalculate));

        click(result.findViewById(R.id.bSavePdf));
        // The save first shows a wait toast. The name dialog appears only after the 3000 ms idle,
        // with its field prefilled with a name ending in a dash.
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        idleFor(3000);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.editTextDialogUserInput);
        assertTrue(name.getText().toString().endsWith("-"));
        name.setText("wbc");
        answer(dialog, AlertDialog.BUTTON_POSITIVE);

        assertTrue(ShadowToast.showedToast("PDF saved successfully"));
        assertEquals("No application found to open the PDF", ShadowToast.getTextOfLatestToast());
        String pdf = savedPdfText(1);
        assertTrue(pdf, pdf.contains("WBC Basic Result"));
        assertTrue(pdf, pdf.contains("Neutrophils 3 75.00"));
        assertTrue(pdf, pdf.contains("Lymphocytes 1 25.00"));
        assertTrue(pdf, pdf.contains("Abs. Neutrophils - 6000 cells / cu.mm"));
    }

    @Test
    public void aNameAlreadyInTheDownloadsFolderIsRefused() throws Exception {
        // With a PDF named wbc saved before, the same name is refused and no success toast is
        // shown.
        pdfSavedEarlier("wbc");
        ResultActivity result = countAndShowResult(0, 0, 0);
        click(result.findViewById(R.id.bSavePdf));
        idleFor(3000);
        saveAs("wbc");

        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("PDF saved successfully"));
    }

    @Test
    public void leavingWhileTheAdIsAwaitedOpensNoDialog() {
        ResultActivity result = countAndShowResult(0, 0, 0);
        click(result.findViewById(R.id.bSavePdf));
        // Pressing back before the wait ends leaves the screen, and after the idle no save dialog
        // appears.
        result.onBackPressed();
        idleFor(3000);

        assertNull(latestDialog());
    }

    @Test
    public void saveDialogRefusesAnEmptyName() {
        ResultActivity result = countAndShowResult(0, 0, 0);
        click(result.findViewById(R.id.bSavePdf));
        idleFor(3000);
        // An empty name is refused with its own toast.
        saveAs("");

        assertEquals("File name cannot be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void percentsUseTheTotalWhateverItIs() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.diff_count_item, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        DiffCountItemHolder holder = new DiffCountItemHolder(row);
        CellType cell = new CellType();
        cell.setCellTypeName("Neutrophils");
        cell.setCount(30);

        // The percent is the count over the given total, not over a fixed 100: 30 of 200 is 15.00,
        // 30 of 500 is 6.00, and 30 of 120 is 25.00.
        holder.setDiffCountItem(cell, 200);
        assertEquals("15.00", text(row, R.id.tvPercent));
        holder.setDiffCountItem(cell, 500);
        assertEquals("6.00", text(row, R.id.tvPercent));
        holder.setDiffCountItem(cell, 120);
        assertEquals("25.00", text(row, R.id.tvPercent));
    }

    @Test
    public void anOthersRowBoundIntoARecycledAbsoluteRowShowsNoOldCell() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.abs_count_item, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        AbsCountHolder holder = new AbsCountHolder(row);
        CellType cell = new CellType();
        cell.setCellTypeName("Neutrophils");
        cell.setCount(3);
        // Neutrophils at 3 of 4 with 8000 WBCs give 6000 cells per cu.mm in this holder.
        holder.setAbsCountItem(cell, 4, 8000);
        assertEquals("6000 cells/cu.mm", text(row, R.id.tvCount));

        cell.setCellTypeName("Others");
        // Rebinding the same holder with an Others cell blanks both texts, so the neutrophil
        // figure from the earlier bind does not remain.
        holder.setAbsCountItem(cell, 4, 8000);
        assertEquals("", text(row, R.id.tvCellType));
        assertEquals("", text(row, R.id.tvCount));
    }
}
