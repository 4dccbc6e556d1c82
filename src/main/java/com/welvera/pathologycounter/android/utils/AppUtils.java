package com.welvera.pathologycounter.android.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AppUtils {

    /**
     * The ratio reduced by the greatest common divisor: 60 and 20 give "3:1".
     */
    public static String getRatio(int first, int second) {
        int a = first, b = second;
        while (b != 0) {
            int r = a % b;
            a = b;
            b = r;
        }
        return (first / a) + ":" + (second / a);
    }

    /**
     * first / second to two decimals against 1: 95 and 40 give "2.38:1".
     */
    public static String getRoundedRatio(int first, int second) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format((double) first / second) + ":1";
    }

    /**
     * The text with the last occurrence of sup raised and smaller, as the "12" of "10" + "12/L".
     */
    public static SpannableString setSuperScript(String text, String sup) {
        SpannableString spannable = new SpannableString(text);
        int start = text.lastIndexOf(sup);
        if (start >= 0) {
            int end = start + sup.length();
            spannable.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The whole text underlined and in the given colour, as a link.
     */
    public static SpannableString setUnderLineEmailWebsite(String text, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
