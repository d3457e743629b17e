package com.tencent.wetype.plugin.hld.voice;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Offline voice from the start, in a class (JVM) of its own: the offline libraries, once loaded,
 * stay loaded for VoiceInputTest's signature test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class OfflineVoiceInputTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    /** Without network the offline session takes the audio into its first sentence, and the offline recogniser's text is committed. */
    @Test
    public void offlineSpokenTextIsCommitted() {
        d = new KeyboardDriver().start();
        for (String a : KeyboardDriver.actions("[res:README.md][grant:RECORD_AUDIO][network:off][setting_back_iv][s10_plus_voice_input][say:今天天气很好][iv_voice_status][wait:1][iv_voice_status]")) d.act(a);
        assertEquals("今天天气很好", d.editText.getText().toString());
    }
}
