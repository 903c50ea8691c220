/*
 * Exposes two native string getters through a single shared instance.
 */
package com.veldevik.android.Background.Compress;

public final class CompressMain {
    public static final CompressMain instance = new CompressMain();

    public final native String getServerIv();

    public final native String getServerKey();
}
