package app.launch;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import app.log.AppBuildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first boot after an upgrade from an old version migrates its settings by the version rules
 * (voice punctuation modes 1 and 2 became 4) and then records the running version.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTaskTest {
    @Test
    public void aBootAfterAnUpgradeMigratesOldSettings() {
        ImeSettingUtil settings = ImeSettingUtil.INSTANCE;
        settings.setIntSetting("ime_last_version_code", 24000, -1);
        settings.setVoiceInputPunctuation(2);

        LaunchTask.INSTANCE.setup(System.currentTimeMillis());

        assertEquals(4, settings.getVoiceInputPunctuation());
        assertEquals(AppBuildInfo.INSTANCE.getVERSION_CODE(), settings.getIntSetting("ime_last_version_code", -1, false));
    }
}
