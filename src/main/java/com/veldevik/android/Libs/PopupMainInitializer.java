/*
 * Zero-argument Kotlin function that makes a PopupMain for the context given at construction.
 */
package com.veldevik.android.Libs;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PopupMainInitializer extends Lambda<PopupMain> implements Function0<PopupMain> {
    public final Context ctx;

    public PopupMainInitializer(Context context) {
        // 0 is the arity Kotlin reports for this function.
        super(0);
        ctx = context;
    }

    @Override
    public final PopupMain invoke() {
        // Returns a new PopupMain on every invoke.
        return new PopupMain(ctx);
    }
}
