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
 * Translate while writing into a picked language: a tap on the field's language (中英互译) shows
 * the list, and the picked one is the language the text is translated into. (A class of its own:
 * the app's objects keep the first start's state for the life of a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class TranslatingWhileWritingLanguageTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void pickedLanguageIsTheOneTranslatedInto() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt][text:中英互译][text:日语]nihao[key:space]")) {
            d.act(action);
        }
        KeyboardDriver.settle();
        assertEquals("こんにちは", d.editText.getText().toString());
    }
}
