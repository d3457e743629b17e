/*
 * Runs once per process start to bring stored settings in line with the installed build. In the
 * main process, setup compares the version code and name saved by the previous launch against
 * AppBuildInfo. It applies each one-off upgrade or first-install step through the handle and
 * migrate helpers, then overwrites the saved version, hands MigrationTask to the default executor
 * and records the process start time. A saved code of -1 marks a fresh install throughout, and
 * isVersionBefore gates most steps on upgrades from builds older than a threshold. Sub-processes
 * only log both codes.
 */
package app.launch

import com.tencent.wetype.plugin.hld.reactnative.log.RnPatchLog
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import ime.storage.CloseAction
import ime.storage.ImeKvStore
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.abtest.TriStateWithDefault
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager

object LaunchTask {
    private const val TAG = "WxIme.LaunchTask"

    /**
     * startTime is stored under MMKV_KEY_HLD_PROCESS_START_TIME only in the main process; a
     * sub-process returns after logging and changes no settings.
     */
    fun setup(startTime: Long) {
        Logger2.info(TAG, "setup")
        if (!AppContext2.isSubProcess()) {
            // handleVersionUpdate must run before saveVersionInfo because it reads
            // ime_last_version_code as the previous build. Swapping the two would make every
            // upgrade look like a relaunch of the same version and skip every version-gated step.
            handleVersionUpdate()
            saveVersionInfo()
            // MigrationTask runs asynchronously, so setup returns without waiting for it, and its
            // work may finish after the start time below is written.
            ThreadPoolManager.DEFAULT_EXECUTOR.execute(MigrationTask())
            ImeConfig.setLongSetting("MMKV_KEY_HLD_PROCESS_START_TIME", startTime)
            return
        }
        // Read here only for the log line; a sub-process never writes the version keys.
        val savedCode = ImeSettingUtil.getIntSetting("ime_last_version_code", -1)
        val cur = AppBuildInfo.VERSION_CODE
        Logger2.info(TAG, "setup cur VERSION_CODE:$cur, save VERSION_CODE:$savedCode")
    }

