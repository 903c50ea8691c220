/*
 * Kotlin function object that builds a popup's icon: a white TextViewWithFont in the icon font,
 * showing the check glyph on success and the error glyph otherwise.
 */
package com.veldevik.android.Libs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.veldevik.android.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupIconViewFactory extends Lambda implements Function2 {
    public static final PopupIconViewFactory INSTANCE = new PopupIconViewFactory();

    public PopupIconViewFactory() {
        super(2);
    }

    /**
     * Typed entry point; the untyped invoke below casts its arguments and calls this method.
     */
    public final TextViewWithFont invoke(Context context, boolean isSuccess) {
        // true selects the icon font, so the string resource is drawn as a glyph.
        TextViewWithFont textView = new TextViewWithFont(context, true);
        textView.setTextColor(Color.WHITE);
        // With no unit given, 15 is read as sp.
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setText(context.getString(isSuccess ? R.string.check_icon : R.string.error_icon));
        return textView;
    }

    @Override
    public Object invoke(Object context, Object isSuccess) {
        // A non-Boolean second argument throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        return invoke((Context) context, ((Boolean) isSuccess).booleanValue());
    }
}
