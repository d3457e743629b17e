/*
 * Tests the MemoryCheck remote command in the keyboard process, with the same serve, clear and
 * check steps as the log upload test, using args {"java":"1"}. Success is read from the app's own
 * log rather than from a stored file. Each round flushes Logger2, then scans every file in the
 * xlog directory for the finished-upload message to the local address.
 */
package com.tencent.wetype.plugin.hld.cmd;

import static org.junit.Assert.assertTrue;

import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.pb.WtRemoteCommend;
import com.google.protobuf.ByteString;

import ime.storage.ImeKvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The server's memory check, in the keyboard process: the Java heap is dumped, zipped and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class)
public class MemoryCheckCmdObserverTest {
    @Test
    public void memoryCheckUploadsTheZippedHeap() throws Exception {
        WtRemoteCommend.Command check = WtRemoteCommend.Command.newBuilder()
                .setType(WtRemoteCommend.CommandType.MemoryCheck)
                .setArgs(ByteString.copyFromUtf8("{\"java\":\"1\"}")).build();
        WetapBusinessApi.serve(4814, 15, WtRemoteCommend.GetKBCommandsRsp.newBuilder().addCommands(check).build().toByteArray());
        ImeKvStore.INSTANCE.getWxkbStore().putLong("ime_remote_command_last_get_time", 0L);
        RemoteCommandManager.INSTANCE.checkCmdUpdate(false);
        boolean uploaded = false;
        // Up to 1200 rounds of 50 ms, about 60 s, stopping once the message is seen.
        for (int i = 0; i < 1200 && !uploaded; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // The observer's own log tells of the finished upload.
            app.log.Logger2.flush();
            for (java.io.File f : new java.io.File(xlog.XlogSetup.logDir).listFiles()) {
                // Uses |= so that once any file has matched, later files cannot reset the flag.
                uploaded |= new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8").contains("cos upload http://127.0.0.1");
            }
        }
        assertTrue(uploaded);
    }
}
