/*
 * Holds the Wubi input settings synced from React Native and writes them back through
 * ImeSettingUtil. Each field defaults to the value stored now, so an instance built without
 * arguments mirrors the current settings. setWubiInfo uses the ReadableMap only to choose which
 * settings to save; the values it writes are this instance's own fields. When the solution changes
 * while the Wubi QWERTY keyboard is active, it also starts WxImeInterService to reload the
 * dictionary.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import android.content.Intent
import app.log.AppContext2
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.TagProvider
import kotlinx.serialization.Serializable
import service.ServiceStarter

/**
 * 五笔输入法配置信息，由RN同步过来
 */
@Serializable
data class WubiInfo(
    val wubiSolution: Int = ImeSettingUtil.getDefaultWubiSolution(),
    /**
     * 是否需要下载词库
     */
    val needDownloadDict: Boolean = !WxImeDictUtil.hasSwbd98AndNc(),
    /**
     * 是否五笔拼音混合
     */
    val mixPinyin: Boolean = ImeSettingUtil.getBooleanSetting(
        "ime_wubi_mix_pinyin",
        true
    ),
    /**
     * 四码唯一自动上屏
     */
    val fourCodeOnlyEmit: Boolean = ImeSettingUtil.getBooleanSetting(
        "ime_wubi_four_code_only_emit",
        true
    ),
    /**
     * 五码定字
     */
    val fiveCodeSelectFirstCandidate: Boolean = ImeSettingUtil.getBooleanSetting(
        "ime_wubi_five_code_select_first_candidate",
        false
    ),
    /**
     * 编码提示
     */
    val encodeTips: Boolean = ImeSettingUtil.getBooleanSetting(
        "ime_wubi_encode_tips",
        true
    ),
    /**
     * 优先进入五笔配置页面
     */
    val firstEnterSetting: Boolean = ImeSettingUtil.getBooleanSetting(
        "ime_wubi_enter_setting_first",
        true
    ),
) : TagProvider {

    /**
     * Log tag used by every Logger2 call in setWubiInfo.
     */
    override val TAG: String
        get() = "WxIme.WubiInfo"

    /**
     * Call this on an instance whose fields already hold the new values, because the map's values
     * are never read. Settings whose keys are missing stay as stored; a map with only "mixPinyin"
     * writes just ime_wubi_mix_pinyin. needDownloadDict has no key check and is never saved here.
     */
    fun setWubiInfo(infoMap: ReadableMap) {
        if (infoMap.hasKey("wubiSolution")) {
            Logger2.log(TAG, "wubiSolution:${wubiSolution}")
            ImeSettingUtil.setWubiSolution(wubiSolution)
            // The dictionary restart happens only if Wubi QWERTY is the current keyboard type;
            // otherwise the solution is only stored.
            if (ImeSettingUtil.getCurrentKeyboardType(true) == KeyboardType.WuBiQwerty.value) {
                // 通知WxImeInterService重新初始化词库
                val intent = Intent(
                    AppContext2.getContext(),
                    WxImeInterService::class.java
                )
                // The boolean extra asks the service to reinitialise its dictionary, since the
                // service is started with an Intent rather than called directly.
                intent.putExtra("ime_reset_need_reinit_dict", true)
                ServiceStarter.INSTANCE.startService2(intent)
                Logger2.log(TAG, "IME_RESET_NEED_REINIT_DICT")
            }
        }
        if (infoMap.hasKey("mixPinyin")) {
            Logger2.log(TAG, "mixPinyin:${mixPinyin}")
            // Each write uses the same key its constructor default reads, so a saved value becomes
            // the default for the next instance.
            ImeSettingUtil.setBooleanSetting(
                "ime_wubi_mix_pinyin",
                mixPinyin
            )
        }
        if (infoMap.hasKey("fourCodeOnlyEmit")) {
            Logger2.log(TAG, "fourCodeOnlyEmit:${fourCodeOnlyEmit}")
            ImeSettingUtil.setBooleanSetting(
                "ime_wubi_four_code_only_emit",
                fourCodeOnlyEmit
            )
        }
        if (infoMap.hasKey("fiveCodeSelectFirstCandidate")) {
            Logger2.log(TAG, "fiveCodeSelectFirstCandidate:${fiveCodeSelectFirstCandidate}")
            ImeSettingUtil.setBooleanSetting(
                "ime_wubi_five_code_select_first_candidate",
                fiveCodeSelectFirstCandidate
            )
        }
        if (infoMap.hasKey("encodeTips")) {
            Logger2.log(TAG, "encodeTips:${encodeTips}")
            ImeSettingUtil.setBooleanSetting(
                "ime_wubi_encode_tips",
                encodeTips
            )
        }
        if (infoMap.hasKey("firstEnterSetting")) {
            Logger2.log(TAG, "firstEnterSetting:${firstEnterSetting}")
            ImeSettingUtil.setBooleanSetting(
                "ime_wubi_enter_setting_first",
                firstEnterSetting
            )
        }
    }
}
