/*
 * A text view that picks between an icon font and a text font loaded from assets. The boolean
 * constructor and the attribute-set constructor choose the font; the other two keep the default
 * typeface.
 */
package com.veldevik.android.Libs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldevik.android.R;

public class TextViewWithFont extends AppCompatTextView {
    public TextViewWithFont(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    public TextViewWithFont(Context ctx, boolean isIcon) {
        super(ctx);
        setTypeface(selectFont(isIcon));
    }

    @SuppressLint("CustomViewStyleable")
    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray textArray = context.obtainStyledAttributes(attrs, R.styleable.textviewwithfont_stylesheet);
        // Index 0 of the styleable is read as the icon flag, defaulting to false so the text font
        // is used; the array is recycled right after reading.
        setTypeface(selectFont(textArray.getBoolean(0, false)));
        textArray.recycle();
    }

    public TextViewWithFont(Context context) {
        super(context);
    }

    private final Typeface selectFont(boolean isIcon) {
        if (isIcon) {
            // Each call loads the font anew from assets.
            return Typeface.createFromAsset(getContext().getAssets(), "solid_icon.ttf");
        }
        return Typeface.createFromAsset(getContext().getAssets(), "text_font.ttf");
    }
}
