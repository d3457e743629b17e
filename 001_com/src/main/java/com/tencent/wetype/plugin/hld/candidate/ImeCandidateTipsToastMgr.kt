/*
 * Picks which tip toast the input method's candidate bar shows, and when it goes away, from one
 * integer mode kept in this singleton. Callers first set the mode and an optional after-show
 * callback with updateCurrentShowTip, which can also ask for a keyboard status refresh. The
 * candidate bar then calls show or provideConfig, and both rebuild a candidate from the current
 * mode through createTipsConfig. show passes the candidate to the caller, schedules a delayed
 * exposure report and callback, and schedules an automatic reset once the candidate's duration
 * ends. reset and onWindowHidden clear the showing flag, the callback and the mode.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import graphics.DrawableTintUtil
import app.beltalio.TipsAction
import app.beltalio.TipsPurpose
import app.beltalio.TipsStyle
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.launch

/**
 * Works as an IME event listener, so window-hidden events can clear a visible tip, and as a
 * TagProvider for log lines.
 */
object ImeCandidateTipsToastMgr : EmptyImeEventListener(), TagProvider {

    override val TAG = "WxIme.ImeCandidateTipsToastMgr"

    /**
     * Set to true by updateCurrentShowTip and cleared by reset; both the delayed exposure task and
     * onWindowHidden read it.
     */
    private var isTipShowing: Boolean = false
    /**
     * Selects the branch in createTipsConfig. It starts at 1, and reset sets it to 0, which
     * matches no explicit branch and so builds the else candidate.
     */
    private var currentMode: Int = 1
    /**
     * Read by show when the tip is shown and handed to showImp, so a later update does not change
     * the callback already scheduled.
     */
    private var afterShowCallback: ((Int) -> Unit)? = null

    /**
     * When the tips-toolbar setting is on, updateCurrentShowTip ignores these modes and returns
     * before touching any state.
     */
    private val skipShowModes = listOf<Int>(
        1, 2, 9, 20, 13, 22, 23, 26, 29, 30, 31, 32
    )

    /**
     * Adds this object to WxHldService's action callbacks; onWindowHidden below is one of the
     * listener methods.
     */
    fun registerService() {
        WxHldService.addActionCallback(this)
    }

    fun getCurrentModeValue() = currentMode

    fun isShowing() = isTipShowing

