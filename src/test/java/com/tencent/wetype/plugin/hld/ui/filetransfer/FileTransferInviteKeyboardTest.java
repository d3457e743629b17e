package com.tencent.wetype.plugin.hld.ui.filetransfer;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * In the keyboard, a PC's invite (push 11) shows on the bar; a tap opens the transfer screen, which
 * joins the PC of its code. (Its own class: the keyboard process, and the transfer screen's state
 * is kept for the process.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class FileTransferInviteKeyboardTest {
    @Test
    public void aPcsInviteShowsInTheKeyboardAndATapJoinsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        KeyboardDriver d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt][pc:invite,654321][text:vm][intent:]")) {
            d.act(action);
        }
        assertEquals(Long.valueOf(654321), ImeFileTransferViewModel.Companion.getGlobalUiState().getValue().getPeerUin());
        d.service.onDestroy();
    }
}
