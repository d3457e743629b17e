// Stand-in for the view manager of the React Native community web view package (served by npm,
// not by Maven Central): exports "RNCWebView" and makes plain web views, with no props.
package com.reactnativecommunity.webview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RNCWebViewManager extends SimpleViewManager<RNCWebView> {
    @Override
    public String getName() {
        return "RNCWebView";
    }

    @Override
    protected RNCWebView createViewInstance(ThemedReactContext reactContext) {
        return new RNCWebView(reactContext);
    }
}
