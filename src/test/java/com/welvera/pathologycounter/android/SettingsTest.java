/*
 * Robolectric tests that drive the app through its home list into the settings and about screens
 * and check the effects back in the main activity. Each test starts the app, taps a home entry,
 * and takes the activity that was opened with next(...). tapPreference then clicks the row of one
 * preference. The language test also returns a cancelled result to the main activity for the
 * intent that opened settings, and expects a new main activity whose texts are in Portuguese.
 */
package com.welvera.pathologycounter.android;

import static com.welvera.pathologycounter.android.AppDriver.*;
import static com.welvera.pathologycounter.android.CounterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.welvera.pathologycounter.android.views.activities.AboutUsActivity;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Jobs 11 (settings and language) and 12 (about us). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps the row of the settings screen that holds the preference with this key. */
    static void tapPreference(SettingsActivity settings, String key) {
        // Preferences are shown as rows of the fragment's ListView, which has the platform id
        // android.R.id.list.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.prefContainer);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is the Preference object itself, so == matches only the exact
            // instance with that key; an unknown key ends the loop and the method throws.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                // The click passes no view and uses the position as the row id; idle() runs queued
                // main-thread work so any dialog or change is in place before returning.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void milestoneSettingReachesTheCounter() {
        MainActivity activity = startApp();
        // Index 5 is the sixth home row, which the Portuguese test below shows is the settings
        // entry.
        tapEntry(homeList(activity), 5);
        SettingsActivity settings = next(activity, SettingsActivity.class);
        tapPreference(settings, "count100");
        settings.finish();

        View counter = openCounter(activity, 0, 0);
        // i % 6 spreads the 100 taps over cells 0 to 5: cells 0 to 3 get 17 taps each and cells 4
        // and 5 get 16, since 100 = 6 × 16 + 4.
        for (int i = 0; i < 100; i++) {
            tapCell(counter, i % 6);
        }

        AlertDialog alert = latestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Count finished", shadowOf(alert).getTitle().toString());
    }

    @Test
    public void pickingPortugueseRestartsTheAppInPortuguese() {
        MainActivity activity = startApp();
        tapEntry(homeList(activity), 5);
        // The intent is peeked before next(...) so the same intent can be passed to receiveResult
        // below.
        Intent toSettings = shadowOf(activity).peekNextStartedActivity();
        SettingsActivity settings = next(activity, SettingsActivity.class);

        tapPreference(settings, "language");
        ListView languages = latestDialog().getListView();
        // Position 1 is the second entry of the language dialog, which this test expects to be
        // Portuguese.
        languages.performItemClick(null, 1, 1);
        idle();
        assertTrue(settings.isFinishing());
        // A cancelled result with no data is delivered to the main activity, and the test then
        // expects a restarted main activity.
        shadowOf(activity).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        idle();

        MainActivity restarted = next(activity, MainActivity.class);
        // Advances the clock 2000 ms so delayed work runs before the texts are read.
        idleFor(2000);
        assertEquals("Contador Hematológico", text(restarted.getWindow().getDecorView(), R.id.tvToolbarTitle));
        assertEquals(Arrays.asList("Contador Diferencial de Leucócitos", "Contador com Eritroblastos",
                "Contador de Medula Óssea", "Contador Manual de Plaquetas [Comprar agora]",
                "Contador Manual de Reticulócitos [Comprar agora]", "Configurações", "Sobre Nós"),
                HomeScreenTest.entries(homeList(restarted)));
    }

    @Test
    public void aboutUsOpensFromHome() {
        MainActivity activity = startApp();

        tapEntry(homeList(activity), 6);

        AboutUsActivity about = next(activity, AboutUsActivity.class);
        assertEquals("About Us", text(about.getWindow().getDecorView(), R.id.tvToolbarTitle));
        // The expected text is built from BuildConfig, so this check does not need changing when
        // the version changes.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about.getWindow().getDecorView(), R.id.tvVersion));
    }
}
