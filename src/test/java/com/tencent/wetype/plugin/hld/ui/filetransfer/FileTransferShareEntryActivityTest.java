package com.tencent.wetype.plugin.hld.ui.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.resources.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A file shared into the app opens the transfer screen with it, waiting to be sent. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferShareEntryActivityTest {
    @Test
    public void sharedFileOpensTheTransferScreenWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://launchFileTransferDirect", null);
        Intent open = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ImeFileTransferUI.class, open).setup();

        File file = new File(app.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "made for the run".getBytes("UTF-8"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)).setPackage(app.getPackageName());
        String entry = app.getPackageManager().resolveActivity(send, 0).activityInfo.name;
        assertEquals(FileTransferShareEntryActivity.class.getName(), entry);
        Robolectric.buildActivity(FileTransferShareEntryActivity.class, send).create();

        Intent transfer = null;
        for (int i = 0; i < 100 && transfer == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            transfer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(transfer);
        assertEquals(ImeFileTransferUI.class.getName(), transfer.getComponent().getClassName());
        ImeFileTransferUI screen = Robolectric.buildActivity(ImeFileTransferUI.class, transfer).setup().get();
        assertEquals("已选择 1 个文件，连接后自动发送", ((TextView) screen.findViewById(R.id.ft_share_files)).getText().toString());
    }
}
