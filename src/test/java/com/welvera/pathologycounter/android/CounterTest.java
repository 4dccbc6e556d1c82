/*
 * Drives the tap counters through AppDriver's helpers and checks cell counts, the running total
 * and the dialogs the counters raise. Each test starts the app, opens a counter by its group and
 * child position on the home list, taps cells by position and reads the figures back through the
 * static readers here. ResultTest and the manual counter tests reuse these readers. Tests that
 * open a second counter press back and idle first, so the home screen is showing again.
 */
package com.welvera.pathologycounter.android;

import static com.welvera.pathologycounter.android.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 3 and 4: the tap counters, and the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CounterTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String cellCount(View counter, int position) {
        RecyclerView cells = counter.findViewById(R.id.rvCellTypeList);
        // A RecyclerView only creates holders for rows it has laid out, so the list is scrolled to
        // the position and idled first. Without this, findViewHolderForAdapterPosition can return
        // null for a low row such as 11.
        cells.scrollToPosition(position);
        idle();
        return text(cells.findViewHolderForAdapterPosition(position).itemView, R.id.tvCellCount);
    }

    static int cellTotal(View counter) {
        // The adapter's item count is the number of cell types the counter offers, not the number
        // of taps.
        return ((RecyclerView) counter.findViewById(R.id.rvCellTypeList)).getAdapter().getItemCount();
    }

    @Test
    public void basicDifferentialCountsSixCellsIntoTheTotal() {
        View counter = openCounter(startApp(), 0, 0);

        tapCell(counter, 0);
        tapCell(counter, 0);
        tapCell(counter, 1);

        // Two taps on cell 0 and one on cell 1 give counts of 2 and 1 and a total of 3, in a
        // counter with six cell types.
        assertEquals(6, cellTotal(counter));
        assertEquals("2", cellCount(counter, 0));
        assertEquals("1", cellCount(counter, 1));
        assertEquals("3", text(counter, R.id.tvTotalCount));
    }

    @Test
    public void extendedDifferentialHasTwelveCells() {
        View counter = openCounter(startApp(), 0, 1);

        tapCell(counter, 11);

        assertEquals(12, cellTotal(counter));
        assertEquals("1", cellCount(counter, 11));
        assertEquals("1", text(counter, R.id.tvTotalCount));
    }

    @Test
    public void nrbcButtonCountsApartFromTheTotal() {
        View counter = openCounter(startApp(), 1, 1);

        // Two NRBC taps and one cell tap: tvRBCCellCount reads 2 while the total reads 1, so NRBC
        // taps are kept out of the total.
        click(counter.findViewById(R.id.btnRBC));
        click(counter.findViewById(R.id.btnRBC));
        tapCell(counter, 0);

        assertEquals(12, cellTotal(counter));
        assertEquals("2", text(counter, R.id.tvRBCCellCount));
        assertEquals("1", text(counter, R.id.tvTotalCount));
    }

    @Test
    public void boneMarrowCountersHoldNineAndEighteenCells() {
        MainActivity activity = startApp();
        assertEquals(9, cellTotal(openCounter(activity, 2, 0)));
        // Back returns to the home screen, and the idle lets that switch finish before the bone
        // marrow child 1 counter is opened.
        activity.onBackPressed();
        idleFor(2000);
        assertEquals(18, cellTotal(openCounter(activity, 2, 1)));
    }

    @Test
    public void decreaseNeverGoesBelowZero() {
        View counter = openCounter(startApp(), 0, 0);
        tapCell(counter, 0);

        // The switch puts taps into decrease mode. Cell 0 goes from 1 to 0 and stays at 0 on a
        // second tap, and cell 1 starts at 0 and stays there, as does the total.
        click(counter.findViewById(R.id.toggleSwitch));
        tapCell(counter, 0);
        tapCell(counter, 0);
        tapCell(counter, 1);

        assertEquals("0", cellCount(counter, 0));
        assertEquals("0", cellCount(counter, 1));
        assertEquals("0", text(counter, R.id.tvTotalCount));
    }

    @Test
    public void deleteLastAndResetAskFirst() {
        View counter = openCounter(startApp(), 0, 0);
        tapCell(counter, 0);
        tapCell(counter, 0);
        tapCell(counter, 1);

        // Declining the delete dialog leaves cell 1 at 1.
        click(counter.findViewById(R.id.btnDelete));
        answer(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", cellCount(counter, 1));

        // The extra tap lifts cell 1 to 2 and the total to 4. Confirming delete then removes that
        // last tap, bringing them back to 1 and 3.
        tapCell(counter, 1);
        click(counter.findViewById(R.id.btnDelete));
        answer(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("1", cellCount(counter, 1));
        assertEquals("3", text(counter, R.id.tvTotalCount));

        click(counter.findViewById(R.id.btnReset));
        answer(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", cellCount(counter, 0));
        assertEquals("0", cellCount(counter, 1));
        assertEquals("0", text(counter, R.id.tvTotalCount));
    }

    @Test
    public void milestoneAlertOnlyAtTheEnabledTotal() {
        MainActivity activity = startApp();
        View counter = openCounter(activity, 0, 0);
        // Without the count200 setting, 100 taps spread over cells 0 to 4 raise no dialog.
        for (int i = 0; i < 100; i++) {
            tapCell(counter, i % 5);
        }
        assertNull(ShadowDialog.getLatestDialog());

        // commit writes the setting at once, and the counter is reopened afterwards so that it
        // starts with the setting in place.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("count200", true).commit();
        activity.onBackPressed();
        idleFor(2000);
        counter = openCounter(activity, 0, 0);
        for (int i = 0; i < 100; i++) {
            tapCell(counter, i % 5);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The second hundred taps bring the total to 200, the enabled milestone, and the
        // count-finished dialog appears.
        for (int i = 0; i < 100; i++) {
            tapCell(counter, i % 5);
        }
        AlertDialog alert = latestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Count finished", shadowOf(alert).getTitle().toString());

        // Confirming the dialog starts the next activity with total_count set to 200.
        answer(alert, AlertDialog.BUTTON_POSITIVE);
        assertEquals(200, shadowOf(activity).getNextStartedActivity().getIntExtra("total_count", 0));
    }

    @Test
    public void resultButtonOpensTheResultOfTheCount() {
        MainActivity activity = startApp();
        View counter = openCounter(activity, 0, 0);
        tapCell(counter, 0);

        // The result button starts ResultActivity, whose toolbar title reads Results.
        click(counter.findViewById(R.id.btnResult));

        addPrimaryStorageVolume();
        ResultActivity result = next(activity, ResultActivity.class);
        assertEquals("Results", text(result.getWindow().getDecorView(), R.id.tvToolbarTitle));
    }
}
