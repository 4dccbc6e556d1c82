/*
 * Checks that the paid counters stay locked until bought, and walks the manual platelet counter
 * from its inputs to its result screen and PDF. openPaidCounter marks the platelet purchase,
 * starts the app and taps home entry 3. count types the factor and the number of fields, steps
 * through a detail screen once per field, and returns the result screen. The marks are cleared
 * after every test, so any test that needs the counter must call openPaidCounter.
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
import android.view.View;
import android.widget.EditText;

import com.welvera.pathologycounter.android.playConsoleBillingUtilz.Purchases;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.manualPlateletCounter.ManualPlateletCounterActivity;
import com.welvera.pathologycounter.android.views.activities.manualPlateletCounter.ManualPlateletCounterDetailActivity;
import com.welvera.pathologycounter.android.views.activities.manualPlateletCounter.ManualPlateletCounterResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 (the paid counters stay locked) and 9 (manual platelet counter). */
@RunWith(RobolectricTestRunner.class)
public class ManualPlateletCounterTest {

    @After
    public void forgetPurchases() {
        // Runs after each test, so that a purchase marked in one test does not unlock a counter in
        // the next.
        Purchases.clear();
    }

    static ManualPlateletCounterActivity openPaidCounter() {
        // The mark is set before startApp so the home screen is built with the counter already
        // paid.
        Purchases.markPaid("manual_platelet_counter");
        MainActivity activity = startApp();
        tapEntry(homeList(activity), 3);
        return next(activity, ManualPlateletCounterActivity.class);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Factor and fields, then one count per field, up to the result screen. */
    static ManualPlateletCounterResultActivity count(String factor, String... counts) {
        ManualPlateletCounterActivity counter = openPaidCounter();
        type(counter.getWindow().getDecorView(), R.id.etMultiplicatingFactor, factor);
        // The field count comes from the number of counts given, so each count fills exactly one
        // field screen.
        type(counter.getWindow().getDecorView(), R.id.etNumberOfFields, String.valueOf(counts.length));
        click(counter.findViewById(R.id.bStartCounting));
        ManualPlateletCounterDetailActivity fields = next(counter, ManualPlateletCounterDetailActivity.class);
        for (int i = 0; i < counts.length; i++) {
            // The detail screen names the current field. Checking it before typing shows that each
            // Next moved on by exactly one field.
            assertEquals("Field " + (i + 1), text(fields.getWindow().getDecorView(), R.id.tvFieldName));
            type(fields.getWindow().getDecorView(), R.id.etFieldCount, counts[i]);
            click(fields.findViewById(R.id.bNext));
        }
        return next(fields, ManualPlateletCounterResultActivity.class);
    }

    @Test
    public void unpaidCountersStayLockedAndOfferToBuy() {
        MainActivity activity = startApp();

        // Tapping entries 3 and 4 without a purchase starts no activity, and both rows keep their
        // buy-now label.
        tapEntry(homeList(activity), 3);
        tapEntry(homeList(activity), 4);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(HomeScreenTest.entries(homeList(activity)).get(3).endsWith("[Buy now]"));
        assertTrue(HomeScreenTest.entries(homeList(activity)).get(4).endsWith("[Buy now]"));
    }

    @Test
    public void paidCounterOpensAndHidesBuyNow() {
        ManualPlateletCounterActivity counter = openPaidCounter();

        assertEquals("Manual Platelet Counter", text(counter.getWindow().getDecorView(), R.id.tvToolbarTitle));
        // A second start after the purchase shows entry 3 without the label, while entry 4, which
        // was not bought, keeps it.
        MainActivity home = startApp();
        assertEquals("Manual Platelet Counter", HomeScreenTest.entries(homeList(home)).get(3));
        assertTrue(HomeScreenTest.entries(homeList(home)).get(4).endsWith("[Buy now]"));
    }

    @Test
    public void resultIsTheAverageFieldCountTimesTheFactor() {
        // Counts 12, 15 and 9 sum to 36 over 3 fields. Their average of 12 times the factor 15000
        // gives 180000.00 per cu.mm.
        ManualPlateletCounterResultActivity result = count("15000", "12", "15", "9");
        View screen = result.getWindow().getDecorView();

        assertEquals("3", text(screen, R.id.tvTotalFields));
        assertEquals("36", text(screen, R.id.tvCount));
        assertEquals("180000.00 / cu.mm", text(screen, R.id.tvTotal));
        assertEquals("Multiplying factor : 15000", text(screen, R.id.tvMultiplicatingFactor));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) result.findViewById(R.id.rvPlateletField)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.rlPortrait).getVisibility());
    }

    @Test
    public void aCountThatDoesNotParseAddsNothing() {
        // The second count does not parse and adds 0. That leaves a total of 12 over 2 fields, an
        // average of 6, and 6 times 15000 gives 90000.00.
        View screen = count("15000", "12", "9999999999").getWindow().getDecorView();

        assertEquals("12", text(screen, R.id.tvCount));
        assertEquals("90000.00 / cu.mm", text(screen, R.id.tvTotal));
    }

    @Test
    public void landscapeShowsTheSameResultInItsOwnLayout() {
        // The +land qualifier sets landscape before the screens are created. Counts 10 and 20
        // average 15, and 15 times 20000 gives 300000.00, shown in the landscape total view.
        RuntimeEnvironment.setQualifiers("+land");
        ManualPlateletCounterResultActivity result = count("20000", "10", "20");

        assertEquals(View.GONE, result.findViewById(R.id.rlPortrait).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.llLandscape).getVisibility());
        assertEquals("300000.00 / cu.mm", text(result.getWindow().getDecorView(), R.id.tvTotalL));
    }

    @Test
    public void emptyOrLeadingZeroInputsAreRefused() {
        ManualPlateletCounterActivity counter = openPaidCounter();
        View screen = counter.getWindow().getDecorView();

        // Each click reports the first check that fails, in this order: empty factor, factor with
        // a leading zero, empty field count, and a zero field count. None of these starts the
        // detail screen.
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Multiplying factor cannot be empty", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etMultiplicatingFactor, "015000");
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Enter correct number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etMultiplicatingFactor, "15000");
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Number of fields cannot be empty", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etNumberOfFields, "0");
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Enter correct number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(counter).getNextStartedActivity());

        type(screen, R.id.etNumberOfFields, "2");
        click(counter.findViewById(R.id.bStartCounting));
        ManualPlateletCounterDetailActivity fields = next(counter, ManualPlateletCounterDetailActivity.class);
        // Next with an empty count is refused, and the screen stays on Field 1.
        click(fields.findViewById(R.id.bNext));
        assertEquals("Count cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Field 1", text(fields.getWindow().getDecorView(), R.id.tvFieldName));
    }

    @Test
    public void hintIconsExplainTheInputs() {
        ManualPlateletCounterActivity counter = openPaidCounter();

        // The hint icon for the number of fields opens a dialog whose message mentions that input.
        click(counter.findViewById(R.id.ivNumberOfFields));

        AlertDialog hint = latestDialog();
        assertTrue(hint.isShowing());
        assertTrue(shadowOf(hint).getMessage().toString().contains("Number of fields"));
    }

    @Test
    public void savePdfHoldsTheFieldsAndTheResult() throws Exception {
        ManualPlateletCounterResultActivity result = count("15000", "12", "15", "9");

        click(result.findViewById(R.id.bSavePdf));
        // saveAs answers the name prompt with platelets. The PDF text then holds each field line
        // and the result figures from the 12, 15, 9 count.
        saveAs("platelets");

        assertTrue(ShadowToast.showedToast("PDF saved successfully"));
        String pdf = savedPdfText(1);
        assertTrue(pdf, pdf.contains("Field 2 15"));
        assertTrue(pdf, pdf.contains("Total platelet count:  36"));
        assertTrue(pdf, pdf.contains("Platelet count : 180000.00 / cu.mm"));
    }

    @Test
    public void backTwiceReturnsHome() {
        ManualPlateletCounterResultActivity result = count("15000", "12");

        // The first back only warns with a toast. The second finishes the result screen and starts
        // MainActivity.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        assertEquals("Press back again to return home", ShadowToast.getTextOfLatestToast());
        result.onBackPressed();

        assertTrue(result.isFinishing());
        next(result, MainActivity.class);
    }
}
