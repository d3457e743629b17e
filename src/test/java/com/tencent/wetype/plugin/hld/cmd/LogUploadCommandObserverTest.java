/*
 * Tests the LogUpload remote command end to end. A GetKBCommandsRsp holding that one command is
 * queued through WetapBusinessApi.serve, and the last-fetch time is cleared before
 * checkCmdUpdate(false) runs. The test then polls a temp directory for a fresh, non-empty file
 * whose name contains log_key and counts the zip entries in it.
 */
package com.tencent.wetype.plugin.hld.cmd;

import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.pb.WtRemoteCommend;

import java.io.File;
import java.util.zip.ZipFile;

import ime.storage.ImeKvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The server's log upload command: the process's log files are zipped and reach the object store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class)
public class LogUploadCommandObserverTest {
    @Test
    public void logUploadStoresTheZippedLogs() throws Exception {
        long start = System.currentTimeMillis();
        WtRemoteCommend.Command upload = WtRemoteCommend.Command.newBuilder()
                .setType(WtRemoteCommend.CommandType.LogUpload)
                .setArgs(ByteString.copyFromUtf8("{\"uploadLog\":\"1\"}")).build();
        WetapBusinessApi.serve(4814, 15, WtRemoteCommend.GetKBCommandsRsp.newBuilder().addCommands(upload).build().toByteArray());
        // Cleared so that checkCmdUpdate(false) starts from a stored fetch time of 0 rather than
        // from an earlier fetch's time.
        ImeKvStore.INSTANCE.getWxkbStore().putLong("ime_remote_command_last_get_time", 0L);
        RemoteCommandManager.INSTANCE.checkCmdUpdate(false);
        int entries = 0;
        // Up to 400 rounds of 50 ms, about 20 s, stopping once a zip with at least one entry is
        // found.
        for (int i = 0; i < 400 && entries == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            File[] stored = new File(System.getProperty("java.io.tmpdir"), "cos-stand-in").listFiles();
            for (File f : stored == null ? new File[0] : stored) {
                // The 1000 ms slack allows for coarse file timestamps while still skipping files
                // older than this run; a zero length skips a file that has not been written yet.
                if (f.lastModified() >= start - 1000 && f.getName().contains("log_key") && f.length() > 0) {
                    // ZipFile.size() counts entries; a file that is not a complete zip throws here
                    // and fails the test.
                    try (ZipFile zip = new ZipFile(f)) { entries = zip.size(); }
                }
            }
        }
        assertTrue(entries > 0);
    }
}
