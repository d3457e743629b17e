/*
 * Feeds SchemeHandler each known link and checks that it reports the link handled and that the
 * next started activity has the expected class. It also checks that the activity can be built and
 * set up from that intent. An unknown wetype link returns false and starts nothing.
 */
package com.tencent.wetype.plugin.hld.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link the app handles opens its screen, which starts; a link it does not know opens none. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerTest {
    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[][] routes = {
                {"wetype://abTestInfo", "com.tencent.wetype.plugin.hld.abtest.ImeAbTestInfoActivity"},
                {"wetype://featureInfo", "com.tencent.wetype.plugin.hld.feature.ImeFeatureInfoActivity"},
                {"wetype://skinTestPage", "com.tencent.wetype.plugin.hld.ui.ImeSkinTestActivity"},
                {"wetype://rnBundleInfo", "com.tencent.wetype.plugin.hld.ui.HldRNBundleInfoUI"},
                {"wetype://aiChat", "com.tencent.wetype.plugin.hld.aichat.activity.AiChatActivity"},
                {"http://localhost/page.html", "com.tencent.wetype.plugin.hld.ui.HldWebViewUI"},
        };
        for (String[] route : routes) {
            // The link is the failure message, naming the route that broke.
            assertTrue(route[0], SchemeHandler.INSTANCE.handleScheme(app, route[0], null));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(route[1], intent.getComponent().getClassName());
            // setup runs create through resume, so a screen that fails on its own intent fails the
            // test here.
            Robolectric.buildActivity(Class.forName(route[1]).asSubclass(Activity.class), intent).setup();
        }
        assertFalse(SchemeHandler.INSTANCE.handleScheme(app, "wetype://noSuchPage", null));
        // Every earlier start was popped inside the loop, so null proves the unknown link recorded
        // none.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
