package com.tencent.wetype.plugin.hld.translatingwhilewriting;

import static org.junit.Assert.assertEquals;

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

/**
 * Translate while writing in a chat of the host app, where plus mode turns the cloud services on:
 * typing still fills the translation field and space commits its translation. (A class of its
 * own: the app's objects keep the first start's state for the life of a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class TranslatingWhileWritingHostTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void inAHostChatTypingIsTranslated() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[host:1][setting_back_iv][s10_plus_translating_while_writing][finish_bt]nihao[key:space]")) {
            d.act(action);
        }
        KeyboardDriver.settle();
        assertEquals("hello", d.editText.getText().toString());
    }
}
