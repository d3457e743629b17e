package com.tencent.wetype.plugin.inspiration;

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
        int rewrite = TextPolishTest.suggestion(d, "s10_plus_inspiration", 9);
        // Back from the inspiration page to the keys and the bar's row.
        d.act("[hwkey:back]");
        String tap = d.act("[cand:" + rewrite + "]");
        assertEquals(tap + "\n" + d.state(), "再见朋友", d.editText.getText().toString());
    }
}
