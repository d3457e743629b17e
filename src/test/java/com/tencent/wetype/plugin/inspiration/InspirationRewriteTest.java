package com.tencent.wetype.plugin.inspiration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Inspiration's rewrite in a chat (its own class: plus mode stays on in a process). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class InspirationRewriteTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void theRowsRewriteSuggestionCommitsTheRewrite() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // Plus mode turned on from the panel (its polish item: the inspiration item's page would cover the row)
        // asks for the rewrite of the text around the cursor.
        int rewrite = TextPolishTest.suggestion(d, "s10_plus_text_polish", 9);
        String tap = d.act("[cand:" + rewrite + "]");
        assertEquals(tap + "\n" + d.state(), "再见朋友", d.editText.getText().toString());
    }

    /** Clearing the rewrite suggestions leaves a text expansion in the row. */
    @Test
    public void clearingTheRewritesKeepsATextExpansion() {
        d = new KeyboardDriver().start();
        CandidateWithExtra expansion = CandidateWithExtra.newSceneCandidate("zaijian", "zaijian pengyou", new Pair<>(null, null), ExpansionType.TextExpansion, 0);
        WxEngineMgr.INSTANCE.getCloudRecommendCandidateList().add(expansion);
        WxEngineMgr.INSTANCE.clearRewriteCloudCandidates();
        KeyboardDriver.settle();
        assertTrue(WxEngineMgr.INSTANCE.getCloudRecommendCandidateList().contains(expansion));
    }
}
