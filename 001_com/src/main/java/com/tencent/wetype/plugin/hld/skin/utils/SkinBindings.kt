/*
 * Registers the white and dark skin resources on a SkinManager, optionally with a change listener,
 * and switches between the two from a Configuration's night mode.
 */
package com.tencent.wetype.plugin.hld.skin.utils

import android.content.res.Configuration
import com.tencent.mm.ui.WindowUtils
import com.tencent.wetype.plugin.resources.SymbolFloatViewItem
import com.tencent.wetype.plugin.hld.skin.SkinType
import skin.SkinManager

/**
 * 皮肤管理器扩展函数
 */

/**
 * 添加默认皮肤映射
 * 
 * 标准皮肤映射：
 * - SKIN_WHITE -> ime_skin_white
 * - SKIN_DARK -> ime_skin_dark
 */
fun SkinManager.bindDefaultSkins() {
    addSkin(SkinType.SKIN_WHITE.value, SymbolFloatViewItem.ime_skin_white)
    addSkin(SkinType.SKIN_DARK.value, SymbolFloatViewItem.ime_skin_dark)
}

/**
 * 添加皮肤并绑定变化监听器
 * 
 * @param listener 皮肤变化监听器
 */
fun SkinManager.bindWithListener(
    listener: SkinManager.OnSkinChangeListener
) {
    // The skins are registered first, so the listener is added only after both skin values exist.
    bindDefaultSkins()
    
    addSkinChangeListener(listener)
}

/**
 * 根据主题自动切换皮肤
 * 
 * @param newConfig 新的配置
 * @param force 是否强制更新（忽略自动模式判断）
 */
fun SkinManager.applyConfiguration(
    newConfig: Configuration,
    force: Boolean = false
) {
    // Without force, nothing switches unless skin auto mode is on; night mode picks dark, anything
    // else picks white.
    if (force || WindowUtils.isSkinAutoMode()) {
        if (WindowUtils.isNightMode(newConfig)) {
            switchSkin(SkinType.SKIN_DARK.value)
        } else {
            switchSkin(SkinType.SKIN_WHITE.value)
        }
    }
}
