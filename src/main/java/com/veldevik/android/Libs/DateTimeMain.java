package com.veldevik.android.Libs;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeMain {
    public static final Companion Companion = new Companion(null);
    /**
     * SimpleDateFormat is not thread-safe, so one instance should not format from several threads
     * at once.
     */
    private final SimpleDateFormat currentDateFormat;

    public DateTimeMain(Context mContext) {
        Resources resources = mContext.getResources();
        // Uses the first configured locale, with day first, then month, then the four-digit year.
        this.currentDateFormat = new SimpleDateFormat("dd-MM-yyyy", ConfigurationCompat.getLocales(resources.getConfiguration()).get(0));
    }

    public final String getCurrentDate() {
        String format = this.currentDateFormat.format(new Date());
        return format;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Formats milliseconds as HH:mm:ss, hours wrapping at 24
        public final String getReadAbleFormat(long times) {
            // For example, 3723000 ms gives "01:02:03", 90000000 ms gives "01:00:00", and -1000 ms
            // gives "00:00:-1".
            String str = "%02d";
            String hours = String.format(str, (times / ((long) 3600000)) % ((long) 24));

            long modulus = ((times / 60000) % 60);
            String minutes = String.format(str, modulus);
            String seconds = String.format(str, (times / ((long) 1000)) % ((long) 60));
            StringBuilder sb = new StringBuilder();
            sb.append(hours);
            sb.append(":");
            sb.append(minutes);
            sb.append(":");
            sb.append(seconds);
            return sb.toString();
        }
    }
}
