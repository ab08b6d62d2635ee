/*
 * Sets the launch config before the bridge is built, then, once the application reports the Google
 * ad ID, reloads the web view at the app URL with gps_adid added.
 */
package com.tordazo.exchange;

import android.net.Uri;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = AdTraceLaunchConfig.create(this);
        super.onCreate(savedInstanceState);
        ((GlobalApplication) getApplication()).whenGoogleAdIdReady(id -> bridge.getWebView()
            .loadUrl(AdTraceLaunchConfig.appendGpsAdid(Uri.parse(bridge.getAppUrl()), id).toString()));
    }
}
