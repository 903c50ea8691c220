/*
 * Formats dates and durations for display. An instance gives today's date as dd-MM-yyyy in the
 * first locale of the device configuration. The companion turns a duration in milliseconds into an
 * hours, minutes and seconds string.
 */
package com.veldevik.android.Libs;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeMain {
    public static final Companion Companion = new Companion(null);
    private final SimpleDateFormat currentDateFormat;

    public DateTimeMain(Context mContext) {
        Resources resources = mContext.getResources();
        // The first locale of the resource configuration is used instead of the JVM default.
        this.currentDateFormat = new SimpleDateFormat("dd-MM-yyyy", ConfigurationCompat.getLocales(resources.getConfiguration()).get(0));
    }

    public final String getCurrentDate() {
        return this.currentDateFormat.format(new Date());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Formats milliseconds as HH:mm:ss, hours wrapping at 24
        public final String getReadAbleFormat(long times) {
            // Example: 3,723,000 ms gives 01:02:03, and 90,000,000 ms (25 hours) gives 01:00:00
            // because the hours wrap.
            String hours = String.format("%02d", (times / 3600000) % 24);
            String minutes = String.format("%02d", (times / 60000) % 60);
            String seconds = String.format("%02d", (times / 1000) % 60);
            return hours + ":" + minutes + ":" + seconds;
        }
    }
}
