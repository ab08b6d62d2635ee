// Stand-in for Capacitor's CapConfig.
package com.getcapacitor;

import android.content.Context;
import android.content.res.AssetManager;

import org.json.JSONObject;

public class CapConfig {
    private final JSONObject config;

    public CapConfig(AssetManager assetManager, JSONObject config) {
        this.config = config;
    }

    /**
     * Uses empty JSON; Capacitor reads capacitor.config.json from assets.
     */
    public static CapConfig loadDefault(Context context) {
        return new CapConfig(context.getAssets(), new JSONObject());
    }

    public boolean isWebContentsDebuggingEnabled() {
        JSONObject android = config.optJSONObject("android");
        return android != null && android.optBoolean("webContentsDebuggingEnabled");
    }
}
