package com.veldevik.android.Libs;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupDataViewFactory extends Lambda<TextViewWithFont> implements Function2<Context, String, TextViewWithFont> {
    public static final PopupDataViewFactory INSTANCE = new PopupDataViewFactory();

    public PopupDataViewFactory() {
        super(2);
    }

    @Override
    public final TextViewWithFont invoke(Context context, String dataText) {
        // false selects the text font rather than the icon font.
        TextViewWithFont textView = new TextViewWithFont(context, false);
        // -1 is opaque white. Alignment 4 centres the text, and the size unit 2 is scaled pixels.
        textView.setTextColor(-1);
        textView.setTextAlignment(4);
        textView.setPadding(15, 0, 15, 0);
        textView.setGravity(17);
        textView.setTextSize(2, 16.0F);
        textView.setText(dataText);
        return textView;
    }
}
