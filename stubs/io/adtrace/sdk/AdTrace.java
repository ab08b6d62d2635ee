// Plain stand-in for the AdTrace SDK.
package io.adtrace.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class AdTrace {
    public interface OnDeviceIdsRead {
        void onGoogleAdIdRead(String googleAdId);
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        // Reads a secure setting where the SDK queries Google Play services.
        new Handler(Looper.getMainLooper()).post(() -> onDeviceIdsRead.onGoogleAdIdRead(
            Settings.Secure.getString(context.getContentResolver(), "advertising_id")));
    }
}
