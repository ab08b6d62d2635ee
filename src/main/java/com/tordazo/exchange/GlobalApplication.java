/*
 * Resolves the Google advertising id once at application start and hands it to waiting callbacks.
 * onCreate starts an AdTrace lookup and a 4-second timeout, and each posts complete on the main
 * thread. Whichever runs first wins, and the later call returns early because resolved is already
 * true. Callers either poll getGoogleAdIdIfResolved, which returns null until then, or register
 * with whenGoogleAdIdReady.
 */
package com.tordazo.exchange;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.adtrace.sdk.AdTrace;

import java.util.ArrayList;
import java.util.List;

public class GlobalApplication extends Application {
    private static final long GOOGLE_AD_ID_TIMEOUT_MS = 4000L;

    public interface GoogleAdIdCallback {
        void onGoogleAdId(String googleAdId);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GoogleAdIdCallback> callbacks = new ArrayList<>();
    private String googleAdId = "";
    private boolean resolved = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AdTrace.getGoogleAdId(this, adId -> mainHandler.post(() -> complete(adId != null ? adId : "")));
        // Resolve with an empty id if the lookup does not finish in time
        mainHandler.postDelayed(() -> complete(""), GOOGLE_AD_ID_TIMEOUT_MS);
    }

    public synchronized String getGoogleAdIdIfResolved() {
        return resolved ? googleAdId : null;
    }

    public void whenGoogleAdIdReady(GoogleAdIdCallback callback) {
        synchronized (this) {
            if (resolved) {
                // Posting keeps late callbacks on the main thread, matching callbacks delivered by
                // complete.
                mainHandler.post(() -> callback.onGoogleAdId(googleAdId));
                return;
            }
            callbacks.add(callback);
        }
    }

    private void complete(String value) {
        List<GoogleAdIdCallback> pendingCallbacks;
        synchronized (this) {
            if (resolved) {
                return;
            }
            resolved = true;
            googleAdId = value != null ? value : "";
            // The copy lets callbacks run outside the lock, so a callback can call back into this
            // object without holding the monitor.
            pendingCallbacks = new ArrayList<>(callbacks);
            callbacks.clear();
        }

        for (GoogleAdIdCallback callback : pendingCallbacks) {
            callback.onGoogleAdId(googleAdId);
        }
    }
}
