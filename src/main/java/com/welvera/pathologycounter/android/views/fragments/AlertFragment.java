/*
 * Shows a dialog that says a count is finished, with a calculate button and a cancel button whose
 * clicks go to an optional listener. Before the dialog is built, it reads the language stored in
 * default shared preferences. It applies that language to the default Locale and to the activity's
 * base context resources, so the getString calls return text in that language. The dialog cannot
 * be cancelled, so a button click is the only way to close it. A show listener turns all-caps off,
 * so the button labels keep their own case.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.welvera.pathologycounter.android.R;

import java.util.Locale;

public class AlertFragment extends DialogFragment {

    /**
     * Set by the host through setListener and may stay null. In that case a button click only
     * closes the dialog.
     */
    private AlertFragmentListener listener;

    public void setListener(AlertFragmentListener listener) {
        this.listener = listener;
    }

    public AlertFragment() {

    }

    public static AlertFragment newInstance() {
        return new AlertFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before the builder so that every getString below resolves against the chosen
        // locale.
        selectLanguage();
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.count_finished))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.calculate), (dialog1, which) -> {
                    if (listener != null) {
                        listener.onPositiveBtnClick();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog12, which) -> {
                    if (listener != null) {
                        listener.onNegativeBtnClick();
                    }
                }).create();

        // getButton returns the buttons only after the dialog is shown, so their caps are changed
        // in the show listener and not right after create.
        dialog.setOnShowListener(dialog1 -> {
            Button positiveBtn = ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_POSITIVE);
            positiveBtn.setAllCaps(false);
            Button negativeBtn = ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeBtn.setAllCaps(false);
        });
        return dialog;
    }

    private void selectLanguage() {
        // English is the fallback when nothing is stored. A value that matches no branch leaves
        // the current locale as it is.
        String lang = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("language", "English");
        if (lang != null) {
            if (lang.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (lang.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (lang.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }
        }
    }

    private void setLang(String lang) {
        Locale locale = new Locale(lang);
        // Locale.setDefault is process-wide, so the change outlasts this dialog.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The host implements this to receive the two button clicks. They arrive from the dialog's
     * click handlers.
     */
    public interface AlertFragmentListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
