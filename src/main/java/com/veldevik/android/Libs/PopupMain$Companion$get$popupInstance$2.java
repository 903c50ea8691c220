package com.veldevik.android.Libs;

import android.content.Context;

import f2.n.b.a;
import f2.n.c.j;

public final class PopupMain$Companion$get$popupInstance$2 extends j implements a<PopupMain> {
    public final Context ctx;

    public PopupMain$Companion$get$popupInstance$2(Context context) {
        super(0);
        ctx = context;
    }

    @Override
    public final PopupMain invoke() {
        // Returns a new PopupMain on every invoke.
        return new PopupMain(ctx);
    }
}