    private fun handleVersionUpdate() {
        val savedName = ImeSettingUtil.getStringSetting("ime_last_version_name", "")
        // -1 means no version was saved yet, i.e. a fresh install
        val savedCode = ImeSettingUtil.getIntSetting("ime_last_version_code", -1)
        // On a fresh install the current code is used instead of -1, so the block below runs only
        // when a previous build's code was saved and differs, e.g. saved 30000 while running
        // 31000.
        val curVersionCode = if (savedCode == -1) AppBuildInfo.VERSION_CODE else savedCode
        val version = AppBuildInfo.VERSION_CODE
        Logger2.info(TAG, "doBeforeVersionInfoUpdated curSaveVersionName:$savedName, curSaveVersionCode:$savedCode, curSaveVersionCodeTemp:$curVersionCode")

        // Also true for a downgrade, since only inequality is checked.
        if (version != curVersionCode) {
            Logger2.info(TAG, "doBeforeVersionInfoUpdated curSaveVersionCode:$curVersionCode")
            // This compares the running build's code, not the saved one.
            if (AppBuildInfo.VERSION_CODE < 9106) {
                ImeSettingUtil.setLegacyModeEnabled(false)
            }
            ImeFeatureMgr.resetSyncKeyByUpgrade()
        }

        // Fresh-install steps: new mode only when FeatureUtil.getNewUseConfig() is positive; cloud
        // reporting, the first-install flags and, further down, the wubi and double pin defaults
        // are set unconditionally.
        if (savedCode == -1 && FeatureUtil.getNewUseConfig() > 0) {
            Logger2.info(TAG, "doBeforeVersionInfoUpdated enter new mode")
            ImeSettingUtil.setNewModeEnabled(true)
        }

        if (savedCode == -1) {
            ImeLogReportMgr.setCloudEnabled(true)
        }

        if (savedCode == -1) {
            ImeSettingUtil.setFirstInstallEnabled(true)
        }

        if (savedCode == -1) {
            ImeSettingUtil.setFirstInstallOption1(true)
            ImeSettingUtil.setFirstInstallOption2(true)
        }

        // Called on every main-process launch, so the initial-installation state is True only on
        // the first launch after install and False on every later one, once saveVersionInfo has
        // stored a code.
        handleAbTest(savedCode)

        // Upgrades from builds below 23000 with no stored padding for the default key get a bottom
        // padding. Below 17000 it is set to 50 outright; from 17000 it is set to 80 only when the
        // stored custom bottom reads -1. Example: saved 16000 gives 50, saved 20000 with -1 stored
        // gives 80, saved 20000 with 60 stored keeps 60.
        if (isVersionBefore(savedCode, 23000)) {
            val key = KeyboardPaddingManager.getKeyboardPaddingKey(null, false)
            val containsKey = ImeKvStore.containsKey(key)
            Logger2.info(TAG, "doBeforeVersionInfoUpdated curSaveVersionCode:$savedCode, keyboardPaddingKey:$key, contain:$containsKey")
            if (!containsKey) {
                if (savedCode < 17000) {
                    ImeSettingUtil.saveCustomPortraitKeyboardPaddingBottom(key, 50)
                } else {
                    val bottom = ImeSettingUtil.getCustomPortraitKeyboardPaddingBottom(key)
                    Logger2.info(TAG, "doBeforeVersionInfoUpdated customBottom:$bottom")
                    if (bottom == -1) {
                        ImeSettingUtil.saveCustomPortraitKeyboardPaddingBottom(key, 80)
                    }
                }
            }
        }

        // Upgrades from before 18000 record whether toolbar item 16 is in the current toolbar.
        if (savedCode != -1 && savedCode < 18000) {
            ImeSettingUtil.setLegacyToolbarItem(ToolbarMgr.isInCurrentToolbar(16))
        }

        // Also fires on a fresh install, because -1 differs from the build's code.
        if (savedCode != AppBuildInfo.VERSION_CODE) {
            RnPatchLog.setReady(false)
        }

        // Only saved codes 22001 through 22999; the range already excludes -1.
        if (savedCode != -1 && 22000 < savedCode && savedCode < 23000) {
            ImeFeedbackCacheManager.clearFeedbackDir()
        }

        if (savedCode == -1) {
            ImeSettingUtil.setWubiDefaultMode(0)
            ImeSettingUtil.setDoublePinDefaultMode(0)
            Logger2.info(TAG, "doBeforeVersionInfoUpdated wu bi/double pin set default")
        }

        // Only upgrades from before 23000 whose active keyboard is wubi qwerty clear this flag;
        // the next check does the same for both double pin keyboards.
        if (isVersionBefore(savedCode, 23000) && ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.WuBiQwerty.value) {
            ImeSettingUtil.setBooleanSetting("ime_wubi_enter_setting_first", false)
        }

        if (isVersionBefore(savedCode, 23000) && (ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.DoublePinT9.value || ImeSettingUtil.getCurrentKeyboardType() == KeyboardType.DoublePinQwerty.value)) {
            ImeSettingUtil.setBooleanSetting("ime_double_pin_enter_setting_first", false)
        }

        // Each helper receives the previous build's code or name, never the current one.
        migrateInputMode(savedCode)
        handleKeyboardReset(savedCode)
        initVoice(savedCode)
        handleStandaloneMode(savedName)
        handleToolbarRecentUse(savedCode)
        handleFloatingPackageMigration(savedCode)

        // Fresh installs are left alone here, since isVersionBefore is false for -1.
        if (isVersionBefore(savedCode, 27111)) {
            ImeSettingUtil.setCandidateStyleNew(true)
        }

        handleFuzzySyllables(savedCode)
        handlePendingInput(savedCode)
        handleAIWebViewUpgrade(savedCode)
    }

    /**
     * Writes the initial-installation A/B state, with TriStateWithDefault.Default.state as the
     * extra argument: True when no code was saved, False otherwise.
     */
    private fun handleAbTest(savedCode: Int) {
        warnTag(TAG, "handleAbTest curSaveVersionCode = $savedCode")
        if (savedCode == -1) {
            ImeSettingUtil.setIntSetting("ime_ab_test_initial_installation_state", TriStateWithDefault.True.state, TriStateWithDefault.Default.state)
        } else {
            ImeSettingUtil.setIntSetting("ime_ab_test_initial_installation_state", TriStateWithDefault.False.state, TriStateWithDefault.Default.state)
        }
    }

