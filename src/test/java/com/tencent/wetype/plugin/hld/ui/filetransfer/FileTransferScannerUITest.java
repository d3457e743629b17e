/*
 * Tests the QR scanner activity in two cases. Without the camera permission, the scanner's first
 * launch is the permission tips page with the camera scene. With the permission granted, a
 * synthetic grey frame of a QR-encoded transfer link is pushed into the scanner's frame callback.
 * The decoded text must come back as the OK result, and QrCodeParser must extract its code.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import analyzer.FrameAnalyzer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The code scanner opens with its title and, with no camera permission yet, asks for it on the camera tips page. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferScannerUITest {
    @Test
    public void scannerOpensAndAsksForTheCamera() {
        // The title extra is set here, but only the launched activity is checked.
        FileTransferScannerUI scanner = Robolectric.buildActivity(FileTransferScannerUI.class,
                new Intent().putExtra("scanner_title", "Scan the PC")).setup().get();
        Intent tips = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScenePermissionTipsActivity.class.getName(), tips.getComponent().getClassName());
        // The scene extra tells the tips page which permission it is asking for.
        assertEquals("bundle_value_scene_camera", tips.getStringExtra("bundle_key_scene"));
    }

    /** With the camera allowed, a frame holding a transfer link's QR code is decoded and handed back; its code is read. */
    @Test
    public void aScannedTransferLinkIsReturned() throws Exception {
        // Granted before the activity is built, so the scanner does not start the tips page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FileTransferScannerUI scanner = Robolectric.buildActivity(FileTransferScannerUI.class).setup().get();
        String link = "wetype://launchFileTransferDirect?code=482913&platform=6";
        // ZXing encodes the link as a 300×300 module matrix, the same size as the frame below.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        // The frame is one luminance byte per pixel, in rows. Index i maps to x = i % 300 and y =
        // i / 300, so i = 301 is pixel (1, 1). Dark modules become 0 and light ones 255.
        byte[] frame = new byte[300 * 300];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (code.get(i % 300, i / 300) ? 0 : 255);
        }
        // The callback is a private field, so it is read by reflection. If the field is renamed,
        // this throws NoSuchFieldException.
        java.lang.reflect.Field callback = FileTransferScannerUI.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((FrameAnalyzer.Preprocessor) callback.get(scanner)).onFrame(new FrameAnalyzer.Frame(300, 300, frame));
        // The result may arrive asynchronously. The loop polls up to 100 × 20 ms, about 2 s,
        // idling the main looper each time so posted work runs, and stops once the activity
        // finishes.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The decoded text is returned under the "qr_result" extra.
        String text = shadowOf(scanner).getResultIntent().getStringExtra("qr_result");
        assertEquals(link, text);
        // The parser returns the value of the link's code parameter, and null for text that is not
        // such a link.
        assertEquals("482913", QrCodeParser.parseCodeFromUrl(text));
        assertNull(QrCodeParser.parseCodeFromUrl("hello"));
    }
}
