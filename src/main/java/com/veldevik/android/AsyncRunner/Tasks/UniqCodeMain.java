/*
 * Fetches the device advertising ID from Google Play services as a Callable, so it can run off the
 * main thread. Every failure becomes an empty string instead of an exception.
 */
package com.veldevik.android.AsyncRunner.Tasks;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class UniqCodeMain implements Callable<String> {
    private final Context mContext;

    public UniqCodeMain(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public String call() {
        try {
            // This call blocks and is not allowed on the main thread; AsyncRunnerMain.executeAsync
            // is one way to run it in the background.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.mContext);
            if (Intrinsics.areEqual(advertisingIdInfo.getId(), "")) {
                return "";
            }
            // A null ID is returned as null, not as an empty string.
            return advertisingIdInfo.getId();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            return "";
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