    /**
     * Runs at most once while the MIGRATE flag stays stored. The flag is set right after
     * migrateWhiteListData, so later launches skip the step even below 35129, and fresh installs
     * never migrate.
     */
    private fun handleFloatingPackageMigration(savedCode: Int) {
        if (savedCode != -1 && isVersionBefore(savedCode, 35129) && !ImeSettingUtil.getBooleanSetting("MMKV_KEY_FLOATING_PACKAGE_SETTING_LIST_MIGRATE", false)) {
            FloatingKeyboardManager.migrateWhiteListData()
            ImeSettingUtil.setBooleanSetting("MMKV_KEY_FLOATING_PACKAGE_SETTING_LIST_MIGRATE", true)
        }
    }

    /**
     * Upgrades from before 30000 only. If fuzzy syllables were initialized, the six listed ones
     * are switched on when no value for them is stored; otherwise every fuzzy option that is on is
     * switched off.
     */
    private fun handleFuzzySyllables(savedCode: Int) {
        if (isVersionBefore(savedCode, 30000)) {
            if (ImeSettingUtil.isFuzzySyllablesInitialized()) {
                // Turn on the default fuzzy syllables the user never set explicitly
                val storage = ImeKvStore.getWxkbStore() ?: return
                if (!storage.containsKey("ime_enable_fuzzy_syllables_z_zh")) {
                    ImeSettingUtil.setFuzzyZhZ(true)
                }
                if (!storage.containsKey("ime_enable_fuzzy_syllables_c_ch")) {
                    ImeSettingUtil.setFuzzyCCh(true)
                }
                if (!storage.containsKey("ime_enable_fuzzy_syllables_s_sh")) {
                    ImeSettingUtil.setFuzzySSh(true)
                }
                if (!storage.containsKey("ime_enable_fuzzy_syllables_ang")) {
                    ImeSettingUtil.setFuzzyAng(true)
                }
                if (!storage.containsKey("ime_enable_fuzzy_syllables_eng")) {
                    ImeSettingUtil.setFuzzyEng(true)
                }
                if (!storage.containsKey("ime_enable_fuzzy_syllables_ing")) {
                    ImeSettingUtil.setFuzzyIng(true)
                }
                return
            }
            // Reached only when not initialized; each option is read first so that only the ones
            // currently on are written.
            if (ImeSettingUtil.isFuzzyZhZ()) {
                ImeSettingUtil.setFuzzyZhZ(false)
            }
            if (ImeSettingUtil.isFuzzyCCh()) {
                ImeSettingUtil.setFuzzyCCh(false)
            }
            if (ImeSettingUtil.isFuzzySSh()) {
                ImeSettingUtil.setFuzzySSh(false)
            }
            if (ImeSettingUtil.isFuzzyOption1()) {
                ImeSettingUtil.setFuzzyOption1(false)
            }
            if (ImeSettingUtil.isFuzzyOption2()) {
                ImeSettingUtil.setFuzzyOption2(false)
            }
            if (ImeSettingUtil.isFuzzyOption3()) {
                ImeSettingUtil.setFuzzyOption3(false)
            }
            if (ImeSettingUtil.isFuzzyOption4()) {
                ImeSettingUtil.setFuzzyOption4(false)
            }
            if (ImeSettingUtil.isFuzzyAng()) {
                ImeSettingUtil.setFuzzyAng(false)
            }
            if (ImeSettingUtil.isFuzzyEng()) {
                ImeSettingUtil.setFuzzyEng(false)
            }
            if (ImeSettingUtil.isFuzzyIng()) {
                ImeSettingUtil.setFuzzyIng(false)
            }
            if (ImeSettingUtil.isFuzzyOption5()) {
                ImeSettingUtil.setFuzzyOption5(false)
            }
            if (ImeSettingUtil.isFuzzyOption6()) {
                ImeSettingUtil.setFuzzyOption6(false)
            }
            if (ImeSettingUtil.isFuzzyOption7()) {
                ImeSettingUtil.setFuzzyOption7(false)
            }
            if (ImeSettingUtil.isFuzzyOption8()) {
                ImeSettingUtil.setFuzzyOption8(false)
            }
            if (ImeSettingUtil.isFuzzyOption9()) {
                ImeSettingUtil.setFuzzyOption9(false)
            }
            if (ImeSettingUtil.isFuzzyOption10()) {
                ImeSettingUtil.setFuzzyOption10(false)
            }
            if (ImeSettingUtil.isFuzzyOption11()) {
                ImeSettingUtil.setFuzzyOption11(false)
            }
            if (ImeSettingUtil.isFuzzyOption12()) {
                ImeSettingUtil.setFuzzyOption12(false)
            }
            if (ImeSettingUtil.isFuzzyOption13()) {
                ImeSettingUtil.setFuzzyOption13(false)
            }
        }
    }

