/*
 * Walks the manual reticulocyte counter, which needs its purchase, from inputs to result, PDF and
 * back. Unlike the platelet counter, field counts are typed on the same screen as the setup
 * inputs. count types 100 RBCs per field and the number of fields, enters each count there, and
 * then takes the result screen that the last Next starts. The result screen has two check boxes
 * that add an absolute count and a corrected count, both derived from the reticulocyte percent.
 */
package com.welvera.pathologycounter.android;

import static com.welvera.pathologycounter.android.AppDriver.*;
import static com.welvera.pathologycounter.android.CounterTest.text;
import static com.welvera.pathologycounter.android.ManualPlateletCounterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welvera.pathologycounter.android.playConsoleBillingUtilz.Purchases;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter.ManualReticulocyteCounterActivity;
import com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter.ManualReticulocyteCounterResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the manual reticulocyte counter, behind its purchase. */
@RunWith(RobolectricTestRunner.class)
public class ManualReticulocyteCounterTest {

    @After
    public void forgetPurchases() {
        Purchases.clear();
    }

    static ManualReticulocyteCounterActivity openPaidCounter() {
        // Entry 4 on the home list is this counter, and the mark must be set before startApp.
        Purchases.markPaid("manual_reticulocyte_counter");
        MainActivity activity = startApp();
        tapEntry(homeList(activity), 4);
        return next(activity, ManualReticulocyteCounterActivity.class);
    }

    static ManualReticulocyteCounterResultActivity count(String... counts) {
        ManualReticulocyteCounterActivity counter = openPaidCounter();
        View screen = counter.getWindow().getDecorView();
        type(screen, R.id.etNoOfRBCsField, "100");
        type(screen, R.id.etNumberOfFields, String.valueOf(counts.length));
        click(counter.findViewById(R.id.bStartCounting));
        for (int i = 0; i < counts.length; i++) {
            // tvFieldName is read from the counter's own screen, so it must step on from Field 1
            // as Next is clicked.
            assertEquals("Field " + (i + 1), text(screen, R.id.tvFieldName));
            type(screen, R.id.etFieldCount, counts[i]);
            click(counter.findViewById(R.id.bNext));
        }
        return next(counter, ManualReticulocyteCounterResultActivity.class);
    }

    @Test
    public void resultGivesTheTotalAndThePercent() {
        // Counts 12, 8 and 5 make a total of 25 over 3 fields, shown as 2.50 %.
        View screen = count("12", "8", "5").getWindow().getDecorView();

        assertEquals("25", text(screen, R.id.tvCount));
        assertEquals("3", text(screen, R.id.tvTotalFields));
        assertEquals("2.50 %", text(screen, R.id.tvTotal));
        assertEquals("No. of RBCs per field : 100", text(screen, R.id.tvNoOfRBCsCount));
    }

    @Test
    public void aCountThatDoesNotParseAddsNothing() {
        // The second count does not parse and adds 0, leaving a total of 12 and 1.20 %. With 100
        // RBCs per field, both tests show the total divided by ten: 25 gives 2.50 over 3 fields,
        // and 12 gives 1.20 over 2 fields.
        View screen = count("12", "9999999999").getWindow().getDecorView();

        assertEquals("12", text(screen, R.id.tvCount));
        assertEquals("1.20 %", text(screen, R.id.tvTotal));
    }

