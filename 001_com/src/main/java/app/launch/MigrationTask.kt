/*
 * Performs the one-off data clean-up that setup hands to a background executor. run deletes the
 * old log directory, applies the padding, slide-input and vibration migrations, then syncs
 * dictionary state. Most steps are guarded by a boolean flag in ImeKvStore that is set once the
 * step finishes, so each runs once; the slide-input step instead stops once its new key exists.
 * Migrations are skipped in sub-processes and while the app is not in the foreground, and are
 * attempted again on a later launch.
 */
package app.launch

import app.cache.StoragePaths
import app.io.FileUtils
import app.log.AppContext2
import app.log.Logger2
import ime.storage.ImeKvStore
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.vibrate.HuaweiVibrator
import com.tencent.wetype.plugin.hld.vibrate.VibrateLevel
import vendor.BrandUtil

class MigrationTask : Runnable {
    companion object {
        private const val TAG = "WxIme.LaunchTask"
    }

    /**
     * The log clean-up and the dictionary sync run regardless of process or foreground state.
     */
    override fun run() {
        Logger2.info(TAG, "run: start")
        clearOldXlog()
        runMigrations()
        DictStore.syncDictState()
        Logger2.info(TAG, "run: end")
    }

    private fun runMigrations() {
        if (AppContext2.isSubProcess() || !AppContext2.isAppInForeground()) return
        migrateFoldDeviceKv()
        // The fold step runs on every device first; tablet layouts also clear the plain padding
        // keys.
        if (KeyboardLayoutHelper.isTabletLayout()) {
            migratePadDeviceKv()
        }
        migrateUpperSlideInput()
        migrateVibrateLevel()
    }

    /**
     * A stored vibration level of 1 is changed to WEAKEST. Where the BrandUtil brand check passes,
     * this happens only when the brand vibrator reports no support; elsewhere it always happens.
     * The flag is set even when nothing changed, so the step never repeats.
     */
    private fun migrateVibrateLevel() {
        if (ImeKvStore.getBoolean("ime_vibrate_migration_key", false)) {
            return
        }
        if (BrandUtil.isHuawei()) {
            val huaweiVibrator = HuaweiVibrator()
            huaweiVibrator.init()
            if (!huaweiVibrator.isSupported() && ImeKvStore.containsKey("ime_vibrate_level_setting") &&
                ImeSettingUtil.getIntSetting("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value) == 1
            ) {
                ImeSettingUtil.setIntSetting("ime_vibrate_level_setting", VibrateLevel.WEAKEST.value)
            }
        } else if (ImeKvStore.containsKey("ime_vibrate_level_setting") &&
            ImeSettingUtil.getIntSetting("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value) == 1
        ) {
            ImeSettingUtil.setIntSetting("ime_vibrate_level_setting", VibrateLevel.WEAKEST.value)
        }
        ImeKvStore.putBoolean("ime_vibrate_migration_key", true)
    }

    private fun migrateUpperSlideInput() {
        if (ImeKvStore.containsKey("ime_enable_upper_slide_input_mode")) {
            return
        }
        val containsNum = ImeKvStore.containsKey("ime_enable_upper_slide_input_num")
        val containsSymbol = ImeKvStore.containsKey("ime_enable_upper_slide_input_symbol")
        val containsOld = ImeKvStore.containsKey("ime_enable_upper_slide_input")

        // With neither split key stored, the old single switch decides; with no old key either,
        // nothing is written.
        if (!containsNum && !containsSymbol) {
            if (containsOld) {
                if (ImeKvStore.getBoolean("ime_enable_upper_slide_input", false)) {
                    ImeSettingUtil.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL)
                } else {
                    ImeSettingUtil.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_NONE)
                }
            }
        } else {
            // A missing split key falls back to the old switch. Example: num stored true, symbol
            // missing and old false gives SLIDE_ONLY_NUM; symbol true alone gives SLIDE_NONE, as
            // there is no symbol-only branch.
            val oldDefault = ImeKvStore.getBoolean("ime_enable_upper_slide_input", false)
            val num = ImeKvStore.getBoolean("ime_enable_upper_slide_input_num", oldDefault)
            val symbol = ImeKvStore.getBoolean("ime_enable_upper_slide_input_symbol", oldDefault)
            if (num && symbol) {
                ImeSettingUtil.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL)
            } else if (num) {
                ImeSettingUtil.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_ONLY_NUM)
            } else {
                ImeSettingUtil.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_NONE)
            }
        }
    }

    /**
     * Removes the seven plain padding keys and the stored floating specs, once.
     */
    private fun migratePadDeviceKv() {
        if (ImeKvStore.getBoolean("ime_keyboard_padding_pad_migration_key", false)) {
            return
        }
        for (key in listOf(
            "ime_keyboard_padding_land_handwrite",
            "ime_keyboard_padding_handwrite",
            "ime_keyboard_padding_land_handwrite_fullscreen",
            "ime_keyboard_padding_handwrite_fullscreen",
            "ime_keyboard_padding_t9_landscape",
            "ime_keyboard_padding_land",
            "ime_keyboard_padding"
        )) {
            if (ImeKvStore.containsKey(key)) {
                ImeKvStore.remove(key)
            }
        }
        FloatingKeyboardStore.removeStoredSpecs()
        ImeKvStore.putBoolean("ime_keyboard_padding_pad_migration_key", true)
        Logger2.info(TAG, "migratePadDeviceKv")
    }

    private fun migrateFoldDeviceKv() {
        if (ImeKvStore.getBoolean("ime_keyboard_padding_fold_migration_key_v1", false)) {
            return
        }
        for (key in listOf(
            "ime_keyboard_padding_land_handwrite",
            "ime_keyboard_padding_handwrite",
            "ime_keyboard_padding_land_handwrite_fullscreen",
            "ime_keyboard_padding_handwrite_fullscreen",
            "ime_keyboard_padding_t9_landscape",
            "ime_keyboard_padding_land",
            "ime_keyboard_padding"
        )) {
            // Targets the fold variants, e.g. ime_keyboard_padding becomes
            // ime_keyboard_padding_fold.
            val foldKey = "${key}_fold"
            if (ImeKvStore.containsKey(foldKey)) {
                ImeKvStore.remove(foldKey)
            }
        }
        FloatingKeyboardStore.removeStoredSpecs()
        ImeKvStore.putBoolean("ime_keyboard_padding_fold_migration_key_v1", true)
        Logger2.info(TAG, "migrateFoldDeviceKv")
    }

    /**
     * The done flag is set only when deletion does not throw, so a failed deletion is retried on
     * the next run.
     */
    private fun clearOldXlog() {
        if (ImeSettingUtil.getBooleanSetting("ime_has_clear_old_xlog")) {
            return
        }
        try {
            FileUtils.deleteDirectory(StoragePaths.getWetapMicroMsgDir())
            ImeSettingUtil.setBooleanSetting("ime_has_clear_old_xlog", true)
        } catch (e: Exception) {
            Logger2.errorWithDetail(TAG, "tryClearXLog", e.message.toString())
        }
        Logger2.info(TAG, "tryClearXLog: clear successfully")
    }
}
