/*
 * Edit text that picks its typeface the same way as the button. The CustomTypeface integer
 * attribute chooses medium for 1 and regular otherwise, both taken from the CustomFonts singleton.
 * init runs from every constructor once the superclass is set up. It returns at once in edit mode
 * and falls back to regular when no attribute set is given.
 */
package com.welvera.pathologycounter.android.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvera.pathologycounter.android.R;

public class TypeFaceEditText extends AppCompatEditText {

    private static final int DEFAULT_TYPE_FACE = 0;

    public TypeFaceEditText(Context context) {
        super(context);
        init(context, null);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Skipped when isInEditMode is true, so previews keep the default typeface and never touch
        // CustomFonts.
        if (isInEditMode()) {
            return;
        }

        Typeface typeFace;
        if (attributeSet == null) {
            typeFace = getMatchingTypeface(DEFAULT_TYPE_FACE);
        } else {
            TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomTypeface, 0, 0);
            try {
                // index 0: the typeface attribute of CustomTypeface
                typeFace = getMatchingTypeface(a.getInt(0, DEFAULT_TYPE_FACE));
            } finally {
                // Recycled in finally so the array is released even if reading the attribute
                // fails.
                a.recycle();
            }
        }

        setTypeface(typeFace);
    }

    private Typeface getMatchingTypeface(int fontType) {
        Context context = getContext();
        switch (fontType) {
            case 1:
                return CustomFonts.getInstance().getMediumTypeface(context);
            default:
                return CustomFonts.getInstance().getRegularTypeFace(context);
        }
    }
}