    @Test
    public void absoluteAndCorrectedCountsFollowTheirInputsAndClearWhenUnticked() {
        ManualReticulocyteCounterResultActivity result = count("12", "8", "5");
        View screen = result.getWindow().getDecorView();

        click(result.findViewById(R.id.cbCalculateObsoluteRC));
        // The absolute count is the percent times the typed value: 2.50 times 4.5 gives 11.25.
        type(screen, R.id.etCalculateObsoluteRC, "4.5");
        assertEquals("11.25", text(screen, R.id.tvTotalAbsoluteRC));
        assertEquals(" x 109/L", text(screen, R.id.tvTotalAbsoluteRC11));

        click(result.findViewById(R.id.cbCorrecteddRC));
        // The corrected count scales the percent by haematocrit over the normal value: 2.50 times
        // 30 over 45 gives 1.67 %.
        type(screen, R.id.etPatientHaematocrit, "30");
        type(screen, R.id.etNormalHBonAgeGender, "45");
        assertEquals("1.67 %", text(screen, R.id.tvTotalBasedOnAgeGender));

        // Unticking both boxes hides their results and empties the inputs that were typed for
        // them.
        click(result.findViewById(R.id.cbCalculateObsoluteRC));
        click(result.findViewById(R.id.cbCorrecteddRC));
        assertEquals(View.GONE, result.findViewById(R.id.llTotalAbsoluteRC).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tvTotalBasedOnAgeGender).getVisibility());
        assertEquals("", text(screen, R.id.etCalculateObsoluteRC));
        assertEquals("", text(screen, R.id.etPatientHaematocrit));
    }

    @Test
    public void emptyOrLeadingZeroInputsAreRefused() {
        ManualReticulocyteCounterActivity counter = openPaidCounter();
        View screen = counter.getWindow().getDecorView();

        // The checks run in order: empty RBCs per field, empty field count, then a field count
        // with a leading zero such as 03. While input is refused, the counting section stays
        // hidden.
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Number of RBCs per field cannot be empty", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etNoOfRBCsField, "100");
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Number of fields cannot be empty", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etNumberOfFields, "03");
        click(counter.findViewById(R.id.bStartCounting));
        assertEquals("Enter correct number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, counter.findViewById(R.id.llCounting).getVisibility());

        type(screen, R.id.etNumberOfFields, "3");
        click(counter.findViewById(R.id.bStartCounting));
        // With 3 fields started, Next on an empty count is refused and no result screen starts.
        click(counter.findViewById(R.id.bNext));
        assertEquals("Count cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(counter).getNextStartedActivity());
    }

    @Test
    public void savePdfHoldsTheResultLines() throws Exception {
        ManualReticulocyteCounterResultActivity result = count("12", "8", "5");
        View screen = result.getWindow().getDecorView();
        click(result.findViewById(R.id.cbCalculateObsoluteRC));
        type(screen, R.id.etCalculateObsoluteRC, "4.5");
        click(result.findViewById(R.id.cbCorrecteddRC));
        type(screen, R.id.etPatientHaematocrit, "30");
        type(screen, R.id.etNormalHBonAgeGender, "45");

        click(result.findViewById(R.id.bSavePdf));
        // The PDF holds the per-field lines, along with the percent, absolute and corrected
        // figures entered above.
        saveAs("retics");

        assertTrue(ShadowToast.showedToast("PDF saved successfully"));
        String pdf = savedPdfText(1);
        assertTrue(pdf, pdf.contains("Field 3 5"));
        assertTrue(pdf, pdf.contains("Reticulocyte count : 2.50 %"));
        assertTrue(pdf, pdf.contains("11.25"));
        assertTrue(pdf, pdf.contains("Corrected reticulocyte count : 1.67 %"));
    }

    @Test
    public void aNameAlreadyInTheDownloadsFolderIsRefused() throws Exception {
        // With a PDF named retics saved before, saving under that name again shows the
        // already-exists toast and never the success toast.
        pdfSavedEarlier("retics");
        ManualReticulocyteCounterResultActivity result = count("12");
        click(result.findViewById(R.id.bSavePdf));
        saveAs("retics");

        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("PDF saved successfully"));
    }

    @Test
    public void backTwiceReturnsHome() {
        ManualReticulocyteCounterResultActivity result = count("4");

        // Two backs in a row finish the result screen and start MainActivity.
        result.onBackPressed();
        result.onBackPressed();

        assertTrue(result.isFinishing());
        next(result, MainActivity.class);
    }
}
