/*
 * Checks the home screen at start and the back button. entries turns an expandable list into one
 * string per group, adding the buy-now label where it is visible. The start test compares both the
 * home list and the drawer list with the seven expected entries, of which entries 3 and 4 carry
 * that label. The back tests check the exit dialog on the home screen and the return from a
 * counter to HomeFragment.
 */
package com.welvera.pathologycounter.android;

import static com.welvera.pathologycounter.android.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.fragments.CounterFragment;
import com.welvera.pathologycounter.android.views.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 (start) and 13 (back). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The order matters: indexes here match group positions on the home list, and indexes 3 and 4
     * are the paid counters.
     */
    private static final List<String> ENTRIES = Arrays.asList("WBC Differential Counter",
            "Counter with Nucleated RBCs", "Bone Marrow Counter", "Manual Platelet Counter",
            "Manual Reticulocyte Counter", "Settings", "About Us");

    /** Each entry of a list, with " [Buy now]" where that link shows. */
    static List<String> entries(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Passing null as the convert view asks the adapter for a new row for each group
            // rather than a reused one.
            View row = adapter.getGroupView(i, false, null, list);
            TextView buyNow = row.findViewById(R.id.tvBuyNow);
            entries.add(((TextView) row.findViewById(R.id.tvMenu)).getText()
                    + (buyNow.getVisibility() == View.VISIBLE ? " [" + buyNow.getText() + "]" : ""));
        }
        return entries;
    }

    @Test
    public void startShowsTheCountersSettingsAndAboutWithBuyNowOnThePaidOnes() {
        MainActivity activity = startApp();

        List<String> expected = new ArrayList<>(ENTRIES);
        expected.set(3, ENTRIES.get(3) + " [Buy now]");
        expected.set(4, ENTRIES.get(4) + " [Buy now]");
        assertEquals(expected, entries(homeList(activity)));
        // The drawer list shares the elvDrawer id with the home list, so it is looked up through
        // navDrawerLayout.
        ExpandableListView drawer = activity.findViewById(R.id.navDrawerLayout).findViewById(R.id.elvDrawer);
        assertEquals(expected, entries(drawer));
        assertEquals("Haematology Counter", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }

    @Test
    public void backOnHomeAsksBeforeExitingAndYesClosesTheApp() {
        MainActivity activity = startApp();

        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the exit dialog finishes the activity.
        answer(dialog, AlertDialog.BUTTON_POSITIVE);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnACounterReturnsHome() {
        MainActivity activity = startApp();
        openCounter(activity, 0, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof CounterFragment);

        // The idle lets the fragment swap made on back complete before the container is checked.
        activity.onBackPressed();
        idleFor(2000);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        assertEquals("Haematology Counter", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }
}
