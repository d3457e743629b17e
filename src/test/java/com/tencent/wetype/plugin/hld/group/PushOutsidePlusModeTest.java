package com.tencent.wetype.plugin.hld.group;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Outside plus mode the app's handler ignores the gateway's pushes: a PC's invite reaches it but is
 * not kept. (Its own class: the other push tests leave plus mode on in the app's stores.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class PushOutsidePlusModeTest {
    @Test
    public void aPushOutsidePlusModeIsIgnored() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        KeyboardDriver d = new KeyboardDriver().start();
        String out = d.act("[pc:invite,777777]");
        assertTrue(out, out.contains("event_type:11") && out.contains("isEnablePlusMode:false"));
        assertNull(FileTransferInviteManager.INSTANCE.getCurrentInvite());
        d.service.onDestroy();
    }
}
