/*
 * Ringtone preference that restyles its row each time it is bound. The title gets the medium
 * typeface in black, and the summary gets the regular typeface. Unlike the views that use
 * CustomFonts, it reads both font assets anew on every bind.
 */
package com.welvera.pathologycounter.android.views.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.RingtonePreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welvera.pathologycounter.android.R;

public class CustomRingtonePreference extends RingtonePreference {

    public CustomRingtonePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRingtonePreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        // The superclass binds the row first, so the title and summary text are already set before
        // they are restyled.
        super.onBindView(view);

        Typeface regular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Rubik-Regular.ttf");
        Typeface medium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Rubik-Medium.ttf");

        TextView text = view.findViewById(android.R.id.title);
        text.setTypeface(medium);
        text.setTextColor(getContext().getResources().getColor(R.color.colorBlack));

        // The summary is styled only when the row layout contains it; findViewById returns null
        // otherwise.
        TextView summary = view.findViewById(android.R.id.summary);
        if(summary != null)
        summary.setTypeface(regular);
    }

}
