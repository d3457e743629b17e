/*
 * Builds a keyboard panel that shows a scrollable list of debug actions and switches in place of
 * keys. On creation it loads display labels from debugKeyboard.json, attaches a CompositeAdapter
 * to the RecyclerView and fills it through updateSettings. updateSettings rebuilds every section
 * from current settings via buildSections and wraps each section in its own SettingAdapter. Plain
 * item clicks arrive in onNormalItemClick and switch changes in onNormalSwitchChanged; both
 * dispatch on the integer ids handed out in the companion object. Handlers that change visible
 * state call updateSettings again, so titles and checked states are read afresh; reopening the
 * keyboard rebuilds the list too, while a skin change only rebinds the existing rows.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import app.binding.DebugKeyboardBinding
import app.ext.utf8ByteLength
import app.log.AppContext2
import app.log.FileUriProvider
import app.log.Logger2
import app.log.StringUtils
import app.cache.StoragePaths
import app.textinput.ClipboardArgs
import app.textinput.CommitTextExtraParams
import app.io.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kwai.koom.nativeoom.leakmonitor.LeakMonitor
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.ui.WindowUtils
import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.boot.KoomBoot
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.jsapi.ImeJsApi
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.ui.IosTestReportHelper
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.showShortToastRes
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent as showImeToast
import com.tencent.wetype.plugin.hld.view.setting.CompositeAdapter
import com.tencent.wetype.plugin.hld.view.setting.DetailItem
import com.tencent.wetype.plugin.hld.view.setting.ImeSettingItem
import com.tencent.wetype.plugin.hld.view.setting.MatchWidthLinearLayoutManager
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SectionItemDecoration
import com.tencent.wetype.plugin.hld.view.setting.SettingAdapter
import com.tencent.wetype.plugin.hld.view.setting.SettingAdapter2
import com.tencent.wetype.plugin.hld.view.setting.SettingViewHolder
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.hld.voice.VoiceRecognizeCallbacks
import com.tencent.wetype.skin.utils.setSkinCallback
import com.tencent.wxhld.info.CloudGeneralSearchParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * 调试键盘
 */
