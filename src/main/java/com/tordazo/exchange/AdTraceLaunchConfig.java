/*
 * Builds the Capacitor configuration from the bundled capacitor.config.json asset. If the file
 * does not set the Android webContentsDebuggingEnabled option, it is filled in from the app's
 * debuggable flag. Any read or parse failure falls back to CapConfig.loadDefault. A separate
 * helper appends a gps_adid query parameter to a Uri.
 */
package com.tordazo.exchange;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.getcapacitor.CapConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

final class AdTraceLaunchConfig {
    static final String QUERY_GPS_ADID = "gps_adid";
    static final String EXTRA_GPS_ADID = "gps_adid";

    private AdTraceLaunchConfig() {
    }

    /**
     * A null id is written as an empty value, so the parameter is always present, giving for
     * example a query of gps_adid= with nothing after it.
     */
    static Uri appendGpsAdid(Uri uri, String gpsAdid) {
        return uri
            .buildUpon()
            .appendQueryParameter(QUERY_GPS_ADID, gpsAdid != null ? gpsAdid : "")
            .build();
    }

    static CapConfig create(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("capacitor.config.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their breaks, which JSON treats as whitespace between
                // tokens.
                content.append(line);
            }
            reader.close();

            JSONObject config = new JSONObject(content.toString());
            JSONObject android = config.optJSONObject("android");
            if (android == null) {
                android = new JSONObject();
                // The new block is attached to config so the debugging default set below ends up
                // in the parsed configuration.
                config.put("android", android);
            }

            // Default WebView debugging to the app's debuggable flag unless configured explicitly
            if (!android.has("webContentsDebuggingEnabled")) {
                boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                android.put("webContentsDebuggingEnabled", debuggable);
            }

            return new CapConfig(context.getAssets(), config);
        } catch (Exception ignored) {
            // Any failure, such as a missing asset or malformed JSON, discards the partial work
            // and uses the default loader.
            return CapConfig.loadDefault(context);
        }
    }
}
