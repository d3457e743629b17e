/*
 * Follows the web scheme from SchemeHandler to the activity it starts, builds that activity with
 * the same intent, and checks which URL its WebView loaded last.
 */
package com.tencent.wetype.plugin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.resources.HldResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page scheme opens the web page screen, which loads the page it names. */
@RunWith(RobolectricTestRunner.class)
public class HldWebViewUITest {
    @Test
    public void webSchemeLoadsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://localhost/help.html";
        // Uri.encode percent-encodes the url so its ':' and '/' do not break the scheme's query;
        // title travels as a second parameter.
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://web?url=" + Uri.encode(url) + "&title=Help", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HldWebViewUI.class.getName(), intent.getComponent().getClassName());
        HldWebViewUI page = Robolectric.buildActivity(HldWebViewUI.class, intent).setup().get();
        WebView web = page.findViewById(HldResourceIds.webview);
        // startsWith rather than equals lets the page append to the URL; the message shows the
        // loaded URL when the check fails.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
    }
}