class S100DebugKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defaultLayoutId: Int = 0
) : ImeKeyboard(context, attrs, defStyle, defaultLayoutId) {
    override val keyboardType: KeyboardType
        get() = KeyboardType.Debug

    /**
     * Binds lazily against this view's own children, so the first access must come after the
     * layout has been inflated; onCreate2 is the first place that reads it.
     */
    private val binding: DebugKeyboardBinding by lazy { DebugKeyboardBinding.bind(this) }

    /**
     * Maps label keys to display text; filled once in onCreate2 and read only through labelFor,
     * which falls back to the key itself for any missing entry.
     */
    private val labels = HashMap<String, String>()

    /**
     * Single adapter set on the RecyclerView; its child adapters, one per section, are replaced as
     * a whole on every updateSettings call.
     */
    private val adapter: CompositeAdapter<SettingViewHolder> by lazy { CompositeAdapter() }

    override fun onCreate2() {
        super.onCreate2()
        // Labels must be loaded before the first updateSettings call below, because every title
        // built through labelFor reads this map.
        labels.putAll(ImeConfig.loadDebugMap("debugKeyboard.json"))
        val recyclerView = binding.debugRv
        with(recyclerView) {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = this@S100DebugKeyboard.adapter
            itemAnimator = SettingAdapter2()
            layoutManager = MatchWidthLinearLayoutManager(context)
            // Both spacings are converted through KeyboardLayoutHelper and passed to the section
            // decoration, which spaces the sections apart.
            val topSpacing =
                KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_margin_top)
            val leftPadding =
                KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_margin_horizontal)
            addItemDecoration(SectionItemDecoration(context, topSpacing, leftPadding))
        }
        // First fill runs without animation, because there is no earlier list to animate from.
        updateSettings(false)
        // On a skin change the rows are only rebound, not rebuilt, so existing holders repaint
        // with the new skin while keeping their current data.
        recyclerView.setSkinCallback {
            recyclerView.adapter?.notifyDataSetChanged()
        }

    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, data: Bundle?) {
        super.onKeyboardOpened(args, data)
        // Rebuilding on every open re-reads values that may have changed while hidden, such as
        // UIN, voice session id, SMS permission state and voice cache size.
        updateSettings(true)
        binding.debugRv.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Counter read and incremented by each id below in declaration order, so ids run from 0
         * (ITEM_SMS_SCENE) to 38 (ITEM_COPY_VOICE_TEXT). Only uniqueness matters: the when
         * branches compare by value, so inserting a new id shifts later numbers without breaking
         * dispatch.
         */
        private var nextItemId = 0

        private var ITEM_SMS_SCENE = nextItemId++
        private var ITEM_SMS_SCENE_1 = nextItemId++
        private var ITEM_SMS_SCENE_2 = nextItemId++
        private var ITEM_PASTE_KEY = nextItemId++
        private var ITEM_EDITOR_ACTION = nextItemId++
        private var ITEM_SEND_IMAGE = nextItemId++
        private var ITEM_OPEN_URL = nextItemId++
        private var ITEM_SEND_MINI_PROGRAM = nextItemId++
        private var ITEM_TEST_3 = nextItemId++
        private var ITEM_BOOT_TOGGLE = nextItemId++
        private var ITEM_RESTART_BOOT = nextItemId++
        private var ITEM_ENABLE_DEBUG_FLAG = nextItemId++
        private var ITEM_SKIP_TOGGLE = nextItemId++
        private var ITEM_LEAK_CHECK = nextItemId++
        private var ITEM_KILL_PROCESSES = nextItemId++
        private var ITEM_DELAYED_IME = nextItemId++
        private var ITEM_IME_K1 = nextItemId++
        private var ITEM_SKIN_MODE = nextItemId++
        private val ITEM_IME_FLAG_TOGGLE = nextItemId++
        private val ITEM_AB_TEST_TOGGLE = nextItemId++
        private val ITEM_CUSTOM_PHRASE = nextItemId++
        private val ITEM_IOS_TEST_REPORT = nextItemId++
        private var ITEM_HW_KEYBOARD = nextItemId++
        private val ITEM_EXPORT_VOICE = nextItemId++
        private val ITEM_SEND_UIN = nextItemId++
        private val ITEM_SEND_VOICE_PRE = nextItemId++
        private val ITEM_SEND_VOICE_POST = nextItemId++
        private val ITEM_FOLLOW_SYSTEM = nextItemId++
        private val ITEM_DARK_MODE = nextItemId++
        private val ITEM_LIGHT_MODE = nextItemId++
        private val ITEM_NET_BROKEN = nextItemId++
        private val ITEM_T_TOGGLE = nextItemId++
        private val ITEM_APP_SCHEME = nextItemId++
        private val ITEM_APP_SCHEME_EXDATA = nextItemId++
        private val ITEM_VOICE_SIZE = nextItemId++
        private val ITEM_Z_TOGGLE = nextItemId++
        private val ITEM_JS_TEMPLATE = nextItemId++
        private val ITEM_EXPORT_LOG = nextItemId++
        private val ITEM_COPY_VOICE_TEXT = nextItemId++
    }

    /**
     * Per-instance click counter for cycleSkinMode; it is not persisted, so a new keyboard
     * instance starts the cycle from the beginning again.
     */
    private var skinClickCount = 0
    /**
     * Steps through forced white, forced dark and follow-system on successive clicks. Trace from
     * 0: clicks 1, 2 and 3 hit the three branches; the fourth click makes the count 4, matches no
     * branch and only reloads; the fifth click sees 4 > 3, resets to 0 and increments to 1, so
     * white comes back.
     */
    private fun cycleSkinMode() {
        if (skinClickCount > 3) {
            skinClickCount = 0
        }
        skinClickCount++
        when(skinClickCount) {
            1 -> {
                showShortToast("强制白色模式")
                // Each forced mode switches off follow-system first, then sets the stored dark
                // flag, the layout night mode and the skin, so all three stay in agreement.
                ImeSettingUtil.setFollowSystemDarkMode(false)
                ImeSettingUtil.setDarkMode(false)
                KeyboardLayoutHelper.setNightMode(false)
                ImeSkinManager.skinManager.switchSkin(SkinType.SKIN_WHITE.value)
            }
            2 -> {
                showShortToast("强制黑色模式")
                ImeSettingUtil.setFollowSystemDarkMode(false)
                ImeSettingUtil.setDarkMode(true)
                KeyboardLayoutHelper.setNightMode(true)
                ImeSkinManager.skinManager.switchSkin(SkinType.SKIN_DARK.value)
            }
            3 -> {
                showShortToast("跟随系统模式")
                ImeSettingUtil.setFollowSystemDarkMode(true)
                KeyboardLayoutHelper.setNightMode(KeyboardLayoutHelper.isSystemNightMode())
                if (WindowUtils.isSystemDarkMode()) {
                    ImeSkinManager.skinManager.switchSkin(SkinType.SKIN_DARK.value)
                } else {
                    ImeSkinManager.skinManager.switchSkin(SkinType.SKIN_WHITE.value)
                }
            }
        }
        // Runs after every click, including the step that matches no branch, so the keyboard is
        // reloaded with whatever skin is now current.
        ImeKeyboardSwitch.reloadKeyboard()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onNormalItemClick(item: ImeSettingItem) {
        when (item.type) {
            ITEM_PASTE_KEY -> {
                // A paste needs both a down and an up event on the same connection; if there is no
                // callback proxy or no input connection, nothing is sent.
                WxHldService.callbackProxy?.getInputConnection(true)?.let { conn ->
                    conn.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE))
                    conn.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PASTE))
                }
            }
            ITEM_SMS_SCENE -> {
                ImeSmsVerificationCode.showPermissionTips(context, "bundle_value_scene_sms")
            }
            ITEM_SMS_SCENE_1 -> {
                ImeSmsVerificationCode.showPermissionTips(context, "bundle_value_scene_sms_1")
            }
            ITEM_SMS_SCENE_2 -> {
                ImeSmsVerificationCode.showPermissionTips(context, "bundle_value_scene_sms_2")
            }

            ITEM_JS_TEMPLATE -> {
                ImeJsApi.deleteTextForEditText("Template", 0)
            }
            ITEM_EDITOR_ACTION -> {
                WxHldService.callbackProxy?.getInputConnection(true)?.performEditorAction(EditorInfo.IME_ACTION_SEND)
            }
            ITEM_SEND_IMAGE -> {
                // Image sending runs only when isWeChatChat() holds and the ability checker
                // reports the given ability value; otherwise a toast on the keyboard explains that
                // the field lacks this ability.
                if (ThirdPartyAppDetector.isWeChatChat() &&
                        AbilityChecker.instance.supportsAbility(32L)) {
                    Glide.with(AppContext2.getAppContext()).asFile()
                        .load("https://cdn.example/demo/send_img_demo.png")
                        .listener(object : RequestListener<File> {
                            // Glide's submit() downloads into a local file off the main thread,
                            // and this callback receives that file.
                            override fun onResourceReady(
                                resource: File,
                                model: Any,
                                target: Target<File>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The downloaded file's absolute path is handed to
                                // setCandidateText, not the image bytes.
                                resource.absolutePath?.let { imgPath ->
                                    WxHldService.callbackProxy?.setCandidateText(imgPath)
                                }
                                // Returning true marks the result as handled, so Glide does not
                                // also deliver it to the target.
                                return true
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<File>,
                                isFirstResource: Boolean
                            ): Boolean {
                                showImeToast("图片下载失败")
                                return true
                            }

                        })
                        .submit()
                } else {
                    showImeToast("输入框不支持发送图片能力")
                }

            }
            ITEM_OPEN_URL -> {
                // Uses the same chat-and-ability gate as image sending, checked against a
                // different ability value; on success the proxy gets a link, title, description
                // and icon link in that order.
                if (ThirdPartyAppDetector.isWeChatChat() &&
                        AbilityChecker.instance.supportsAbility(68719476736L)) {
                    WxHldService.callbackProxy?.sendCommand(
                            "https://home.example/",
                            "系统输入法官网",
                            "系统输入法",
                            "https://static.example/media/home_logo.png",
                    )
                } else {
                    showImeToast("输入框不支持打开URL(PC)能力")
                }

            }
            ITEM_SEND_MINI_PROGRAM -> {
                // The download blocks, so the work runs on Dispatchers.Default; the message is
                // built and sent only after the thumbnail bytes arrive.
                ViewScopes.appScope.async(Dispatchers.Default) {
                    val imgUrl ="https://download.example/dev/external_images/648be2eb869690d93927ddc346f8e038.jpg"
                    val tmpData  = StringUtils.downloadBytes(imgUrl)
                    // Logs the thumbnail byte count, which helps tell a failed or empty download
                    // apart from a failed send.
                    warnTag("WxIme.S100DebugKeyboard", "ITEM_ID_WECHAT_SEND_APP_BRAND tmpData:" + tmpData.size)
                    WxHldService.callbackProxy?.let {
                        val objWxMsg = WXMediaMessage()
                        val objWxAppBrand = WXMiniProgramObject()
                        objWxAppBrand.miniprogramType = 2
                        objWxAppBrand.userName = "<MINI_PROGRAM_USERNAME>" //原始ID
                        objWxAppBrand.path =
                            "/subpackages/preTeam/index?teamId=MUZ3uyRX&source=wxinput&shareTitle=%E6%88%B4%E4%B8%8A%E5%BE%AE%E7%AC%91%E9%9D%A2%E5%85%B7&shareImage=https%3A%2F%2Fdownload.example%2Fdev%2Fexternal_images%2F648be2eb869690d93927ddc346f8e038.jpg&background=https%3A%2F%2Fdownload.example%2Fdev%2Fexternal_images%2F648be2eb869690d93927ddc346f8e038.jpg" //小程序路径
                        objWxMsg.mediaObject = objWxAppBrand
                        objWxMsg.title = "快上线，组队吃鸡就差你啦！"
                        objWxMsg.thumbData = tmpData
                        // Sent through the callback proxy; if the proxy is null, the bytes were
                        // downloaded but no message is sent.
                        it.sendMessageToWX(objWxMsg)
                    }
                }
            }
            ITEM_TEST_3 -> {
                WxEngineMgr.runTest(3, "test 3")
            }
            ITEM_RESTART_BOOT -> {
                // Dump analysis, the memory check and the leak check each run on
                // Dispatchers.Default, so the click handler returns at once.
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    KoomBoot.triggerDumpAndAnalysis()
                }

            }
            ITEM_ENABLE_DEBUG_FLAG -> {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    WxElroDex.sendMemoryCheck(true)
                }

            }
            ITEM_LEAK_CHECK -> {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    LeakMonitor.checkLeaks()
                }

            }
            ITEM_KILL_PROCESSES -> {
                WxElroDex.killProcessesInOrder()
            }

            ITEM_DELAYED_IME -> {
                // Waits 2000 ms in the coroutine, without blocking the click, before killing all
                // processes.
                ViewScopes.appScope.launch {
                    delay(2000)
                    WxElroDex.killAllProcesses()
                }
            }

            ITEM_IME_K1 -> {
                ViewScopes.appScope.launch {
                    WxElroDex.killMainProcess()
                }
            }
            ITEM_SKIN_MODE -> {
                cycleSkinMode()
            }
            ITEM_CUSTOM_PHRASE -> {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    val builder = CloudGeneralSearchParam()
                    builder.text = "你之前买那个不是65。"
                    builder.scene = 1
                    builder.cloudGeneralSearchType = 3
                    // The cursor is counted in UTF-8 bytes, not characters, and set to the end of
                    // the text: eight CJK characters at 3 bytes each, two ASCII digits at 1 byte
                    // and one full-width period at 3 bytes give 24 + 2 + 3 = 29.
                    builder.cursorPosition = "你之前买那个不是65。".utf8ByteLength()
                    builder.onTextLen = 0
                    WxEngineMgr.postCloudSearch(builder) { reqId ->
                        debugTag("WxIme.S100DebugKeyboard", "voice correct request reqId = $reqId")
                    }
                    showShortToastRes(StringIds.ime_custom_phrase_max_count_tips, context)
                }
                Toast.makeText(context, StringIds.ime_custom_phrase_max_count_tips, Toast.LENGTH_SHORT).show()
            }
            ITEM_IOS_TEST_REPORT -> {
                // The report is sent and the account cleared before the IME process is killed,
                // because nothing after the kill call can be relied on to run.
                IosTestReportHelper.reportIosTest()
                ImeBusinessMgr.clearAccount()
                WxElroDex.killImeProcess2()
            }
            ITEM_EXPORT_VOICE -> {
                // In test builds the last voice session id is first committed as text to the
                // field, and then the voice file itself is copied.
                if (ImeConfig.isTestBuild()) {
                    WxHldService.callbackProxy?.commitTextWithCallback(ImeConfig.getTestVoiceLastSessionId(), CommitTextExtraParams(true))
                }
                exportLastVoiceFile()
            }
            ITEM_SEND_UIN -> {
                WxHldService.callbackProxy?.commitTextWithCallback(ImeBusinessMgr.getUin().toString(), CommitTextExtraParams(true))
            }
            ITEM_SEND_VOICE_PRE -> {
                WxHldService.callbackProxy?.commitTextWithCallback(ImeVoiceInputMgr.lastOriginWord, CommitTextExtraParams(true))
            }
            ITEM_SEND_VOICE_POST -> {
                WxHldService.callbackProxy?.commitTextWithCallback(ImeVoiceInputMgr.lastPolishedWord, CommitTextExtraParams(true))
            }
            ITEM_HW_KEYBOARD -> {
                HardwareKeyboardManager.setKeyboardOpen(true)
            }
            ITEM_NET_BROKEN -> {
                WetapBusinessApi.net_mark_db_broken()
            }
            ITEM_APP_SCHEME -> {
                WxElroDex.startAppByScheme("examplegame://")
            }
            ITEM_APP_SCHEME_EXDATA -> {
                WxElroDex.startAppByScheme("examplegame://?exdata:method=team_by_number,team_number=123456,src_type=1")
            }
            ITEM_EXPORT_LOG -> {
                exportLocalLog()
            }
            ITEM_COPY_VOICE_TEXT -> {
                // Copies to the clipboard only when the joined text is non-empty; the toast shows
                // either the copied text or the empty-content notice.
                val content = ImeVoiceInputMgr.getPolishedWordsJoined()
                if(content.isNotEmpty()) {
                    ClipboardUtil.setTextToClipboard(content)
                }
                Toast.makeText(context, content.ifEmpty { "内容为空" }, Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Returns the byte size of a file, or the summed size of every regular file under a directory
     * walked recursively; a missing path gives 0. Example: a directory holding files of 100 and
     * 250 bytes, one of them in a subfolder, gives 350.
     */
    private fun fileSize(path: String) =
        File(path).let { f ->
            when {
                f.isFile -> f.length()
                // walk() also visits the directory itself and its subdirectories, so the isFile
                // check keeps those entries out of the sum.
                f.exists() && f.isDirectory -> {
                    var size = 0L
                    f.walk().forEach { file ->
                        if (file.isFile) {
                            size += file.length()
                        }
                    }
                    size
                }
                else -> 0L
            }
        }

    /**
     * Looks for "<last voice session id>.opus" inside the MicroMsg folder under the external cache
     * directory and copies it to the clipboard as a file. It shows a test toast when the file is
     * absent, and another when the copy throws.
     */
    private fun exportLastVoiceFile(){
        val micromsgFile = File(AppContext2.getContext(true).externalCacheDir?.absolutePath + "/MicroMsg")
        val instanceFile = File(micromsgFile, ImeConfig.getTestVoiceLastSessionId() + ".opus")
        if (!instanceFile.exists()) {
            showTestToast("语音文件不存在")
            return
        }
        try {
            val voiceFilePath = instanceFile.absolutePath
            ClipboardUtil.copyFileToClipboard(voiceFilePath)
            showTestToast("语音文件复制成功")
        } catch (e: Exception) {
            warnTag("WxIme.S100DebugKeyboard", "exportLastVoiceInputFile failed: ${e.message}")
            showTestToast("语音文件复制失败")
        }
    }

    /**
     * The follow-system switch reads its checked state from settings each time it is built, so a
     * rebuild always reflects the stored value.
     */
    private fun followSystemItem() = SwitchItem(
        type = ITEM_FOLLOW_SYSTEM,
        title = labelFor("follow_system"),
        checked = ImeSettingUtil.isFollowSystemDarkMode(),
        onCheckedChange = ::onNormalSwitchChanged,
    )

    /**
     * Builds the light entry (dark = false) or the dark entry (dark = true); an entry is checked
     * when its mode equals the stored one. With dark mode stored, the dark entry is checked and
     * the light entry is not. Clicking stores the mode, refreshes the skin and rebuilds the list
     * so the checks move.
     */
    private fun skinModeItem(dark: Boolean) = DetailItem(
        type = if (dark) ITEM_DARK_MODE else ITEM_LIGHT_MODE,
        title = labelFor(if (dark) "dark_mode" else "light_mode"),
        checked = dark == ImeSettingUtil.isDarkMode(),
        onClick = {
            ImeSettingUtil.setDarkMode(dark)
            ImeSkinManager.refreshSkin()
            updateSettings(true)
        },
    )

    /**
     * Handles every switch row; each branch writes the new state to settings and, where the list
     * shows dependent values, calls updateSettings.
     */
    private fun onNormalSwitchChanged(
        checked: Boolean,
        switchBtn: MMSwitchBtn,
        item: SwitchItem,
    ) {
        when (item.type) {
            ITEM_FOLLOW_SYSTEM -> {
                ImeSettingUtil.setFollowSystemDarkMode(checked)
                // When following the system is turned off, the stored dark flag is set from the
                // current system configuration, so the skin stays as it was at that moment.
                if (!checked) {
                    ImeSettingUtil.setDarkMode(
                        WindowUtils.isDarkMode(AppContext2.getResources().configuration)
                    )
                }
                ImeSkinManager.refreshSkin()
                // Rebuilding adds or removes the explicit light and dark entries, which
                // buildSections shows only while following the system is off.
                updateSettings(true)
            }

            ITEM_T_TOGGLE -> {
                ImeSettingUtil.setDebugFlagT(checked)
                updateSettings(animate = true)
            }
            ITEM_Z_TOGGLE -> {
                ImeSettingUtil.setDebugFlagZ(checked)
                updateSettings(animate = true)
            }
            ITEM_IME_FLAG_TOGGLE -> {
                // Inverts the stored value instead of using checked; the two match as long as the
                // switch was built from this same stored value.
                ImeConfig.setTestAbTestTestMode(!ImeConfig.isTestAbTestTestMode())
            }
            ITEM_AB_TEST_TOGGLE -> {
                if(checked) {
                    ImeAbTestManager.loopRequest()
                } else {
                    ImeAbTestManager.stopLoopRequest()
                }
            }
            ITEM_BOOT_TOGGLE -> {
                // Flips the Java memory monitor flag and then reads it back: enabling initialises
                // the monitor with the Application, while disabling stops it inside runCatching so
                // any exception from stopping is dropped.
                ImeConfig.setEnableJavaMemoryMonitor(!ImeConfig.isEnableJavaMemoryMonitor())
                if(ImeConfig.isEnableJavaMemoryMonitor()) {
                    (AppContext2.getContext(false) as? Application)?.let {
                        KoomBoot.initialKoom(it)
                    }
                } else {
                    runCatching {
                        KoomBoot.stopJavaOom()
                    }
                }
            }
            ITEM_SKIP_TOGGLE -> {
                // Flips the native monitor flag and then re-initialises the monitor either way,
                // when the context is an Application.
                ImeConfig.setEnableNativeMemoryMonitor(!ImeConfig.isEnableNativeMemoryMonitor())
                (AppContext2.getContext(false) as? Application)?.let {
                    KoomBoot.initialKoom(it)
                }
            }
        }
    }

    /**
     * Missing keys fall back to the key text itself, e.g. an absent "AA" entry shows "AA" as the
     * title.
     */
    private fun labelFor(key: String) = labels[key] ?: key

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSettings(animate: Boolean = true) {
        // Each section gets its own SettingAdapter, and every one routes clicks to
        // onNormalItemClick. Switch changes go through the onCheckedChange set on each item
        // instead.
        val childAdapters = buildSections().map { section ->
            SettingAdapter(flag = true).apply {
                // buildSections returns sections with an out-projected item type, so each one is
                // cast to the invariant Section type that the adapter's updateSettings takes.
                @Suppress("UNCHECKED_CAST")
                updateSettings(section as Section<ImeSettingItem>)
                defaultClickListener = ::onNormalItemClick
            }
        }
        // The animate flag comes from the caller: false on the first fill in onCreate2, true for
        // rebuilds after a user action or a reopen.
        adapter.setChildAdapters(childAdapters, animate = animate)
    }
    /**
     * Builds two sections from live state on every call: a headerless list of debug actions and
     * switches, then a dark-mode section whose explicit light and dark entries appear only while
     * follow-system is off.
     */
    fun buildSections(): List<Section<out ImeSettingItem>> = buildList {
        add(
            Section(
                buildList<ImeSettingItem> {
                    add(ImeSettingItem(ITEM_SEND_UIN, "UIN: " + ImeBusinessMgr.getUin()))
                    add(ImeSettingItem(ITEM_SEND_VOICE_PRE, "上屏整理前文本"))
                    add(ImeSettingItem(ITEM_SEND_VOICE_POST, "上屏整理后文本"))
                    add(ImeSettingItem(ITEM_EXPORT_VOICE, "Voice SessionId: ${ImeConfig.getTestVoiceLastSessionId()}"))
                    // Shows the acquired state only when both the receive and the read SMS
                    // permissions are held; if either is missing, it shows the not-acquired state.
                    val smsStat = if (ImeSmsVerificationCode.hasReceiveSmsPermission(context)
                        && ImeSmsVerificationCode.hasReadSmsPermission(context)
                    ) { "已获取" } else { "未获取" }
                    add(ImeSettingItem(ITEM_SMS_SCENE, labelFor("AA") + "[" + smsStat + "]"))
                    add(ImeSettingItem(ITEM_SMS_SCENE_1, labelFor("AA") + "_1" ))
                    add(ImeSettingItem(ITEM_SMS_SCENE_2, labelFor("AA") + "_2" ))
                    add(
                        SwitchItem(
                            type = ITEM_Z_TOGGLE,
                            title = labelFor("Z"),
                            checked = ImeSettingUtil.isDebugFlagZ(),
                            onCheckedChange = ::onNormalSwitchChanged,
                        )
                    )
                    add(ImeSettingItem(ITEM_JS_TEMPLATE, labelFor("Y")))
                    add(ImeSettingItem(ITEM_PASTE_KEY, labelFor("W")))
                    add(ImeSettingItem(ITEM_EDITOR_ACTION, labelFor("P")))
                    add(ImeSettingItem(ITEM_SEND_IMAGE, labelFor("A")))
                    add(ImeSettingItem(ITEM_OPEN_URL, labelFor("B")))
                    add(ImeSettingItem(ITEM_SEND_MINI_PROGRAM, labelFor("X")))
                    add(ImeSettingItem(ITEM_TEST_3, labelFor("C")))
                    add(
                        SwitchItem(
                            type = ITEM_BOOT_TOGGLE,
                            title = labelFor("D"),
                            checked = ImeConfig.isEnableJavaMemoryMonitor(),
                            onCheckedChange = ::onNormalSwitchChanged,
                        )
                    )
                    add(ImeSettingItem(ITEM_RESTART_BOOT, labelFor("E")))
                    add(ImeSettingItem(ITEM_ENABLE_DEBUG_FLAG, labelFor("trigger")))

                    add(
                        SwitchItem(
                            type = ITEM_SKIP_TOGGLE,
                            title = labelFor("F"),
                            checked = ImeConfig.isEnableNativeMemoryMonitor(),
                            onCheckedChange = ::onNormalSwitchChanged,
                        )
                    )
                    add(ImeSettingItem(ITEM_LEAK_CHECK, labelFor("G")))
                    add(ImeSettingItem(ITEM_KILL_PROCESSES, labelFor("H")))
                    add(ImeSettingItem(ITEM_DELAYED_IME, labelFor("K")))
                    add(ImeSettingItem(ITEM_IME_K1, labelFor("S")))
                    add(ImeSettingItem(ITEM_HW_KEYBOARD, labelFor("是否开启支持外接键盘界面显示")))
                    add(ImeSettingItem(ITEM_SKIN_MODE, labelFor("SKIN")))
                    add(
                        SwitchItem(
                            type = ITEM_IME_FLAG_TOGGLE,
                            title = labelFor("L"),
                            checked = ImeConfig.isTestAbTestTestMode(),
                            onCheckedChange = ::onNormalSwitchChanged))
                    add(
                        SwitchItem(
                            type = ITEM_AB_TEST_TOGGLE,
                            title = labelFor("M"),
                            checked = ImeAbTestManager.isLoopRequestActive(),
                            onCheckedChange = ::onNormalSwitchChanged))
                    add(ImeSettingItem(ITEM_CUSTOM_PHRASE, labelFor("N")))
                    add(ImeSettingItem(ITEM_IOS_TEST_REPORT, labelFor("Q")))
                    add(ImeSettingItem(ITEM_NET_BROKEN, labelFor("R")))
                    add(
                        SwitchItem(
                            type = ITEM_T_TOGGLE,
                            title = labelFor("T"),
                            checked = ImeSettingUtil.isDebugFlagT(),
                            onCheckedChange = ::onNormalSwitchChanged,
                        )
                    )
                    add(ImeSettingItem(ITEM_APP_SCHEME, labelFor("U")))
                    add(ImeSettingItem(ITEM_APP_SCHEME_EXDATA, labelFor("V")))
                    // The title embeds the current size of the voice cache directory, computed by
                    // fileSize on each rebuild, so it shows 0 when the directory is missing.
                    add(ImeSettingItem(ITEM_VOICE_SIZE, "voice size: ${ fileSize(VoiceRecognizeCallbacks.getVoiceCacheDir().path)}"))
                    add(ImeSettingItem(ITEM_EXPORT_LOG, "导出本地日志"))
                    add(ImeSettingItem(ITEM_COPY_VOICE_TEXT, "展示整理后文本拼接内容"))
                },
            )
        )
        add(
            Section(
                buildList<ImeSettingItem> {
                    add(followSystemItem())
                    // Depends on the value just saved by the follow-system switch, which is why
                    // that switch rebuilds the list after saving.
                    if (!ImeSettingUtil.isFollowSystemDarkMode()) {
                        add(skinModeItem(false))
                        add(skinModeItem(true))
                    }
                },
                header = labelFor("dark_mode_keyboard"),
            )
        )
    }

    /**
     * 导出本地日志
     */
    private fun exportLocalLog() {
        // Flushes logs, zips every .xlog file into a single archive and opens the system share
        // chooser for it; any exception along the way is logged and shown in a toast with its
        // message.
        try {
            WxElroDex.printKbInfoAsync("exportLocalLog")
            // Flushing before listing puts buffered log entries on disk, so they are included in
            // the zip.
            Logger2.flush()
            val xlogDir = StoragePaths.getXlogDir()
            val files = FileUtils.listFiles(xlogDir)
            // A null or empty listing and a directory with no .xlog files both end in the same
            // no-log-files toast.
            if (files == null || files.isEmpty()) {
                showShortToast("没有找到日志文件")
                return
            }
            val xlogFiles = mutableListOf<String>()
            files.forEach { file ->
                val name = file.name
                if (name.endsWith(".xlog")) {
                    xlogFiles.add(file.absolutePath)
                }
            }
            if (xlogFiles.isEmpty()) {
                showShortToast("没有找到日志文件")
                return
            }
            // 打包到一个 zip 文件
            val zipPath = "${WxElroDex.getCachePath()}/xlog_export.zip"
            // Any earlier archive at the fixed path is deleted first, so the new zip holds only
            // this export's files.
            if (FileUtils.exists(zipPath)) {
                FileUtils.delete(zipPath)
            }
            // On failure the method stops before sharing, so no intent is sent for an incomplete
            // archive.
            val zipSucc = FileUtils.zipFiles(xlogFiles, zipPath)
            warnTag("WxIme.S100DebugKeyboard", "exportLocalLog zipFile:$zipPath, succ:$zipSucc")
            if (!zipSucc) {
                showShortToast("日志打包失败")
                return
            }
            // Android 7.0+ 通过 FileUriProvider 获取分享 URI
            val fileUri: Uri? = if (Build.VERSION.SDK_INT >= 24) {
                val zipFile = File(zipPath)
                val sessionId = WxHldService.callbackProxy?.sessionId ?: ""
                FileUriProvider.getShareUriForPackage(context, zipFile, sessionId)
            } else {
                Uri.fromFile(File(zipPath))
            }
            // 使用系统分享导出
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The stream extra carries the archive URI, and the zip MIME type limits the
                // chooser to apps that accept it.
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = "application/zip"
                // NEW_TASK is set on both intents, because starting an activity from a context
                // that is not an activity requires it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            val chooser = Intent.createChooser(shareIntent, "导出日志").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If startActivity throws, for example because no activity handles the intent, the
            // catch below logs and shows the message.
            context.startActivity(chooser)
        } catch (e: Exception) {
            warnTag("WxIme.S100DebugKeyboard", "exportLocalLog error: ${e.message}")
            showShortToast("导出日志失败: ${e.message}")
        }
    }

}
