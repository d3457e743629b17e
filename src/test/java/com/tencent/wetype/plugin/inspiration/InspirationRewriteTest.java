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
        // Plus mode turned on from the panel (its polish item: the inspiration item's page would cover the row)
        // asks for the rewrite of the text around the cursor.
        int rewrite = TextPolishTest.suggestion(d, "s10_plus_text_polish", 9);
        String tap = d.act("[cand:" + rewrite + "]");
        assertEquals(tap + "\n" + d.state(), "再见朋友", d.editText.getText().toString());
    }
}
