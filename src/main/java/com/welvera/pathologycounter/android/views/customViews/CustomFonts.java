/*
 * Process-wide holder that loads the regular and medium typefaces from assets on first request.
 * Every later call hands back the same Typeface object, so views sharing a font do not each read
 * the asset again.
 */
package com.welvera.pathologycounter.android.views.customViews;

import android.content.Context;
import android.graphics.Typeface;

public class CustomFonts {

    private static CustomFonts ourInstance = new CustomFonts();

    private Typeface regular = null;
    private Typeface medium = null;

    public static CustomFonts getInstance() {
        return ourInstance;
    }

    private CustomFonts() {
    }

    public Typeface getRegularTypeFace(Context context){
        if(regular == null){
            regular = Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Regular.ttf");
        }

        return regular;
    }

    public Typeface getMediumTypeface(Context context){
        if(medium == null){
            medium = Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Medium.ttf");
        }

        return medium;
    }
}
