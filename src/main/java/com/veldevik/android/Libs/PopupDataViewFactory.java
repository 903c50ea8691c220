/*
 * Kotlin function object that builds the text part of a popup: a centred, white TextViewWithFont
 * in the text font, showing the given message. One shared INSTANCE serves every call, since it
 * keeps no state.
 */
package com.veldevik.android.Libs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupDataViewFactory extends Lambda<TextViewWithFont> implements Function2<Context, String, TextViewWithFont> {
    public static final PopupDataViewFactory INSTANCE = new PopupDataViewFactory();

    public PopupDataViewFactory() {
        // 2 is the arity Kotlin reports for this two-argument function.
        super(2);
    }

    @Override
    public final TextViewWithFont invoke(Context context, String dataText) {
        // false selects the text font rather than the icon font.
        TextViewWithFont textView = new TextViewWithFont(context, false);
        textView.setTextColor(Color.WHITE);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The padding is in pixels, while the 16 sp text size scales with the user's font setting.
        textView.setPadding(15, 0, 15, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textView.setText(dataText);
        return textView;
    }
}
