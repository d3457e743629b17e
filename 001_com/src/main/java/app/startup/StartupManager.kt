/*
 * Runs the input method's one-time startup sequence, coordinated by a single volatile flag. The
 * engine is initialized first. Clipboard, SMS-code and file-transfer setup follow, but only in a
 * process whose name contains ":hld". Keyboard switching comes next, then hardware-keyboard setup
 * if that flag is on, then a run of cache release, listener registration, logging and dictionary
 * steps. initAndStart wraps initOnce and then pre-initializes keyboards.
 */
package app.startup

import app.log.AppContext2 as AppContext
import com.tencent.wetype.plugin.hld.boot.BootController
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.RecommendCorrectManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteManager
import com.tencent.wetype.plugin.hld.utils.CacheReleaser
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.ScreenLockUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.network.ConfigStore

object StartupManager {

    /**
     * Set only after every step has finished, so an exception in any step leaves it false and the
     * next call repeats the whole sequence from the engine onward.
     */
    @Volatile
    private var initialized = false

    fun initOnce() {
        if (initialized) return

        WxEngineMgr.initializeEngine(AppContext.getContext())

        val processName = AppContext.getProcessName()
        // Work that only runs inside the ":hld" process
        if (processName.contains(":hld")) {
            ImeClipBoardManager.initInHldProcess(AppContext.getContext())
            ImeSmsVerificationCode.restoreAutoSetting(AppContext.getContext())
            FileTransferInviteManager.register()
        }

        FloatViewManager.registerListener()

        ImeKeyboardSwitch.initImeKeyboardSwitch()
        // Runs after initImeKeyboardSwitch, so keyboard creation sees the switch state that was
        // just set up.
        ImeKeyboardSwitch.ensureKeyboardCreated(AppContext.getContext())

        // Read once at this point: the hardware keyboard manager is set up only if the state is
        // true now, and a later change is not acted on here.
        if (HardwareStateFlags.hardwareKeyboardState().value) {
            HardwareKeyboardManager.init(AppContext.getContext())
        }

        CacheReleaser.INSTANCE.releaseAllCaches()
        RecommendCorrectManager.enablePlusMode()
        ScreenLockUtil.registerScreenReceiver()
        ImeLogReporter.runInBackground()
        ImeLogReporter.reportStartup()
        DictStore.initialize()
        ThirdPartyMgr.registerListener()
        BootController.INSTANCE.register()

        HandWriteFindWordManager.startCollectJob()
        FunctionGuideMgr.registerListener()
        ConfigStore.put(AppContext.wrap(true))
        initialized = true
        warnTag("WxIme.StartMgr", "onCreate finish")
    }

    /**
     * Keyboard pre-initialization runs on every call, even when initOnce returns early because the
     * flag is already set.
     */
    fun initAndStart() {
        initOnce()
        val context = AppContext.getContext()
        ImeKeyboardSwitch.preInitKeyboards(context)
    }
}
