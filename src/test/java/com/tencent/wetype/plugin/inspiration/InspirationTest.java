/*
 * Drives the keyboard service through KeyboardDriver actions to check two things: opening the plus
 * panel's inspiration item sends the text typed before the cursor to its page as an ask query, and
 * the chSwitch key turns the keyboard English. Each test starts its own driver and the @After hook
 * destroys that service, so d must be assigned before any step that can fail.
 */
package com.tencent.wetype.plugin.inspiration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Inspiration from the plus panel, in plus mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class InspirationTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void inspirationAsksThePageWithTheTextBeforeTheCursor() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // Types zaijian and commits it with space, then opens the inspiration item from the panel
        // and closes the panel with finish_bt.
        for (String a : KeyboardDriver.actions("zaijian[key:space][setting_back_iv][s10_plus_inspiration][finish_bt]")) d.act(a);
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        // Once the page reports ready, the act's output must hold an AppendAskQuery whose query is
        // exactly the committed text.
        assertTrue(d.act("[js:reportPageReady,{}]").contains("emitEvent(\"AppendAskQuery\", {\n    query: \"zaijian\""));
    }

    @Test
    public void onlyTheEnglishKeyboardIsEnglish() {
        d = new KeyboardDriver().start();
        assertFalse(d.keyboard().isEnglishKeyboard());
        d.act("[key:chSwitch]");
        assertTrue(d.keyboard().isEnglishKeyboard());
    }
}
