// Stand-in for Capacitor's BridgeActivity.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Extends plain Activity here, while Capacitor's BridgeActivity extends AppCompatActivity.
 */
public class BridgeActivity extends Activity {
    protected CapConfig config;
    protected Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridge = new Bridge(this, config != null ? config : CapConfig.loadDefault(this));
        setContentView(bridge.getWebView());
    }
}
