/*
 * Shows a non-cancelable yes/no dialog confirming a reset of all cell counts, and passes the
 * answer to a listener set through setListener. Before building it, the dialog applies the
 * language saved in default shared preferences to the activity's resources so its strings come out
 * in that language. It needs no arguments, so newInstance returns a plain instance.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvera.pathologycounter.android.R;

import java.util.Locale;

public class ResetDialogFragment extends DialogFragment {

    public static ResetDialogFragment newInstance() {
        return new ResetDialogFragment();
    }

    public interface ResetDialogListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /**
     * Null until setListener is called, and null again after the fragment is recreated. The button
     * handlers check for null, so the dialog then closes without reporting the choice.
     */
    private ResetDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Must run before the getString calls below so they resolve against the updated
        // configuration.
        selectLanguage();

        AlertDialog.Builder resetDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.reset))
                .setIcon(R.drawable.reset)
                .setMessage(getString(R.string.reset_all_cell_count))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeBtnClick();
                    }
                });
        final AlertDialog alertDialog = resetDialog.create();
        // The buttons can be fetched only after the dialog is shown, so their caps styling is done
        // here.
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setAllCaps(false);
            negativeButton.setAllCaps(false);
        });
        return alertDialog;
    }

    public void setListener(ResetDialogListener listener) {
        this.listener = listener;
    }

    private void selectLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to English when nothing is stored. Any other value leaves the locale as it
        // was.
        String languageType = prefs.getString("language", "English");
        if (languageType != null) {
            if (languageType.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (languageType.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (languageType.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }

        }
    }

    private void setLang(String languageCode) {
        Locale locale = new Locale(languageCode);
        // Sets the default locale for the whole process, so later screens also start from this
        // language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }
}
