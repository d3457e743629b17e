package com.tencent.wetype.plugin.hld.translatingwhilewriting;

import static org.junit.Assert.assertEquals;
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

/**
 * Translate while writing, turned on from the settings keyboard's plus-mode card: what is typed
 * and picked goes into the translation field, and its translation (the engine's cloud stand-in's)
 * into the screen's editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class TranslatingWhileWritingTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void pickedTextGoesToTheTranslationFieldAndItsTranslationToTheEditor() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt]")) {
            d.act(action);
        }
        assertTrue(TranslatingWhileWritingManager.INSTANCE.isCandidateViewShowing());

        for (String action : KeyboardDriver.actions("nihao[key:space]")) {
            d.act(action);
        }
        assertEquals("nihao", TranslatingWhileWritingManager.INSTANCE.getSourceText().toString());
        KeyboardDriver.settle();
        // Chinese-English, the default: the pinyin's word in English.
        assertEquals("hello", d.editText.getText().toString());

        // Pinyin the table lacks stays as typed; its words still translate.
        for (String action : KeyboardDriver.actions("woaini[key:space]shijie[key:space]")) {
            d.act(action);
        }
        KeyboardDriver.settle();
        assertEquals("hello I love you shijie", d.editText.getText().toString());
    }
}
