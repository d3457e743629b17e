/*
 * Queues a PerformanceCheck command with args type "main" and num "1", then checks that the client
 * reports it cleared. KeyboardDriver.appLog is polled for the log line that begins with the given
 * clear prefix. Unlike the log and memory tests, no ProcessRoleShadow config is set here.
 */
package com.tencent.wetype.plugin.hld.cmd;

import static org.junit.Assert.assertTrue;

import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.pb.WtRemoteCommend;
import com.google.protobuf.ByteString;

import ime.storage.ImeKvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The server's performance check is cleared on the server as itself, so it is not sent again. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceCheckCmdObserverTest {
    @Test
    public void performanceCheckIsClearedAsItself() throws Exception {
        WtRemoteCommend.Command check = WtRemoteCommend.Command.newBuilder()
                .setType(WtRemoteCommend.CommandType.PerformanceCheck)
                .setArgs(ByteString.copyFromUtf8("{\"type\":\"main\",\"num\":\"1\"}")).build();
        WetapBusinessApi.serve(4814, 15, WtRemoteCommend.GetKBCommandsRsp.newBuilder().addCommands(check).build().toByteArray());
        ImeKvStore.INSTANCE.getWxkbStore().putLong("ime_remote_command_last_get_time", 0L);
        RemoteCommandManager.INSTANCE.checkCmdUpdate(false);
        boolean cleared = false;
        // Up to 100 rounds of 20 ms, about 2 s.
        for (int i = 0; i < 100 && !cleared; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // A result ending in ": none" is taken to mean no matching log line yet; any other
            // result counts as cleared.
            cleared = !KeyboardDriver.appLog("clearCmd cmd:13,").endsWith(": none");
        }
        assertTrue(cleared);
    }
}
