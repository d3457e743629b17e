/*
 * Boots the manifest's Application under Robolectric twice, with a shadow for each test choosing
 * the process role, and checks what each role sets up. Both tests check the log name, and the
 * keyboard role also checks the service's editor listeners.
 */
package com.tencent.wetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.log.AppContext2;
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr;
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr;
import com.tencent.wetype.plugin.hld.memory.MemoryMgr;
import com.tencent.wetype.plugin.resources.WxHldService;
import xlog.XlogSetup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Application from the manifest boots in the main and in the keyboard process role. */
@RunWith(RobolectricTestRunner.class)
public class HldBootTest {
    @Test
    @Config(shadows = ProcessRoleShadow.class)
    public void bootsMainProcess() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HldApplication);
        assertTrue(AppContext2.isMainProcess());
        assertEquals("MM", XlogSetup.logName);
    }

    /** In the keyboard process the boot's managers take the keyboard service's editor events. */
    @Test
    @Config(shadows = ProcessRoleShadow.Hld.class)
    public void bootsKeyboardProcess() {
        assertTrue(AppContext2.isHldProcess());
        assertEquals("HLD", XlogSetup.logName);
        // The listener list is printed in the failure message; all three managers must be
        // registered, in any order.
        List<?> listeners = WxHldService.Companion.getEditorListeners();
        assertTrue(listeners.toString(), listeners.contains(MemoryMgr.INSTANCE)
                && listeners.contains(ImeFeatureMgr.INSTANCE) && listeners.contains(ImeGroupMgr.INSTANCE));
    }
}
