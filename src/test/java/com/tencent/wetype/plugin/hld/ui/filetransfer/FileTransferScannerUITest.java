package com.tencent.wetype.plugin.hld.ui.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The code scanner opens with its title and, with no camera permission yet, asks for it on the camera tips page. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferScannerUITest {
    @Test
    public void scannerOpensAndAsksForTheCamera() {
        FileTransferScannerUI scanner = Robolectric.buildActivity(FileTransferScannerUI.class,
                new Intent().putExtra("scanner_title", "Scan the PC")).setup().get();
        Intent tips = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScenePermissionTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("bundle_value_scene_camera", tips.getStringExtra("bundle_key_scene"));
    }
}