    /**
     * Builds a new candidate on every call from currentMode alone. Durations of 2800 or 7300 ms
     * become the auto-reset delay in showImp, and -1 means no auto reset. Among
     * createIconCandidate calls, the first argument is 2 whenever the text comes from a
     * FunctionGuideMgr builder and 1 otherwise.
     */
    @SuppressLint("ResourceType")
    fun createTipsConfig(): BaseCandidate {
        return when(currentMode) {
            // Modes 1, 2 and 9 share the default text with the check icon. They are also in
            // skipShowModes, so with the toolbar setting on they are reached only through the
            // initial value of currentMode.
            1, 2, 9 -> {
                createIconCandidate(
                    1,
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_default_plus_open),
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_candidate_tip_toast_show),
                    2800L,
                    currentMode,
                    true
                )
            }
            // 开启对应的语言
            3 -> {
                // Modes 3 and 4 build the same layout; only mode 3 carries the check icon.
                IconCandidate(
                    "已开启繁体输入",
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_candidate_tip_toast_show),
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    2800L,
                    currentMode,
                    true,
                    index = 1
                )
            }

            4 -> {
                IconCandidate(
                    "已关闭繁体输入",
                    null,
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    2800L,
                    currentMode,
                    true,
                    index = 1
                )
            }
            // 手写
            5 -> {
                // Modes 5 and 6 use duration -1, so showImp posts no auto reset and runs the
                // exposure check with no delay. reportExposureForMode has no entry for them, so no
                // exposure is reported.
                IconCandidate(
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_handwrite_default_tips),
                    null,
                    R.color.ime_candidate_tip_toast_slide_bg,
                    44,
                    R.color.ime_color_05,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    -1L, // 不自动隐藏
                    currentMode,
                    false,
                    index = 1
                )
            }
            // 手写
            6 -> {
                IconCandidate(
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_handwrite_second_tips),
                    null,
                    R.color.ime_candidate_tip_toast_slide_bg,
                    44,
                    R.color.ime_color_05,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    -1L, // 不自动隐藏
                    currentMode,
                    false,
                    index = 1
                )
            }
            // 手写
            7 -> {
                // Uses the same text as mode 5, and mode 8 uses the same text as mode 6, but both
                // hide automatically after 7300 ms through createIconCandidate.
                createIconCandidate(
                    1,
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_handwrite_default_tips),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }
            // 手写
            8 -> {
                createIconCandidate(
                    1,
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_handwrite_second_tips),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }
            10 -> {
                createIconCandidate(
                    1,
                    "按住底部横线可移动键盘位置",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }
            // 数字映射符号表
            11 -> {
                // The span builder receives 34 dp converted to pixels; the same size is passed to
                // the other FunctionGuideMgr span builders in this method.
                createIconCandidate(
                    2,
                    FunctionGuideMgr.buildUpslideSymbolText(
                        WxImeUIUtil.dpToPx(34)
                    ),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }
            // 回车键发送
            12 -> {
                createIconCandidate(
                    2,
                    FunctionGuideMgr.buildEnterSendSpan(WxImeUIUtil.dpToPx(34)),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            // 手机系统问题，重启以使用语音
            13 -> {
                // Mode 13 is the only branch that uses the warning icon.
                IconCandidate(
                    "手机系统问题，重启以使用语音",
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_tips_warning),
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    7300L,
                    currentMode,
                    true,
                    index = 1
                )
            }

            14 -> {
                // Mode 14 is the only candidate built with dismissible = true.
                IconCandidate(
                    FunctionGuideMgr.buildDialectSwitchText(),
                    null,
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    7300L,
                    currentMode,
                    true,
                    dismissible = true,
                    index = 1
                )
            }

            // 回车键提示
            15 -> {
                IconCandidate(
                    "已启用回车键发送",
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_candidate_tip_toast_show),
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    2800L,
                    currentMode,
                    true,
                    index = 1
                )
            }

            // 开启数字和中文间距，开启中文和英文间距
            16, 17 -> {
                // Modes 16 and 17 share one builder call; the first argument is 0 for 16 and 1 for
                // 17.
                createIconCandidate(
                    2,
                    FunctionGuideMgr.buildAutoSpaceTipText(
                        if (currentMode == 16) 0 else 1,
                        WxImeUIUtil.dpToPx(34)
                    ),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            // Modes 18, 19 and 20 show the same text, but reportExposureForMode gives each a
            // different purpose.
            18, 19, 20 -> {
                createIconCandidate(
                    1,
                    "已关闭",
                    null,
                    2800L,
                    currentMode,
                    true
                )
            }

            21 -> {
                createIconCandidate(
                    1,
                    "任意区域滑动均可移动光标",
                    null,
                    7300L,
                    currentMode,
                    false
                )
            }

            22 -> {
                createIconCandidate(
                    1,
                    "可长按空格启用语音输入",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            23 -> {
                createIconCandidate(
                    1,
                    "长按空格语音输入更方便",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }
            24 -> {
                createIconCandidate(
                    1,
                    "复制内容超过字数限制",
                    null,
                    7300L,
                    currentMode,
                    false
                )
            }
            25 -> {
                createIconCandidate(
                    1,
                    "复制图片超过大小限制",
                    null,
                    7300L,
                    currentMode,
                    false
                )
            }
            // 开启苹果剪贴板提示
            26 -> {
                val content = FunctionGuideMgr.buildIphoneClipboardText(WxImeUIUtil.dpToPx(34))
                // The safe call skips tinting when getDrawable returns null, and the candidate is
                // then built with no icon.
                val drawable = ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_bar_tips_copy_48)?.apply {
                    val context = AppContext2.getContext()
                    DrawableTintUtil.tint(this, WxImeUIUtil.getColor(context, R.color.black))
                }
                createIconCandidate(
                    2,
                    content,
                    drawable,
                    7300L,
                    currentMode,
                    true
                )
            }

            27 -> {
                createIconCandidate(
                    1,
                    "从删除键下滑可恢复删除内容",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            28 -> {
                createIconCandidate(
                    1,
                    "可长按工具栏图标进行快速编辑",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            29 -> {
                createIconCandidate(
                    1,
                    "已保存到系统相册",
                    null,
                    2800L,
                    currentMode,
                    true
                )
            }

            30 -> {
                createIconCandidate(
                    1,
                    "点击右上角语音键可长文输入",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            31 -> {
                createIconCandidate(
                    1,
                    "支持中文、英文及多种方言",
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            32 -> {
                // Mode 32 is the only branch that builds a callback candidate rather than an icon
                // candidate. Its trailing lambda switches the keyboard to
                // KeyboardType.NetworkSetting when invoked.
                createCallbackCandidate(
                    AppContext2.getString(R.string.ime_voice_network_error_tips),
                    7300L,
                    false
                ) {
                    ImeKeyboardSwitch.switchKeyboard(KeyboardType.NetworkSetting)
                }
            }

            // 开启短信验证码自动填充
            33 -> {
                createIconCandidate(
                    2,
                    FunctionGuideMgr.buildSmsCodeGuideText(
                        WxImeUIUtil.dpToPx(34)
                    ),
                    null,
                    7300L,
                    currentMode,
                    true
                )
            }

            else -> {
                // Reached for mode 0 after reset and for any unlisted mode. It has the same text
                // and icon as modes 1, 2 and 9, but is built directly with false in the slot where
                // those pass true.
                IconCandidate(
                    AppContext2.getContext().getString(R.string.ime_candidate_toast_default_plus_open),
                    ContextCompat.getDrawable(AppContext2.getContext(), R.drawable.icon_candidate_tip_toast_show),
                    R.color.ime_candidate_tip_toast_bg,
                    36,
                    R.color.black,
                    KeyLayoutValues.getLayoutValueG(),
                    KeyLayoutValues.getLayoutValueF(),
                    2800L,
                    currentMode,
                    false,
                    index = 1
                )
            }
        }
    }

    /**
     * Takes a snapshot of mode and callback before scheduling, so the delayed task can later tell
     * whether this tip was replaced. Candidates with an index other than 1, 2 or 3 are dropped
     * silently without calling onShow. An index that does not match the expected subclass only
     * logs an error.
     */
    fun show(onShow: (BaseCandidate) -> Unit) {
        val tipsConfig: BaseCandidate = createTipsConfig()
        val showStatus = currentMode
        val showTask = afterShowCallback
        when (tipsConfig.index) {
            1, 2 -> {
                if (tipsConfig is IconCandidate) {
                    showImp(onShow, tipsConfig, tipsConfig.duration, showStatus, showTask)
                } else {
                    Logger2.error(TAG, "update tipsConfig not TipsConfigType1??")
                }
            }
            3 -> { // callback
                if (tipsConfig is CallbackCandidate) {
                    showImp(onShow, tipsConfig, tipsConfig.duration, showStatus, showTask)
                } else {
                    Logger2.error(TAG, "update tipsConfig not TipsConfigType2??")
                }
            }
        }
    }

    /**
     * Hands over a candidate for the current mode without touching timers, flags or reporting,
     * unlike show.
     */
    fun provideConfig(onHide: (BaseCandidate) -> Unit) {
        onHide(createTipsConfig())
    }

    /**
     * Acts only while a tip is marked showing. It resets the mode to 0 and requests an immediate
     * keyboard update with reload, so the tip is not shown again when the window reopens.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        if (isTipShowing) {
            reset(true, reloadKeyboard = true)
        }
    }

    /**
     * Clearing isTipShowing makes any pending delayed exposure task skip its report and callback.
     * With resetMode false, currentMode stays as it was, so createTipsConfig would still build the
     * same tip. The keyboard status update happens only when updateImmediately is true.
     */
    fun reset(updateImmediately: Boolean = false, resetMode: Boolean = true, reloadKeyboard: Boolean = false) {
        Logger2.info(TAG, "reset, updateImmediately:$updateImmediately")
        isTipShowing = false
        afterShowCallback = null
        if (resetMode) {
            currentMode = 0
        }
        if (updateImmediately) {
            ImeKeyboardSwitch.updateKeyboardStatus(true, reloadKeyboard)
        }
    }

    /**
     * Example: with the toolbar setting on, mode 22 returns at once and the previous mode, flag
     * and callback stay as they were. Mode 24 is stored, and with update true the keyboard status
     * is refreshed so the bar can call show.
     */
    fun updateCurrentShowTip(mode: Int, update: Boolean = false, afterShow: ((Int) -> Unit)? = null) {
        Logger2.info(TAG, "updateCurrentShowTip, mode:$mode")
        val showTipsToolbar = ImeSettingUtil.isShowTipsToolbar()
        if (showTipsToolbar && skipShowModes.contains(mode)) return
        isTipShowing = true
        currentMode = mode
        afterShowCallback = afterShow
        if (update) {
            ImeKeyboardSwitch.updateKeyboardStatus(true)
        }
    }

    /**
     * onShow runs synchronously before anything is scheduled. Each named task is cancelled before
     * it is posted again, so only the latest tip's timers stay pending.
     */
    private fun showImp(
        onShow: (BaseCandidate) -> Unit,
        config: BaseCandidate,
        duration: Long,
        mode: Int,
        afterShow: ((Int) -> Unit)?
    ) {
        onShow(config)
        ThreadPoolManager.DEFAULT_EXECUTOR.cancel("WxIme.ImeCandidateTipsToastMgr.Delay")
        // 时长为 -1 表示不自动隐藏
        val delay = if (duration != -1L && duration >= 1500) {
            1500L
        } else {
            0L
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.postDelayedNamed(
            {
                // The check runs in a coroutine on the app scope and requires that the tip is
                // still showing in the same mode. Example: mode 22 is shown, then
                // updateCurrentShowTip(23) comes within 1500 ms; the task for 22 finds mode 23, so
                // it neither reports nor runs 22's callback.
                ViewScopes.appScope.launch {
                    if (isShowing() && getCurrentModeValue() == mode) {
                        reportExposureForMode(mode, config.content)
                        afterShow?.invoke(mode)
                    }
                }
            }, delay, "WxIme.ImeCandidateTipsToastMgr.Delay")
        // Cancelling here stops an earlier tip's auto reset from hiding this one early. Example:
        // tip A with 7300 ms, then tip B with 2800 ms shown 5000 ms later; without the cancel, A's
        // reset would fire 2300 ms into B. For -1 the cancel still runs, so the tip stays until
        // reset is called.
        ThreadPoolManager.DEFAULT_EXECUTOR.cancel("WxIme.ImeCandidateTipsToastMgr.Show")
        if (duration != -1L) {
            ThreadPoolManager.DEFAULT_EXECUTOR.postDelayedNamed(
                { reset(true) },
                duration,
                "WxIme.ImeCandidateTipsToastMgr.Show"
            )
        }
    }

    /**
     * Maps a mode to the style and purpose used in reporting. Modes with no entry return without
     * reporting, among them 0, 1, 2, 5, 6, 9, 13, 21, 24, 25, 28 and 32.
     */
    private fun reportExposureForMode(mode: Int, content: CharSequence) {
        val style: TipsStyle
        val purpose: TipsPurpose
        when (mode) {
            3, 4 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_traditional_chinese_tips
            }
            7, 8 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_handwriting_use_tips
            }
            10 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_floating_keyboard_guide
            }
            11 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_number_symbol_guide
            }
            // Mode 15 is reported with the same purpose as mode 12. Modes 16 and 18, and 17 and
            // 19, share a purpose but differ in style.
            12, 15 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_return_send_tip
            }
            14 -> {
                style = TipsStyle.style_tips_text_arrow
                purpose = TipsPurpose.tips_purpose_voice_open
            }
            16 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_chinese_number_space
            }
            17 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_chinese_english_space
            }
            18 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_chinese_number_space
            }
            19 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_chinese_english_space
            }
            20 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_multi_device_connection
            }
            22, 23, 30 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_voice_open
            }
            26 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_iphone_copy_guide
            }
            27 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_undelete_tips
            }
            29 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_clipboard_picture_save
            }
            31 -> {
                style = TipsStyle.style_tips_text
                purpose = TipsPurpose.tips_purpose_voice_dialect_free
            }
            // 验证码自动录入提示
            33 -> {
                style = TipsStyle.style_tips_text_operation
                purpose = TipsPurpose.tips_purpose_sms_verification_code_open_guide
            }
            else -> {
                return
            }
        }
        // The content is turned into a string, so span text from the FunctionGuideMgr builders is
        // reported as plain text without styling.
        ImeLogReporter.reportTips(TipsAction.tips_action_exposure, style, purpose, content.toString())
    }
}
