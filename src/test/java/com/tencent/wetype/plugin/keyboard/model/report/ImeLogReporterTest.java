/*
 * Checks that ImeLogReporter's records go out. reports() collects the messages captured by
 * Robolectric's ShadowLog under the WetapBusinessApi tag that start with report_, and the tests
 * count or search them. The click-stat test searches the app log instead. VoiceSendReportTest
 * reuses reports().
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import app.beltalio.AiAction;
import app.beltalio.AiQuestionSource;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A typing session that ends (the keyboard hides) hands its reports to the gateway's reporter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ImeLogReporterTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    static List<String> reports() {
        // Each call returns every matching message logged so far, in log order, so the sizes from
        // two calls can be compared.
        return ShadowLog.getLogsForTag("WetapBusinessApi").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("report_")).collect(Collectors.toList());
    }

    @Test
    public void endedSessionIsReported() {
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("nihao[cand:0]")) d.act(action);
        // The count after typing and picking is the baseline. Hiding the keyboard ends the session
        // and must add at least one more report.
        int typed = reports().size();
        d.act("[hide:keyboard]");
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        List<String> all = reports();
        assertTrue(all.toString(), all.size() > typed);
    }

    /** A candidate pick goes out as the first commit's click record (CandidateClickStat). */
    @Test
    public void candidatePickIsReportedAsClickStat() {
        d = new KeyboardDriver().start();
        app.log.Logger2.INSTANCE.setDebugLogEnabled(true); // as a debug build logs each record sent
        for (String action : KeyboardDriver.actions("nihao[cand:0]")) d.act(action);
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        app.log.Logger2.INSTANCE.setDebugLogEnabled(false);
        // The app log is searched for the click report's realReport line. That line carries the
        // record's class name as logContent, which debug logging wrote during the pick.
        String log = KeyboardDriver.appLog("realReport logId:wt_stat_candidate_user_click_report");
        assertTrue(log, log.contains("logContent:# app.beltalio.CandidateClickStat@"));
    }

    /** An AI question action goes out as its own record (AiChatRecord) under its report id. */
    @Test
    public void aiQuestionActionIsReported() {
        d = new KeyboardDriver().start();
        // The nulls leave the optional fields unset. After the settles, one report_single line
        // with the AI question content id must be among the captured messages.
        ImeLogReporter.INSTANCE.reportAiQuestionAction(AiAction.wt_ai_question_action_click_cite_source, "cite", 1,
                "req-1", "send-1", 0L, "what is this", null, 12L, null, null, null, null, null, null, null, null,
                "an answer", "session-1", null, "template-1", true, AiQuestionSource.wt_ai_question_source_auto_exit, 9L);
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        List<String> all = reports();
        assertTrue(all.toString(), all.stream().anyMatch(m -> m.startsWith("report_single wt_stat_ai_question_content_report")));
    }
}
