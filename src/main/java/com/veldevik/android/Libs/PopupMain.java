/*
 * Shows a short custom toast whose background, icon and text depend on success or failure. show
 * builds a horizontal, centred layout, fills it with an icon view and a text view from two factory
 * functions, and hands it to a Toast. The companion's get creates an instance through a lazy
 * wrapper.
 */
package com.veldevik.android.Libs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldevik.android.R;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

public final class PopupMain {
    public static final Companion Companion = new Companion(null);
    private final Context mContext;

    public PopupMain(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the same layout as show but returns it instead of displaying it. The icon factory
     * receives the success flag and the text factory receives the message.
     */
    private final LinearLayout getToastView(Context context, boolean isSuccess, String dataText, Function2<? super Context, ? super Boolean, ? extends TextViewWithFont> getIconView, Function2<? super Context, ? super String, ? extends TextViewWithFont> getDataView) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(isSuccess ? R.drawable.popup_success_background : R.drawable.popup_error_background);
        layout.addView(getIconView.invoke(context, isSuccess));
        layout.addView(getDataView.invoke(context, dataText));
        return layout;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final void show(boolean isSuccess, String dataText) {
        // These are raw Function2 types, so each invoke result is cast to View before it is added.
        Function2 getIconView = PopupIconViewFactory.INSTANCE;
        Function2 getDataView = PopupDataViewFactory.INSTANCE;
        // A short toast, shown at the bottom and lifted 100 pixels.
        Toast toast = new Toast(this.mContext);
        // Same layout as getToastView, built in place
        LinearLayout linearLayout = new LinearLayout(this.mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(isSuccess ? R.drawable.popup_success_background : R.drawable.popup_error_background);
        // The icon is added first, so it sits left of the text in the horizontal row.
        linearLayout.addView((View) getIconView.invoke(this.mContext, isSuccess));
        linearLayout.addView((View) getDataView.invoke(this.mContext, dataText));
        toast.setView(linearLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final PopupMain get(Context context) {
            PopupMainInitializer initializer = new PopupMainInitializer(context);
            // The lazy is created and read at once, so each call builds a new instance and nothing
            // is cached between calls.
            return LazyKt.lazy(initializer).getValue();
        }
    }
}
