package com.tencent.wetype.plugin.hld.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import app.beltalio.SceneType2;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Voice input: a recognition starts and shows the listening state; with nothing said the gateway's
 * server hears nothing, so it ends; what was said is committed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class VoiceInputTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void recognitionThatHearsNothingEnds() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        ImeVoiceInputMgr.INSTANCE.startVoiceInput(d.service, SceneType2.voice_input_scene_other, null);
        boolean listening = false;
        for (int i = 0; i < 100 && !listening; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            listening = ImeVoiceInputMgr.INSTANCE.isInput();
        }
        assertTrue(listening);

        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        assertEquals("NORMAL", ImeVoiceInputMgr.INSTANCE.getVoiceKeyboardStatusFlow().getValue().toString());
        assertEquals("", d.editText.getText().toString());
    }
    /** What was said reaches the gateway's server with the audio; the stop sends the end packet and the text is committed. */
    @Test
    public void spokenTextIsCommittedWhenTheRecognitionStops() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        d.act("[say:今天天气很好]");
        ImeVoiceInputMgr.INSTANCE.startVoiceInput(d.service, SceneType2.voice_input_scene_other, null);
        for (int i = 0; i < 3; i++) KeyboardDriver.settle();
        assertTrue(ImeVoiceInputMgr.INSTANCE.isInput());
        ImeVoiceInputMgr.INSTANCE.endVoiceInput(false, SceneType2.voice_input_scene_other, true);
        for (int i = 0; i < 2; i++) KeyboardDriver.settle();
        assertEquals("今天天气很好", d.editText.getText().toString());
        assertEquals("NORMAL", ImeVoiceInputMgr.INSTANCE.getVoiceKeyboardStatusFlow().getValue().toString());
    }

    /** Without the microphone permission the app's own check refuses to start. */
    @Test
    public void withoutTheMicrophonePermissionNothingStarts() {
        d = new KeyboardDriver().start();
        boolean[] started = {true};
        ImeVoiceInputMgr.INSTANCE.startVoiceInput(d.service, SceneType2.voice_input_scene_other, ok -> {
            started[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        KeyboardDriver.settle();
        assertFalse(started[0]);
    }

    /** The offline libraries are taken only when signed with the app's own key; then they load. */
    @Test
    public void offlineLibrariesSignedByAnotherKeyAreRefused() {
        d = new KeyboardDriver().start();
        d.librarySigner = "other";
        assertTrue(d.act("[res:README.md]").contains("(libimeasrdecoder.so,1) success:false"));
        d.librarySigner = "app";
        assertTrue(d.act("[res:README.md]").contains("(libimeasrdecoder.so,1) success:true"));
        assertTrue(com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager.INSTANCE.canApplyOfflineVoice());
    }

    /** A short sentence's result is its recognised text with the "|" marks removed, formatted as voice text is. */
    @Test
    public void shortSentenceResultIsTheRecognisedText() {
        d = new KeyboardDriver().start();
        ShortSentenceContainer2 container = new ShortSentenceContainer2();
        container.onVoiceRecognizeResponse(com.tencent.wetype.pb.WtVoiceRecognize.ImeVoiceRecognizeResponse.newBuilder()
                .setResultText("今天|天气很好").build());
        assertEquals(VoicePunctuationFormatter.INSTANCE.formatPunctuation("今天天气很好", true, false), container.getResult());
    }
}
