/*
 * Snapshots the current settings into a MigrationConfig, then saves it to or reads it from a file
 * named migration_config.json in a given directory. It also hands a source config and the current
 * config to MigrationConfigService to apply. The snapshot is cached per instance:
 * loadCurrentConfig keeps returning the first one, while exportConfigFile clears the cache first
 * so every export reflects the settings at that moment. The migration outcome comes back through a
 * singleton callback, which stores the success flag through ImeSettingUtil and logs the result.
 */
package com.tencent.wetype.plugin.hld.model.migration

import android.content.Context
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import migration.MigrationConfigRepository
import migration.MigrationConfigService
import java.io.File
import java.io.IOException

class MigrationSettingHelper {

    /**
     * Snapshot from the first loadCurrentConfig call; it stays null until then and is reset only
     * by exportConfigFile.
     */
    private var cachedConfig: MigrationConfig? = null

    // 迁移执行器
    private val migrationExecutor = MigrationConfigService()

    // 配置文件管理器
    private val configFileStore = MigrationConfigRepository()

    /**
     * 开始迁移设置
     */
    fun startMigration(activity: Context, fromSetting: MigrationConfig, setting: MigrationConfig) {
        MigrationLogger.logInfo("MigrationSettingHelper", "开始迁移设置 ")
        MigrationLogger.logInfo("MigrationSettingHelper", "fromSetting $fromSetting")
        MigrationLogger.logInfo("MigrationSettingHelper", "CurrentSettings $setting")

        // The current setting goes before fromSetting, the reverse of this method's own parameter
        // order; whatever the service reports is routed to MigrationResultCallback.
        migrationExecutor.migrate(activity, setting, fromSetting, MigrationResultCallback)
    }
    
    /**
     * 加载当前配置
     */
    @Throws(IOException::class)
    fun loadCurrentConfig(): MigrationConfig {
        // Builds a snapshot only on the first call; later calls return the same object even if
        // settings have changed since, unless exportConfigFile has cleared the cache.
        return cachedConfig ?: MigrationConfig.fromCurrentSettings().also {
            cachedConfig = it
        }
    }
    
    /**
     * 导出配置文件
     */
    @Throws(IOException::class)
    fun exportConfigFile(parentDir: String): File {
        MigrationLogger.logInfo("MigrationSettingHelper","getSetting parentDir $parentDir")
        // Dropping the cache forces a fresh snapshot, so the exported file matches the settings
        // now rather than those seen at the first load.
        cachedConfig = null
        val config = loadCurrentConfig()
        // A null result from saveConfig becomes an IOException, so callers get either the written
        // file or an exception, never null.
        return configFileStore.saveConfig(
            config,
            File(parentDir),
            "migration_config.json"  // 指定明确的文件名
        ) ?: throw IOException("export migration config to $parentDir failed")
    }

    /**
     * 导入配置文件
     */
    fun importConfigFile(activity: Context, parentDir: File): MigrationConfig? {
        // Uses the same fixed name that exportConfigFile writes, so a directory produced by export
        // can be passed straight back here.
        val file = File(parentDir, "migration_config.json")
        // Returns whatever the repository yields for the file, which may be null; the result is
        // not stored in cachedConfig.
        return configFileStore.loadConfig(file)
    }

    /**
     * 迁移结果回调
     *
     * @param success 是否成功
     * @param message 错误信息（如果有）
     */
    private object MigrationResultCallback : (Boolean, String?) -> Unit {
        override fun invoke(success: Boolean, message: String?) {
            reportResult(success, message)
        }

        private fun reportResult(success: Boolean, message: String?) {
            // Persists the outcome through ImeSettingUtil first, then logs it.
            ImeSettingUtil.setMigrationSuccess(success)
            // For example, success=false with message "timeout" logs 迁移失败: timeout, while
            // success=true with a null message logs just 迁移成功.
            MigrationLogger.logInfo("MigrationSettingHelper", "迁移${if (success) "成功" else "失败"}${if (message == null) "" else ": $message"}")
        }
    }