    /**
     * Two separate steps: certain exact saved codes enable all-scene pending input unless a value
     * is already stored, then the screen mode is chosen by the first matching rule. Example: saved
     * 43117 gives mode 1; saved 41205 enables all-scene and then gets mode 0, being below 44203;
     * saved 44500 with the default-feature key and mode 0 gets 1; a fresh install matches nothing.
     */
    private fun handlePendingInput(savedCode: Int) {
        when (savedCode) {
            41205, 41207, 41209, 41403, 41405 -> {
                if (!ImeKvStore.containsKey("ime_enable_pending_input_to_screen_all_scene")) {
                    ImeSettingUtil.setPendingInputToScreenAllScene(true)
                }
            }
        }
        if (savedCode == 43113 || savedCode == 43117 || savedCode == 43203) {
            ImeSettingUtil.setPendingInputToScreenMode(1)
        } else if (isVersionBefore(savedCode, 44203)) {
            ImeSettingUtil.setPendingInputToScreenMode(0)
        } else if (isVersionBefore(savedCode, 45100) &&
                ImeKvStore.containsKey("ime_pending_input_to_screen_all_scene_default_feature") &&
                ImeSettingUtil.getPendingInputToScreenMode() == 0) {
            ImeSettingUtil.setPendingInputToScreenMode(1)
        }
    }

    /**
     * Both branches report app state exactly when the saved code differs from the running build,
     * including on a fresh install.
     */
    private fun handleKeyboardReset(savedCode: Int) {
        if (savedCode == -1) {
            ImeLogReporter.reportAppState()
            return
        }
        val version = AppBuildInfo.VERSION_CODE
        if (version != savedCode) {
            ImeLogReporter.reportAppState()
        }
    }

    /**
     * Fresh installs are skipped, since isVersionBefore is false for -1.
     */
    private fun handleAIWebViewUpgrade(savedCode: Int) {
        if (isVersionBefore(savedCode, 44000)) {
            warnTag(TAG, "handleRequestAIWebViewUpgrade")
            AiChatMgr.saveImeResponse(null)
        }
    }

    /**
     * Sets the update red dots when the current name is higher in one of its first three
     * dot-separated parts. For example, saved 1.2.3 and current 1.3.0 first differ at the second
     * part, where 3 > 2, so the dots are set. Returns early for an empty name, the default on a
     * fresh install, and when the close action is below CloseAction.OPEN.
     */
    private fun handleStandaloneMode(savedName: String) {
        warnTag(TAG, "handleStandaloneMode curSaveVersionName = $savedName, newVersionName = ${AppBuildInfo.VERSION_NAME}")
        if (savedName.isEmpty()) {
            return
        }
        val closeAction = ImeSettingUtil.getCloseActionState()
        if (closeAction < CloseAction.OPEN.value) {
            return
        }
        // A name with fewer than three parts or a non-numeric part throws inside runCatching; the
        // error is only logged and no dot is set.
        runCatching {
            val savedParts = savedName.split(".")
            val newParts = AppBuildInfo.VERSION_NAME.split(".")
            // The version counts as newer once any of the first three parts grew
            var isNewVersion = false
            for (i in 0 until 3) {
                val savedPart = savedParts[i].toInt()
                val newPart = newParts[i].toInt()
                if (savedPart != newPart && newPart > savedPart) {
                    isNewVersion = true
                    break
                }
            }
            if (isNewVersion) {
                ImeSettingUtil.setRedDotStatus(CloseAction.OPEN_UPDATE.value)
                ImeSettingUtil.setBooleanSetting("kv_key_red_for_keyboard_logo", true)
                ImeSettingUtil.setBooleanSetting("kv_key_red_for_setting_keyboard_toolbar", true)
            }
        }.exceptionOrNull()
                ?.let { err -> Logger2.error(TAG, "handleStandaloneMode failed， ${err.message}") }
    }

