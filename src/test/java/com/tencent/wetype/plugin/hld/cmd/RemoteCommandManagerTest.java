/*
 * Tests the basic fetch-and-run path. An OpenDebug command with enableDebug "1" is served and the
 * last-fetch time is cleared. checkCmdUpdate(false) then fetches, parses and runs it, and the test
 * polls the ime_debug_enter_show setting until the command's effect makes it true.
 */
package com.tencent.wetype.plugin.hld.cmd;

import static org.junit.Assert.assertTrue;

import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.pb.WtRemoteCommend;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.google.protobuf.ByteString;

import ime.storage.ImeKvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A command the server holds is fetched, parsed and run: "open debug" shows the debug entry. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCommandManagerTest {
    @Test
    public void fetchedCommandIsRun() throws Exception {
        WtRemoteCommend.Command open = WtRemoteCommend.Command.newBuilder()
                .setType(WtRemoteCommend.CommandType.OpenDebug)
                .setArgs(ByteString.copyFromUtf8("{\"enableDebug\":\"1\"}")).build();
        WetapBusinessApi.serve(4814, 15, WtRemoteCommend.GetKBCommandsRsp.newBuilder().addCommands(open).build().toByteArray());
        ImeKvStore.INSTANCE.getWxkbStore().putLong("ime_remote_command_last_get_time", 0L);
        RemoteCommandManager.INSTANCE.checkCmdUpdate(false);
        boolean shown = false;
        // Up to 100 rounds of 20 ms, about 2 s; the default of false means an unset value counts
        // as not shown.
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = ImeSettingUtil.INSTANCE.getBooleanSetting("ime_debug_enter_show", false);
        }
        assertTrue(shown);
    }
}
