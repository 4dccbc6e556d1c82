/*
 * Shows the settings screen. The activity keeps the screen on, sets the toolbar title, places a
 * preference fragment built from settings1 into prefContainer and logs an analytics event. The
 * nested fragment rewrites the summary of ringtone and list preferences whenever their stored
 * value changes. It closes the settings screen when an item in the language list is chosen.
 * ManualPlateletCounterActivity reads the stored "language" value when that screen is created.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.RingtonePreference;
import android.view.WindowManager;

import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.views.customViews.MyListPreference;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setToolbarTitle(getString(R.string.settings));
        // If the activity is recreated, onCreate runs again, and replace swaps any restored
        // fragment in prefContainer for a new one, so only one settings fragment is shown.
        getFragmentManager().beginTransaction()
                .replace(R.id.prefContainer, new MyPreferenceFragment())
                .commit();

        // The event carries a single parameter whose key and value match the event name.
        Bundle bundle = new Bundle();
        bundle.putString("Settings", "Settings");
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("Settings", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag that onCreate added to this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Turns the settings1 XML into preference rows and reacts to changes and clicks on them; it
     * must stay public and static so the framework can recreate it.
     */
    public static class MyPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

        // Held here because SharedPreferences keeps its listeners only weakly.
        private SharedPreferences.OnSharedPreferenceChangeListener listener;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings1);
            // Keeps the summary of ringtone and list preferences in sync with their stored values
            listener = (prefs, key) -> {
                // The key may belong to a preference that is not on this screen; findPreference
                // then returns null, neither instanceof check matches and nothing changes.
                Preference pref = findPreference(key);

                if (pref instanceof RingtonePreference) {
                    // The stored string is parsed as a ringtone URI, and the summary becomes that
                    // ringtone's title, looked up through the application's static context rather
                    // than the fragment's activity.
                    String ringtoneStr = prefs.getString(key, "");
                    pref.setSummary(RingtoneManager.getRingtone(HaemotologyCounterApp.getStaticContext(), Uri.parse(ringtoneStr)).getTitle(HaemotologyCounterApp.getStaticContext()));
                }

                if(pref instanceof ListPreference) {
                    String value = prefs.getString(key, "");
                    ListPreference listPref = (ListPreference) pref;
                    // findIndexOfValue returns -1 when the value is not among the entry values,
                    // for example the empty default for a missing key; the summary is then left as
                    // it was.
                    int prefIndex = listPref.findIndexOfValue(value);
                    if (prefIndex >= 0) {
                        pref.setSummary(listPref.getEntries()[prefIndex]);
                    }
                }

            };
            // The listener only runs on changes made after this call, so summaries change only
            // when a value is edited.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The key match ignores case, so "Language" would also finish the host activity.
            if(preference != null && preference.getKey().equalsIgnoreCase("language")) {
                try {
                    getActivity().finish();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * On each resume a fresh listener is set on the "language" preference, which must be a
         * MyListPreference or the cast throws; choosing any list item finishes the host activity.
         */
        @Override
        public void onResume() {
            super.onResume();
            ((MyListPreference)findPreference("language")).setOnListItemClickListener(new MyListPreference.ListItemClickListener() {
                @Override
                public void onListItemClick(String stringText) {
                    getActivity().finish();
                }
            });
        }
    }

}