    /**
     * Two steps, each run once under its own flag. Fresh installs and upgrades from before 31109
     * add toolbar item 1073741824 if it is missing. Upgrades from before 32107 copy the migrated
     * recent-use list into kv_key_toolbar_show_recent_use_list.
     */
    private fun handleToolbarRecentUse(savedCode: Int) {
        if (savedCode == -1 || isVersionBefore(savedCode, 31109)) {
            if (!ImeSettingUtil.getBooleanSetting("kv_key_toolbar_show_recent_use_set_for_default", false)) {
                val toolbarMgr = ToolbarMgr
                if (!toolbarMgr.isValueInList(null, 1073741824)) {
                    toolbarMgr.addToolbarItem(1073741824, true)
                }
                ImeSettingUtil.setBooleanSetting("kv_key_toolbar_show_recent_use_set_for_default", true)
            }
        }

        if (savedCode != -1 && isVersionBefore(savedCode, 32107)) {
            if (!ImeSettingUtil.getBooleanSetting("kv_key_toolbar_show_recent_use_list_migrate", false)) {
                val toolbarMgr = ToolbarMgr
                var recentUseList = toolbarMgr.migrateRecentUseList()
                // Keeps only the first maxRecentUseCount entries.
                if (recentUseList.size > toolbarMgr.maxRecentUseCount) {
                    recentUseList = recentUseList.subList(0, toolbarMgr.maxRecentUseCount)
                }
                // Joins with commas and no trailing separator, e.g. [3, 7, 12] becomes "3,7,12";
                // an empty list stores an empty string.
                var sb = ""
                for (value in recentUseList) {
                    val intValue = value
                    sb = if (sb.isEmpty()) {
                        intValue.toString()
                    } else {
                        "$sb,$intValue"
                    }
                }
                val recentUseSStr = sb
                ImeSettingUtil.setStringSetting("kv_key_toolbar_show_recent_use_list", recentUseSStr)
                warnTag(TAG, "handleToolbarRecentUse getRecentUseListFor24h:" + recentUseList.size + " recentUseSStr:" + recentUseSStr)
                ImeSettingUtil.setBooleanSetting("kv_key_toolbar_show_recent_use_list_migrate", true)
            }
        }
    }

    /**
     * Upgrades from before 25000 only; fresh installs skip the server-time initialization.
     */
    private fun initVoice(savedCode: Int) {
        if (isVersionBefore(savedCode, 25000)) {
            VoiceEngineManager.initWithServerTime(ServerClock.getServerTime())
        }
    }

    /**
     * Upgrades from before 25000 rewrite a voice punctuation setting of 1 or 2 to 4; other values
     * and fresh installs are untouched.
     */
    private fun migrateInputMode(savedCode: Int) {
        if (savedCode == -1) {
            return
        }
        if (savedCode < 25000) {
            val punctuation = ImeSettingUtil.getVoiceInputPunctuation()
            if (punctuation == 1 || punctuation == 2) {
                ImeSettingUtil.setVoiceInputPunctuation(4)
            }
        }
    }

    // True for an upgrade from a saved version older than targetCode; never for a fresh install
    private fun isVersionBefore(savedCode: Int, targetCode: Int): Boolean {
        // Example: (22500, 23000) is true, while (23000, 23000) and (-1, 23000) are false.
        return savedCode != -1 && savedCode < targetCode
    }

    /**
     * Called only after handleVersionUpdate, so the next launch sees this build as the previous
     * one.
     */
    private fun saveVersionInfo() {
        ImeSettingUtil.setIntSetting("ime_last_version_code", AppBuildInfo.VERSION_CODE)
        ImeSettingUtil.setStringSetting("ime_last_version_name", AppBuildInfo.VERSION_NAME)
    }
}
