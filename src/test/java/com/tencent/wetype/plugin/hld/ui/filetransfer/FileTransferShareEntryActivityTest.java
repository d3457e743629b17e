/*
 * Tests sharing a file into the app. An ACTION_SEND intent holding a file URI resolves to the
 * share entry activity, which starts the transfer screen with the file waiting. Delivering a
 * scanned code's link to that screen sends the file to a peer that writes into a local folder. A
 * third test drives the keyboard so a PC invite fills the transfer view model's peer with the
 * invite's code. Results arrive asynchronously, so each test polls the main looper with short
 * sleeps.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        // A scheme link without a code opens the transfer screen, which is built here. A transfer
        // screen therefore already exists when the share arrives.
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://launchFileTransferDirect", null);
        Intent open = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ImeFileTransferUI.class, open).setup();

        File file = new File(app.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "made for the run".getBytes("UTF-8"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)).setPackage(app.getPackageName());
        // Checks the manifest: a text/plain ACTION_SEND limited to this package must resolve to
        // the share entry activity.
        String entry = app.getPackageManager().resolveActivity(send, 0).activityInfo.name;
        assertEquals(FileTransferShareEntryActivity.class.getName(), entry);
        // Only create runs; the entry activity's work starts from there.
        Robolectric.buildActivity(FileTransferShareEntryActivity.class, send).create();

        Intent transfer = null;
        // Polls up to 100 × 50 ms, about 5 s, idling each time, until the entry activity has
        // started the transfer screen.
        for (int i = 0; i < 100 && transfer == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            transfer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(transfer);
        assertEquals(ImeFileTransferUI.class.getName(), transfer.getComponent().getClassName());
        ImeFileTransferUI screen = Robolectric.buildActivity(ImeFileTransferUI.class, transfer).setup().get();
        // The share-files label must show this exact text for one selected file.
        assertEquals("已选择 1 个文件，连接后自动发送", ((TextView) screen.findViewById(R.id.ft_share_files)).getText().toString());
    }

    /** The waiting file goes to the PC of the scanned code (a peer on this machine) once paired: its receiving folder holds it. */
    @Test
    public void aSharedFileIsSentToThePcOfTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "for-the-pc.txt");
        // nanoTime makes the content unique, so a file left from an earlier run cannot match.
        byte[] bytes = ("sent at " + System.nanoTime()).getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)).setPackage(app.getPackageName());
        Robolectric.buildActivity(FileTransferShareEntryActivity.class, send).create();
        Intent transfer = null;
        for (int i = 0; i < 100 && transfer == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            transfer = shadowOf(app).getNextStartedActivity();
        }
        ImeFileTransferUI screen = Robolectric.buildActivity(ImeFileTransferUI.class, transfer).setup().get();

        // The scheme link carries the code. The intent it starts is handed to the screen that
        // already exists, as a new intent, and no second screen is built.
        SchemeHandler.INSTANCE.handleScheme(app, "wetype://launchFileTransferDirect?code=482913&platform=6", null);
        new android.app.Instrumentation().callActivityOnNewIntent(screen, shadowOf(app).getNextStartedActivity());
        // listFiles returns null while the folder does not exist yet, and that case is treated as
        // empty.
        File received = new File("/tmp/flurry-received");
        boolean held = false;
        // Waits up to 200 × 50 ms, about 10 s. Because of the |= below, held stays true once any
        // received file has the same bytes.
        for (int i = 0; i < 200 && !held; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (File f : received.listFiles() == null ? new File[0] : received.listFiles()) {
                held |= java.util.Arrays.equals(bytes, Files.readAllBytes(f.toPath()));
            }
        }
        assertTrue(held);
    }

    /** In plus mode, a PC's invite (push 11) opens the transfer screen, which joins the PC of its code. */
    @Test
    public void aPcsInviteJoinsTheTransferOfItsCode() {
        // Granted before the keyboard service starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        com.tencent.wetype.KeyboardDriver d = new com.tencent.wetype.KeyboardDriver().start();
        // KeyboardDriver.actions splits the bracketed script into steps, which act runs in order.
        for (String action : com.tencent.wetype.KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt][pc:invite,123456][intent:]")) {
            d.act(action);
        }
        // The peer must equal the invite's code, boxed as a Long.
        assertEquals(Long.valueOf(123456), ImeFileTransferViewModel.Companion.getGlobalUiState().getValue().getPeerUin());
        d.service.onDestroy();
    }
}
