/*
 * Holds at most one listener, which each setter call replaces. The listener hears of a choice only
 * after the base class has handled the dialog's closing.
 */
package com.welvera.pathologycounter.android.views.customViews;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A ListPreference that tells its listener which entry value was picked, once the value is stored.
 */
public class MyListPreference extends ListPreference {

    private ListItemClickListener listener;

    public MyListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListPreference(Context context) {
        super(context);
    }

    public void setOnListItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Super runs first, so getValue() below reads whatever value the base class stored for the
        // choice.
        super.onDialogClosed(positiveResult);
        // A cancelled dialog sends nothing, and so does a dialog closed before any listener is
        // set.
        if (positiveResult && listener != null) {
            listener.onListItemClick(getValue());
        }
    }

    public interface ListItemClickListener {
        void onListItemClick(String stringText);
    }
}
