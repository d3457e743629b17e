/*
 * Routes each upgrade query and action to one of two back ends, ShiplyAppUpgradeManager in New
 * mode and UpgradeUtil in Old mode. All public methods except isUpdateAvailable go through
 * selectByMode, which rereads the mode on every call, so a mode switch takes effect on the next
 * call without any reset. In Old mode, upgradeWithTip and launchUpgradePage do nothing and
 * isUpgradeEnabled reports false. Old-mode checks and dismissals must use the same UpgradeUtil
 * string key for one tip.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply

import android.content.Context
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.ui.HldSettingsAboutUI
import com.tencent.wetype.plugin.hld.ui.ImeAboutActivity
import com.tencent.wetype.plugin.hld.upgrade.UpgradeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider

/**
 * 根据当前升级模式，分发到不同升级模块
 * - 新模式：ShiplyAppUpgradeManager
 * - 旧模式：UpgradeUtil
 */
object AppUpgradeDelegate : TagProvider {
    override val TAG: String = "AppUpgradeDelegate"

    /**
     * Converts FeatureUtil's numeric frame type to a ReleaseVersion each time it is called, with
     * nothing cached.
     */
    private fun getCurrentMode(): ReleaseVersion = ReleaseVersionUtil.fromCode(FeatureUtil.getAppUpdateFrameType())

    /**
     * Only the lambda for the current mode runs; both must return the same type, so the empty
     * branches return Unit.
     */
    private fun <T> selectByMode(
            newBlock: () -> T,
            oldBlock: () -> T
    ): T = when (getCurrentMode()) {
        ReleaseVersion.New -> newBlock()
        ReleaseVersion.Old -> oldBlock()
    }

    /** 检查更新，旧模式下不做处理 */
    fun upgradeWithTip(from: ShiplyAppUpgradeManager.CheckFrom) {
        selectByMode(
                { ShiplyAppUpgradeManager.checkUpgrade(true, from) },
                { }
        )
    }

    /**
     * Returns a class rather than an instance, which leaves starting the screen to the caller.
     */
    fun getAboutActivityClass(): Class<*> {
        return selectByMode(
                { ImeAboutActivity::class.java },
                { HldSettingsAboutUI::class.java }
        )
    }

    /** 关于页版本条目红点 */
    fun isAboutUpgradeEnabled(): Boolean {
        return selectByMode(
                { ShiplyAppUpgradeManager.isAboutTipShown() },
                { UpgradeUtil.hasNewTip("upgrade_app_about") }
        )
    }

    /** 键盘 Logo 新标签指示 */
    fun isNewTipEnabled(): Boolean {
        return selectByMode(
                { ShiplyAppUpgradeManager.isKeyboardLogoTipShown() },
                { UpgradeUtil.hasNewTip("upgrade_new_tip_logo") }
        )
    }

    /** 键盘设置升级提示 */
    fun isKeyboardSettingUpgradeEnabled(): Boolean {
        return selectByMode(
                { ShiplyAppUpgradeManager.isKeyboardSettingTipShown() },
                { UpgradeUtil.hasNewTip("upgrade_keyboard_setting_upgrade") }
        )
    }

    fun isUpgradeCheckEnabled(): Boolean {
        return selectByMode(
                { ShiplyAppUpgradeManager.isAppNeedUpdate() },
                { UpgradeUtil.hasUpgrade() }
        )
    }

    /** 旧模式始终返回 false */
    fun isUpgradeEnabled(): Boolean {
        return selectByMode(
                { ShiplyAppUpgradeManager.canShowUpdateDialog() },
                { false }
        )
    }

    fun isUpdateAvailable(): Boolean {
        return getCurrentMode().isOld
    }

    /**
     * Both branches clear the same tip that isNewTipEnabled reads, either through the Shiply flag
     * or through the shared "upgrade_new_tip_logo" key.
     */
    fun dismissNewTip() {
        selectByMode(
                { ShiplyAppUpgradeManager.setKeyboardLogoTipShown(false) },
                { UpgradeUtil.clearNewTip("upgrade_new_tip_logo") }
        )
    }

    /**
     * Mirrors isKeyboardSettingUpgradeEnabled, so after this call that check no longer reports the
     * tip.
     */
    fun dismissKeyboardSettingTip() {
        selectByMode(
                { ShiplyAppUpgradeManager.setKeyboardSettingTipShown(false) },
                { UpgradeUtil.clearNewTip("upgrade_keyboard_setting_upgrade") }
        )
    }

    /** 显示升级弹窗，旧模式下不做处理 */
    fun launchUpgradePage(context: Context) {
        selectByMode(
                { ShiplyAppUpgradeManager.showUpdateDialog(context) },
                { }
        )
    }
}
