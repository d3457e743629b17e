/*
 * Carries the keyboard's main settings between the React Native settings page and native storage.
 * An instance built without arguments is a snapshot of the current state, because each default
 * reads live values from ImeSettingUtil, ToolbarMgr, KeyboardPaddingManager or the SMS permission
 * checks, and nested objects cover their own groups. setMainSettingInfo goes the other way. The
 * incoming ReadableMap only decides which keys are handled, and for each key present the matching
 * property of this instance is written to settings storage, the toolbar or the nested object.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import android.content.Context
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.FileIntentHelper
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.MainProcessInvokeUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.beltalio.SceneType
import app.log.AppContext2
import ime.storage.CloseAction
import kotlinx.serialization.Serializable
import garvora.getMapOrNull

/**
 * Defaults are evaluated whenever an instance is built, or deserialized with a field absent, so an
 * unset field takes the stored value at that moment rather than a fixed constant.
 * isEnableSMSVerificationCodeAuto is true only when the saved switch is on and the SMS permissions
 * are held. swipeUpInputMode keeps the Int form produced by SlideMode.fromKey. unreadInfo,
 * needUpdateStandaloneMode, redPointStandaloneMode and isSupportAskAI have no branch in
 * setMainSettingInfo, so they only travel outward.
 */
@Serializable
data class MainSettingInfo(
    val isEmojiQuickSettingMode: Boolean = ImeSettingUtil.isEmojiQuickSettingMode(), // 颜文字快捷开关, 在快捷设置栏，将会添加一个表情开启和关闭的开关
    val isEnableT26ToT9NumberMode: Boolean = ImeSettingUtil.isEnableT26ToT9NumberMode(), // 9键转12键(T9NumberMode)
    val isEnableHideKeyboardButton: Boolean = ImeSettingUtil.isEnableHideKeyboardButton(), // 隐藏键盘按钮
    val isEnableDoubleTapSpaceMode: Boolean = ImeSettingUtil.isEnableDoubleTapSpaceMode(), // 双击空格键，插入句号前后空格和首字母大写
    val isEnableFirstUpperCaseMode: Boolean = ImeSettingUtil.isEnableFirstUpperCaseMode(), // 开启后，每句话首字母自动大写
    val isEnableKeyButtonFloatPreviewMode: Boolean = ImeSettingUtil.isEnableKeyButtonFloatPreviewMode(), // 键盘按压输入放大
    val isEnablePlusMode: Boolean = ImeSettingUtil.isEnablePlusMode(), // 加号菜单设置
    val isEnableHandwriteFindWord: Boolean = ImeSettingUtil.isEnableHandwriteFindWord(), // 手写笔找字
    val plusItemInfo: PlusItemInfo = PlusItemInfo(), // 加号菜单设置项
    val unreadInfo: UnreadInfo = UnreadInfo(), // 平台未读信息状态
    val isEnableEnglishAutoCorrect: Boolean = ImeSettingUtil.isEnableEnglishAutoCorrect(), // 英文auto correct功能
    val isEnableAssociating: Boolean = ImeSettingUtil.isEnableAssociating(), // 联想词开关
    val isEnableVoiceInputButton: Boolean = ToolbarMgr.isInCurrentToolbar(1), // 快捷菜单语音图标
    val isEnableParticipleForT26Mode: Boolean = ImeSettingUtil.isEnableParticipleForT26Mode(), // T26分词开关
    val isDefaultEnterActionSend: Boolean = ImeSettingUtil.isDefaultEnterActionSend(), // 默认发送按钮

    val isEnableAutoSpace123Mode: Boolean = ImeSettingUtil.isEnableAutoSpace123Mode(), // 数字与中文自动添加或删除空格
    val isEnableAutoSpaceAbcMode: Boolean = ImeSettingUtil.isEnableAutoSpaceAbcMode(),
    val isClipboardEnableState: Boolean = ImeSettingUtil.isClipboardEnableState(), // 输入法剪贴板开关
    val isEnableStatusBarPasteBoard: Boolean = ImeSettingUtil.isEnableStatusBarPasteBoard(), // 系统剪贴板
    val candidateWordSize: Int = ImeSettingUtil.getCandidateWordSizeGear(), // 候选词大小
    val swipeUpInputMode: Int = KeyboardPaddingManager.SlideMode.fromKey(
        ImeSettingUtil.getSwipeUpInputModeSetting()
    ), // 上滑输入，输入上方符号设置项
    val voiceInputInfo: VoiceInputInfo = VoiceInputInfo(), // 键盘声音和键盘震动
    val keystrokeEffectInfo: KeystrokeEffectInfo = KeystrokeEffectInfo(),
    val colorThemeInfo: ColorThemeInfo = ColorThemeInfo(),//键盘主题
    val isEnableFuzzyPinyin: Boolean = ImeSettingUtil.isEnableFuzzyPinyin(),//模糊音开关
    val fuzzyPinyinInfo: FuzzyPinyinInfo = FuzzyPinyinInfo(),//模糊音信息
    val isEnableStandaloneMode: Boolean = ImeSettingUtil.isEnableStandaloneMode(), // 独立模式
    val needUpdateStandaloneMode: Boolean = ImeSettingUtil.isUpdateToastNeeded(),
    val redPointStandaloneMode: Boolean = ImeSettingUtil.getBooleanSetting(
        "kv_key_red_for_setting_keyboard_toolbar",
        false
    ), // standaloneMode 是否展示 new icon 红点
    val isSupportAskAI: Boolean = true, //是否支持ask ai
    val isEnableSMSVerificationCodeAuto: Boolean = ImeSettingUtil.isSmsVerificationEnabled() && ImeSmsVerificationCode.hasSmsPermissions(), // 短信验证码自动填充功能
    val isEnableDirectPreInput: Boolean = ImeSettingUtil.isEnableDirectPreInput(), // 输入法预编辑态设置
){
    // Every branch writes this object's property, not the map entry, so this instance must already
    // hold the values the map carries; hasKey acts only as a filter. Keys absent from the map
    // leave their settings untouched, so a map with one key updates exactly one setting. The
    // context argument is used only for the SMS guide dialog, while the other SMS calls use
    // AppContext2.
    fun setMainSettingInfo(infoMap: ReadableMap, context: Context):Unit{
        if (infoMap.hasKey("isEmojiQuickSettingMode")) {
            ImeSettingUtil.setEmojiQuickSettingMode(this.isEmojiQuickSettingMode)
        }
        if (infoMap.hasKey("isEnableT26ToT9NumberMode")) {
            ImeSettingUtil.setEnableT26ToT9NumberMode(this.isEnableT26ToT9NumberMode)
        }
        if (infoMap.hasKey("isEnableDoubleTapSpaceMode")) {
            ImeSettingUtil.setEnableDoubleTapSpaceMode(this.isEnableDoubleTapSpaceMode)
        }
        if (infoMap.hasKey("isEnableFirstUpperCaseMode")) {
            ImeSettingUtil.setEnableFirstUpperCaseMode(this.isEnableFirstUpperCaseMode)
        }
        if (infoMap.hasKey("isEnableKeyButtonFloatPreviewMode")) {
            ImeSettingUtil.setEnableKeyButtonFloatPreviewMode(this.isEnableKeyButtonFloatPreviewMode)
        }
        if (infoMap.hasKey("isEnablePlusMode")) {
            ImeSettingUtil.setEnablePlusMode(this.isEnablePlusMode)
        }
        if (infoMap.hasKey("isEnableEnglishAutoCorrect")) {
            ImeSettingUtil.setEnableEnglishAutoCorrect(this.isEnableEnglishAutoCorrect)
        }
        if (infoMap.hasKey("isEnableAssociating")) {
            ImeSettingUtil.setEnableAssociating(this.isEnableAssociating)
        }

        // Requesting SMS autofill does not always store true. The switch is enabled directly only
        // when both receive and read permissions are held and the device is not vendor-restricted.
        // For example, granted permissions on a restricted device show the guide dialog and leave
        // the stored switch as it was. Missing permissions lead to the tips dialog or, after an
        // earlier denial, to the system app settings. Every enabling path then marks the feature
        // as prompted, while turning it off just stores false.
        if (infoMap.hasKey("isEnableSMSVerificationCodeAuto")) {
            if (this.isEnableSMSVerificationCodeAuto) {
                // 打开功能时检查权限
                val hasReceivePermission = ImeSmsVerificationCode.hasReceiveSmsPermission(
                    AppContext2.getContext()
                )
                val hasReadPermission =
                    ImeSmsVerificationCode.hasReadSmsPermission(AppContext2.getContext())
                // Both permission results are logged before branching, which shows why an enable
                // request took the path it did.
                warnTag("CallNativeMethodWithCallBack", "isEnableSMSVerificationCodeAuto: ${hasReceivePermission}, readPermission: ${hasReadPermission}")
                if (hasReceivePermission && hasReadPermission) {
                    // 检查是否需要显示短信页面使用说明引导弹窗
                    if (ScenePermissionTipsActivity.isVendorRestrictedDevice()) {
                        // 显示短信页面使用说明引导弹窗
                        ImeSmsVerificationCode.showGuideDialog(context)
                    } else {
                        // 已有权限且无需引导弹窗，直接开启功能
                        ImeSettingUtil.setSmsVerificationAutoEnabled(true)
                    }
                } else {
                    // 检查是否曾拒绝过权限
                    val hasEverDenied = ImeSettingUtil.getBooleanSetting(
                        "ime_sms_receive_permission_denied",
                        false
                    )
                    // The denied flag is read here but never set in this method. Once it is true,
                    // the in-app tips dialog is skipped and the user is sent to the system
                    // settings screen instead.
                    if (hasEverDenied) {
                        FileIntentHelper.openAppSettings()
                    } else {
                        // 未拒绝过权限时，弹出权限提示弹窗
                        ImeSmsVerificationCode.showPermissionTips(
                            AppContext2.getContext(),
                            "bundle_value_scene_sms"
                        )
                    }
                }
                // 更新提示状态
                ImeSettingUtil.setSmsVerificationPrompted(true)
            } else {
                // 关闭功能
                ImeSettingUtil.setSmsVerificationAutoEnabled(false)
            }
            // One report is sent per request that carries the key, whichever branch ran. Open or
            // close is chosen from the requested value, not from whether the switch was actually
            // stored as enabled.
            ImeLogReporter.reportAppSceneWithDefaults(
                scene = ReportScene.wt_app_scene_subpage_auxiliary_input,
                action = if (this.isEnableSMSVerificationCodeAuto) ReportAction.wt_app_action_open_verification_code else ReportAction.wt_app_action_close_verification_code
            )
        }

        // 加号菜单设置项
        infoMap.getMapOrNull("plusItemInfo")?.let {
            // Nested groups receive the raw sub-map and apply it through their own setItemInfo.
            // When getMapOrNull returns null, the group is skipped and its settings stay as they
            // were.
            this.plusItemInfo.setItemInfo(it)
        }

        // These three switches go through ToolbarMgr rather than ImeSettingUtil, passing an item
        // id and the requested flag. Id 1 is the same id the isEnableVoiceInputButton default
        // checks with isInCurrentToolbar, so a later snapshot reflects this write.
        if (infoMap.hasKey("isEnableHideKeyboardButton")) {
            ToolbarMgr.addToolbarItem(64, this.isEnableHideKeyboardButton, reportScene = SceneType.scene_app_action)
        }
        if (infoMap.hasKey("isEnableHandwriteFindWord")) {
            ToolbarMgr.addToolbarItem(16, this.isEnableHandwriteFindWord, reportScene = SceneType.scene_app_action)
        }

        if (infoMap.hasKey("isEnableVoiceInputButton")) {
            ToolbarMgr.addToolbarItem(1, this.isEnableVoiceInputButton, reportScene = SceneType.scene_app_action)
        }

        if (infoMap.hasKey("isEnableParticipleForT26Mode")) {
            ImeSettingUtil.setEnableParticipleForT26Mode(this.isEnableParticipleForT26Mode)
        }
        if (infoMap.hasKey("isDefaultEnterActionSend")) {
            ImeSettingUtil.setDefaultEnterActionSend(this.isDefaultEnterActionSend)
        }

        if (infoMap.hasKey("isEnableAutoSpace123Mode")) {
            ImeSettingUtil.setEnableAutoSpace123Mode(this.isEnableAutoSpace123Mode)
        }
        if (infoMap.hasKey("isEnableAutoSpaceAbcMode")) {
            ImeSettingUtil.setEnableAutoSpaceAbcMode(this.isEnableAutoSpaceAbcMode)
        }
        if (infoMap.hasKey("isClipboardEnableState")) {
            ImeSettingUtil.setClipboardEnableState(this.isClipboardEnableState)
        }
        if (infoMap.hasKey("isEnableStatusBarPasteBoard")) {
            ImeSettingUtil.setEnableStatusBarPasteBoard(this.isEnableStatusBarPasteBoard)
        }
        // The value is the gear level returned by getCandidateWordSizeGear and is passed back
        // unchanged.
        if (infoMap.hasKey("candidateWordSize")) {
            ImeSettingUtil.setCandidateWordSize(this.candidateWordSize)
        }
        // The Int held here is converted back with SlideMode.toKey, the reverse of the fromKey
        // call in the default, so storage keeps its key form and a read followed by a write
        // round-trips.
        if (infoMap.hasKey("swipeUpInputMode")) {
            ImeSettingUtil.setSwipeUpInputMode(
                KeyboardPaddingManager.SlideMode.toKey(
                    this.swipeUpInputMode
                ))
        }

        // These groups follow the same pattern as plusItemInfo, and each parses only the sub-map
        // under its own key.
        infoMap.getMapOrNull("voiceInputInfo")?.let {
            this.voiceInputInfo.setItemInfo(it)
        }

        infoMap.getMapOrNull("keystrokeEffectInfo")?.let {
            this.keystrokeEffectInfo.setItemInfo(it)
        }

        infoMap.getMapOrNull("colorThemeInfo")?.let {
            this.colorThemeInfo.setItemInfo(it)
        }

        if (infoMap.hasKey("isEnableFuzzyPinyin")) {
            ImeSettingUtil.setEnableFuzzyPinyin(this.isEnableFuzzyPinyin)
        }

        infoMap.getMapOrNull("fuzzyPinyinInfo")?.let {
            this.fuzzyPinyinInfo.setItemInfo(it)
        }

        // The setting is written before the IPC call is issued, so anything that call triggers
        // reads the new value. The call is asynchronous, and this method does not wait for the
        // other process to apply it.
        if (infoMap.hasKey("isEnableDirectPreInput")) {
            ImeSettingUtil.setEnableDirectPreInput(isEnableDirectPreInput)
            // 强制同步到整个独立候选词进程的代码
            MainProcessInvokeUtil.invokeIpcAsync(MainProcessInvokeUtil.IpcAsyncActionType.PendingInputToScreenAllSceneModeChange)
        }

        if(infoMap.hasKey("isEnableStandaloneMode")){
            // The Boolean is stored as a CloseAction value: true becomes OPEN.value and false
            // becomes CLOSE.value. This is the only setting here that is saved in that form rather
            // than as a Boolean.
            if(this.isEnableStandaloneMode){
                ImeSettingUtil.setStandaloneMode(CloseAction.OPEN.value)
            }else{
                ImeSettingUtil.setStandaloneMode(CloseAction.CLOSE.value)
            }
        }
    }
}
