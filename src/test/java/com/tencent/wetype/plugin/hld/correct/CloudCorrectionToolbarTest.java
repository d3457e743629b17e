package com.tencent.wetype.plugin.hld.correct;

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

/**
 * Cloud correction from the start: Correction put on the toolbar from its page's third screen; after
 * the translation field is closed in a chat, the bar's button opens the correction and a tap applies
 * it. A class of its own (a JVM of its own): plus mode kept in memory would outlast other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class CloudCorrectionToolbarTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void theToolbarsCorrectionButtonOpensTheCorrectionAfterTheTranslationFieldIsClosed() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        String swipe = "[drag:custom_tool_setting_base_grid_view_container,-900,0]";
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_item_custom_toolbar]" + swipe + swipe + "[text:Correction][setting_back_iv]"
                + "[host:1][setting_back_iv][s10_plus_translating_while_writing][finish_bt][text:收起][wait:1]teh[key:space][item:candidate_top_view,0][link:correction_detail_tv]")) {
            d.act(action);
        }
        assertEquals("the", d.editText.getText().toString());
    }
}