    // 设置项标签映射表
    companion object {
        /**
         * Maps setting field names to their Chinese display labels; a name missing here has no
         * label in this table.
         */
        private val settingLabels = mapOf(
            "isEmojiQuickSettingMode" to "键盘上显示表情键",
            "isEnableT26ToT9NumberMode" to "全键盘数字输入",
            "isEnableHideKeyboardButton" to "键盘收起键",
            "isEnableDoubleTapSpaceMode" to "双击空格输入句号",
            "isEnableFirstUpperCaseMode" to "首字母自动大写",
            "isEnableKeyButtonFloatPreviewMode" to "按键气泡",
            "isEnablePlusMode" to "拼写plus",
            "isEnableHandwriteFindWord" to "手写找字快捷键",
            "isEnableEnglishAutoCorrect" to "英文键盘 - 单词自动改正",
            "isEnableAssociating" to "候选词联想",
            "isEnableVoiceInputButton" to "语音转文字按钮",
            "isEnableParticipleForT26Mode" to "全键盘拼音分词模式",
            "isDefaultEnterActionSend" to "回车键发送",
            "isEnableAutoSpace123Mode" to "中文和数字间加空格",
            "isEnableAutoSpaceAbcMode" to "中文和英文间加空格",
            "isClipboardEnableState" to "剪贴板历史记录",
            "isEnableStatusBarPasteBoard" to "在候选栏快速使用复制的内容",
            "isEnableFuzzyPinyin" to "模糊拼音",
            "isEnableStandaloneMode" to "单机模式",
            "isSupportAskAI" to "问AI支持",
            "isEnableSMSVerificationCodeAuto" to "短信验证码自动填写",
            "isEnableDirectPreInput" to "拼音显示",
            "candidateWordSize" to "候选字大小",
            "swipeUpInputMode" to "上滑输入数字和符号",
            "needUpdateStandaloneMode" to "单机模式更新状态",
            "redPointStandaloneMode" to "单机模式红点状态",
            "isEnableSmartSpelling" to "智能拼写",
            "isEnableQuickSend" to "智能推荐",
            "isEnableStickerRecommend" to "表情推荐",
            "isEnableSpellingCorrect" to "拼写检查",
            "isEnableRewriteRecommend" to "优化表达",
            "isEnableKaomoji" to "颜文字",
            "isEnableAskAI" to "问AI",
            "isEnableSmallEmoji" to "小表情",
            "isEnableTextPoster" to "文字海报",
            "isEnableVoiceInputLongClickTrigger" to "长按空格语音转文字",
            "openVoiceLanguageSelectMode" to "语音语言选择模式",
            "voiceIconShowTimeIndex" to "在键盘上显示图标",
            "voiceInputPunctuationIndex" to "标点设置",
            "voiceInputLanguageType" to "识别语言",
            "voiceInputDialectInfo" to "语音方言信息",
            "isEnableKeySound" to "按键声音",
            "isEnableKeyVibrate" to "触感强度",
            "isEnableVibrateFollowSystem" to "震动跟随系统",
            "keySoundVolumeSize" to "按键声音音量",
            "keyVibrateLevel" to "按键震动级别",
            "colorThemeMode" to "深色模式",
            "zzh" to "模糊拼音:z-zh",
            "cch" to "模糊拼音:c-ch",
            "ssh" to "模糊拼音:s-sh",
            "gk" to "模糊拼音:g-k",
            "hf" to "模糊拼音:h-f",
            "nl" to "模糊拼音:n-l",
            "rl" to "模糊拼音:r-l",
            "anang" to "模糊拼音:an-ang",
            "eneng" to "模糊拼音:en-eng",
            "ining" to "模糊拼音:in-ing",
            "anai" to "模糊拼音:an-ai",
            "engong" to "模糊拼音:en-gong",
            "ianiang" to "模糊拼音:ian-iang",
            "onong" to "模糊拼音:o-ong",
            "uanuang" to "模糊拼音:uan-uang",
            "unong" to "模糊拼音:un-ong",
            "uniong" to "模糊拼音:un-iong",
            "huifei" to "模糊拼音:hui-fei",
            "huangwang" to "模糊拼音:huang-wang",
            "toolList" to "工具栏列表",
            "maxNum" to "工具栏最大数量",
            "nineGridKeyboardSidebarNumConfig" to "九宫格键盘 - 侧边栏 - 数字",
            "nineGridKeyboardSidebarChineseConfig" to "九宫格键盘 - 侧边栏 - 中文拼音",
            "keyboardPaddingMap" to "键盘调节",
            "currentKeyboard" to "主键盘",
            "secondaryKeyboards" to "切换键"
        )
    }
}
