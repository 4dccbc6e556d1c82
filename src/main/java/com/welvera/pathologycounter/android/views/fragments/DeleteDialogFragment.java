/*
 * Builds a non-cancelable yes/no dialog asking whether to delete the last count of a named cell
 * type, and reports the answer to a listener the caller sets. newInstance stores the cell name in
 * the fragment arguments, and onCreateDialog reads it back from there. Before building the dialog,
 * it applies the language saved in default shared preferences to the activity's resources, so
 * every getString call returns text in that language.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.welvera.pathologycounter.android.R;

import java.util.Locale;

public class DeleteDialogFragment extends DialogFragment{

    public static DeleteDialogFragment newInstance(String cellName){
        DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
        Bundle args = new Bundle();
        // Arguments survive recreation of the fragment, unlike a constructor parameter, so the
        // name is still there when the dialog is rebuilt.
        args.putString("cell_name", cellName);
        deleteDialogFragment.setArguments(args);
        return deleteDialogFragment;
    }

    public interface DeleteFragmentListener{
        void onPositiveBtnClick();
        void onNegativeBtnClick();
    }
    /**
     * This is a plain field, so it is null again after the fragment is recreated. Until
     * setListener is called, the buttons still close the dialog but report nothing.
     */
    private DeleteFragmentListener listener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        selectLanguage();

        // getArguments() is null when the fragment was built without newInstance, so instances
        // must come from newInstance.
        String cellName = getArguments().getString("cell_name");

        AlertDialog.Builder deleteDialog=new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.delete))
                .setIcon(R.drawable.delete)
                .setMessage(getString(R.string.delete_last1)+" "+cellName +" "+getString(R.string.cell_count))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if(listener != null){
                        listener.onPositiveBtnClick();
                    }
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    if(listener != null){
                        listener.onNegativeBtnClick();
                    }
                });
        final AlertDialog alertDialog = deleteDialog.create();
        // The dialog's buttons exist only once it is shown, so the all-caps change is made in the
        // show listener instead of right after create.
        alertDialog.setOnShowListener(arg0 -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setAllCaps(false);
            negativeButton.setAllCaps(false);
        });
        return alertDialog;
    }

    public void setListener(DeleteFragmentListener listener) {
        this.listener = listener;
    }

    private void selectLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to English when nothing is stored. Any value other than the three names
        // leaves the current locale unchanged.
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
        // This changes the process-wide default locale and the base context's resources, so the
        // effect outlasts this dialog.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

    }
}
