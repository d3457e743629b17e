// Stand-in for the web view of the React Native community web view package (served by npm, not
// by Maven Central): a plain WebView.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.webkit.WebView;

public class RNCWebView extends WebView {
    public RNCWebView(Context context) {
        super(context);
    }
}
