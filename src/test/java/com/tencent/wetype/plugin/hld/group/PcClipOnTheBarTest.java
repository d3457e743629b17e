package com.tencent.wetype.plugin.hld.group;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A text the PC copies (push 4) shows on the candidate bar, and a tap on it commits it. (Its own
 * class: the clips of other tests stay in the app's clipboard store for the rest of a test class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class PcClipOnTheBarTest {
    @Test
    public void aTextCopiedOnThePcShowsOnTheBarAndATapCommitsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        KeyboardDriver d = new KeyboardDriver().start();
        // clips on the bar: a setting no screen of this build shows (on by default in test builds)
        ImeSettingUtil.INSTANCE.setClipboardIfShowInCandidate(true);
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_clip_board][text:开启剪贴板][setting_back_iv][s10_plus_translating_while_writing][finish_bt][pc:copy,from the pc][text:from the pc]")) {
            d.act(action);
        }
        assertEquals("from the pc", d.editText.getText().toString());
        d.service.onDestroy();
    }
}
