// Stand-in for Capacitor's Bridge.
package com.getcapacitor;

import android.content.Context;
import android.webkit.WebView;

public class Bridge {
    private final WebView webView;

    public Bridge(Context context, CapConfig config) {
        WebView.setWebContentsDebuggingEnabled(config.isWebContentsDebuggingEnabled());
        webView = new WebView(context);
    }

    public WebView getWebView() {
        return webView;
    }

    public String getAppUrl() {
        // Fixed here; Capacitor builds this from its server config.
        return "https://localhost/";
    }
}
