/*
 * Starts the app under Robolectric from a plain main method and prints the home screen as text.
 * main hands the nested HomeScreen class to JUnitCore. Its runner builds MainActivity, lets the
 * main looper run, then prints the toolbar title and each group row of the home list, with the
 * buy-now label added where it is visible.
 */
package com.welvera.pathologycounter.android;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvera.pathologycounter.android.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app in its host here, Robolectric (HaemotologyCounterApp, then the launcher
 * MainActivity), and prints what the home screen shows.
 * Run with: mvn -B -q test-compile exec:exec@start
 */
public class AppLauncher {

    public static void main(String[] args) {
        // The exit code is 0 only when the run passed, so a calling build step sees a failure as a
        // failure.
        boolean ok = new JUnitCore().run(HomeScreen.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class HomeScreen {
        @Test
        public void show() {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the tasks posted to the main looper within the next two seconds, so that
            // delayed startup work has filled the home list before it is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            TextView title = activity.findViewById(R.id.tvToolbarTitle);
            System.out.println("== " + title.getText() + " ==");
            // The search starts from fragmentContainer because the drawer also holds a list with
            // the id elvDrawer, and a search from the activity could return that one instead.
            ExpandableListView home = activity.findViewById(R.id.fragmentContainer).findViewById(R.id.elvDrawer);
            ExpandableListAdapter adapter = home.getExpandableListAdapter();
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                View row = adapter.getGroupView(i, false, null, home);
                TextView buyNow = row.findViewById(R.id.tvBuyNow);
                System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.tvMenu)).getText()
                        + (buyNow.getVisibility() == View.VISIBLE ? "   [" + buyNow.getText() + "]" : ""));
            }
        }
    }
}
