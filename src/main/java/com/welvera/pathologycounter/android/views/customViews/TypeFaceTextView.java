/*
 * A text view that picks its font from the CustomTypeface attribute. Every constructor passes to
 * init, which reads that attribute's integer (0 when absent), maps it through getMatchingTypeface
 * and applies the result with setTypeface. Value 1 gives the medium face; any other value gives
 * the regular one.
 */
package com.welvera.pathologycounter.android.views.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvera.pathologycounter.android.R;

public class TypeFaceTextView extends AppCompatTextView {

    private static final int DEFAULT_TYPE_FACE = 0;

    public TypeFaceTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // In the layout editor init returns early, so the view keeps its inherited typeface there.
        if (isInEditMode()) {
            return;
        }

        Typeface typeFace;
        // Text views built in code have no attributes and always get the regular font.
        if (attributeSet == null) {
            typeFace = getMatchingTypeface(DEFAULT_TYPE_FACE);
        } else {
            TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomTypeface, 0, 0);
            try {
                // index 0: the typeface attribute of CustomTypeface
                typeFace = getMatchingTypeface(a.getInt(0, DEFAULT_TYPE_FACE));
            } finally {
                // Recycling in finally returns the TypedArray even when reading the value throws.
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
            // Example: a value of 2, or no attribute at all (0), lands here and gets the regular
            // face.
            default:
                return CustomFonts.getInstance().getRegularTypeFace(context);
        }
    }
}
