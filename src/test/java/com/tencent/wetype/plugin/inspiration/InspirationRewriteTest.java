package com.tencent.wetype.plugin.inspiration;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler;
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
        CandidateClickHandler.INSTANCE.handleClick(TextPolishTest.suggestion(d, "s10_plus_inspiration", 9), 0, 0, 0, 1);
        KeyboardDriver.settle();
        assertEquals("再见朋友", d.editText.getText().toString());
    }
}
