package com.tencent.wetype.plugin.keyboard.model.report;

import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import app.beltalio.SceneType2;
import app.beltalio.VoiceInputAction;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A voice send's content report. Its own class, so its own JVM: run before ImeLogReporterTest's candidate pick in one JVM, the pick's click record was not logged. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class VoiceSendReportTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    /** A voice send goes out as its content record (VoiceRequest), which carries fields past 40. */
    @Test
    public void voiceSendIsReported() {
        d = new KeyboardDriver().start();
        ImeLogReporter.INSTANCE.reportVoiceSend(VoiceInputAction.voice_input_action_send, "今天天气很好", "ctx",
                "send-1", "req-1", "chat-1", 0, "今天天气很好", "今天天气很好", 6, "今天天气很好", 0,
                ApplyStatus.NotApplied, "", 1L, false, 6, "", 0L, 1L, "", "");
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        List<String> all = ImeLogReporterTest.reports();
        assertTrue(all.toString(), all.stream().anyMatch(m -> m.startsWith("report_single wt_stat_voice_input_content_report")));
    }

    /** A voice input action's continuation sends its record (VoiceInputStat) when it runs. */
    @Test
    public void voiceInputActionContinuationIsReported() throws InterruptedException {
        d = new KeyboardDriver().start();
        VoiceInputActionContinuation action = new VoiceInputActionContinuation(VoiceInputAction.voice_input_action_close,
                SceneType2.voice_input_scene_other, 1200L, 6, "send-1", "ctx", "req-1", false, "chat-1", true, 0L, false, 0,
                0L, 0L, "", 0, 0, ApplyStatus.NotApplied, 1L, 0L, 1L);
        kotlinx.coroutines.BuildersKt.<Object>runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> action.reportVoiceInputAction(System.currentTimeMillis(), continuation));
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        List<String> all = ImeLogReporterTest.reports();
        assertTrue(all.toString(), all.stream().anyMatch(m -> m.startsWith("report_single wt_stat_voice_input_action_report")));
    }
}
