/*
 * Writes a migration_config.json into a cache folder, imports it with MigrationSettingHelper and
 * applies it against the current settings. It then checks that the double-tap-space setting now
 * holds the imported value. That value is the opposite of the current one, so the assert fails if
 * nothing is applied.
 */
package com.tencent.wetype.plugin.hld.model.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings exported on another device are imported and applied here by the field rules. */
@RunWith(RobolectricTestRunner.class)
public class MigrationSettingHelperTest {
    @Test
    public void anImportedConfigIsAppliedByTheRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean before = ImeSettingUtil.INSTANCE.isEnableDoubleTapSpaceMode();
        File dir = new File(app.getCacheDir(), "from_setting");
        dir.mkdirs();
        // The JSON names iOS as its platform and carries only one main setting, the inverse of the
        // value read before.
        Files.write(new File(dir, "migration_config.json").toPath(), ("{\"platform\":\"iOS\",\"mainSettingInfo\":"
                + "{\"isEnableDoubleTapSpaceMode\":" + !before + "}}").getBytes(StandardCharsets.UTF_8));

        MigrationSettingHelper helper = new MigrationSettingHelper();
        MigrationConfig imported = helper.importConfigFile(app, dir);
        assertNotNull(imported);
        // startMigration takes both the imported config and the current one returned by
        // loadCurrentConfig before the setting is read back.
        helper.startMigration(app, imported, helper.loadCurrentConfig());

        assertEquals(!before, ImeSettingUtil.INSTANCE.isEnableDoubleTapSpaceMode());
    }
}
