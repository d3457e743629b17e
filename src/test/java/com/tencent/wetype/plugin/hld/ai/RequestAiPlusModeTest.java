package com.tencent.wetype.plugin.hld.ai;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** AI writing with plus mode already on (its own class: plus mode stays on in a process). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class RequestAiPlusModeTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    /** A touch on the AI item hands the editor's text to the engine's AI search. */
    @Test
    public void aiItemSearchesTheEditorsText() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        ImeSettingUtil.INSTANCE.setPlusMode(true);
        for (String action : KeyboardDriver.actions("nihao[cand:0][setting_back_iv][s10_plus_request_ai]")) d.act(action);
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        String searched = KeyboardDriver.appLog("postCloudLlmSearch text:");
        assertTrue(searched + "\n" + d.state(), searched.contains("postCloudLlmSearch text:5 "));
    }
}
