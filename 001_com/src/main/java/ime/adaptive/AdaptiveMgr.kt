/*
 * Works out two per-device layout levels, one for curved screens and one for keyboard bottom
 * padding, by matching the device model against comma-separated model lists in feature config, and
 * keeps each level in an int setting. register subscribes to feature updates, and onFeatureUpdate
 * routes by process: the main process calls XIPCInvoker with UpdateIpcHandler, and the IME process
 * posts checkRefresh to a background executor. checkRefresh compares the stored levels with a
 * fresh detection and, unless the user has set a custom padding, resets the padding and refreshes
 * the layout. The public getters return a stored level, or detect and store it on first use, using
 * -1 as the "never stored" marker.
 */
package ime.adaptive

import app.device.DeviceInfo
import ipc.IpcCallback
import ipc.IpcHandler
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import ime.storage.ImeKvStore
import java.util.Locale
import org.json.JSONObject

/**
 * Single shared instance; register adds it to ImeFeatureMgr as a callback, so feature config
 * changes reach onFeatureUpdate.
 */
object AdaptiveMgr: FeatureUpdateListener {

    private fun scheduleCheckRefresh() {
        // The check runs as a task on the default executor, named with the log tag, rather than
        // inline in the caller, so the JSON parsing and setting writes happen there.
        ThreadPoolManager.DEFAULT_EXECUTOR.post(Runnable { checkRefresh() }, "WxIme.AdaptiveMgr")
    }
    /**
     * Two independent sections run in a fixed order, curved screen and then bottom padding; the
     * outcome of the first does not affect the second.
     */
    private fun checkRefresh() {
        //curved_screen mode
        val curvedScreenLevel = ImeSettingUtil.getIntSetting("ime_adaptive_curved_screen_portrait_level", 0)
        val newCurvedScreenLevel = detectCurvedScreenLevel(false)
        Logger2.info(tag, "checkRefresh oldCurvedScreenPortraitLevel:$curvedScreenLevel, newCurvedScreenPortraitLevel:$newCurvedScreenLevel")
        // While the keyboard is floating nothing is stored, so the difference remains and a later
        // check can still act on it.
        if (curvedScreenLevel != newCurvedScreenLevel && !KeyboardLayoutHelper.getIsFloating()) {
            //更新curved_screen_level
            val keyboard = ImeKeyboardSwitch.getCurrentKeyboardView()
            val keyboardType: KeyboardType? = keyboard?.keyboardType
            // keyboardType is null when no keyboard view exists. Only when the freshly built
            // padding equals the stored one is the level changed; if the user adjusted the
            // padding, the old level stays stored.
            val curPadding = ImeSettingUtil.createKeyboardPadding(keyboardType, true)
            val oldPadding = ImeSettingUtil.getKeyboardPadding(keyboardType)
            if (curPadding == oldPadding) {
                //如果curPadding != oldPadding，说明用户调整了键盘高度，不需要修改curved_screen_level
                val proxy = WxHldService.callbackProxy
                // With no callback proxy this is null, and null is treated like false, so the
                // update runs at once.
                val isKeyboardShow: Boolean? = proxy?.isInputActive()
                Logger2.info(tag, "checkRefresh keyboardShow:$isKeyboardShow")
                if (isKeyboardShow == true) {
                    //键盘已弹起时，等键盘收起后再去更新UI
                    WxHldService.addActionCallback(object : EmptyImeEventListener() {
                        override fun onWindowHidden() {
                            super.onWindowHidden()
                            Logger2.info(tag,"checkRefresh onWindowHidden")
                            updateUI(keyboardType, newCurvedScreenLevel)
                            WxHldService.removeActionCallback(this)
                        }
                    })
                } else {
                    updateUI(keyboardType, newCurvedScreenLevel)
                }
            }
        }
        //end curved_screen mode
        //keyboard_bottom_padding mode
        var tmpDiffNew: Int = ImeSettingUtil.getIntSetting("ime_adaptive_keyboard_bottom_padding_portrait_level", 0)
        var diffNow = detectKeyboardBottomPaddingLevel(false)
        Logger2.info(tag, "checkRefresh oldKeyboardBottomPaddingPortraitLevel:$tmpDiffNew, newKeyboardBottomPaddingPortraitLevel:$diffNow")
        if (tmpDiffNew != diffNow) {
            //未调整过键盘高度时才处理键盘高度（如果用户调整过键盘高度，则不刷新键盘高度，只记录新的level）
            var paddingKey: String = KeyboardPaddingManager.getKeyboardPaddingKey(null, false)
            var containKey: Boolean = ImeKvStore.containsKey(paddingKey)
            var customBottom: Int = ImeSettingUtil.getCustomPortraitKeyboardPaddingBottom(paddingKey)
            if (!containKey && customBottom == -1) {
                //1.1 键盘是第一次曝光，按旧的level保存键盘底部间距
                //1.2 键盘不是第一次曝光，刷新键盘高度
                if (!ImeSettingUtil.isKeyboardFirstExpose()) {
                    KeyboardLayoutHelper.refreshKeyboardPadding()
                } else {
                    ImeSettingUtil.saveCustomPortraitKeyboardPaddingBottom(paddingKey, KeyboardPaddingManager.KeyboardLayoutMetrics.getKeyHeightForMode(tmpDiffNew))
                }
            }
            //记录变化后的level
            Logger2.info(tag, "checkRefresh keyboardPaddingKey:$paddingKey, contain:$containKey, customBottom:$customBottom, isKeyBoardFirstExpose:${ImeSettingUtil.isKeyboardFirstExpose()}")
            // The new level is stored whether or not the padding was changed, so the next check
            // sees no difference and does nothing.
            ImeSettingUtil.setIntSetting("ime_adaptive_keyboard_bottom_padding_portrait_level", diffNow)
        }
        //end keyboard_bottom_padding mode
    }

    //saveLevelImmediately为true时保存检测结果
    private fun detectCurvedScreenLevel(saveLevelImmediately: Boolean): Int {
        // The built-in JSON is the default passed to ImeFeatureMgr.getString. Only level_1 and
        // level_2 are read; any model in neither list gets 0.
        val curvedScreenConfig = ImeFeatureMgr.getString("curved_screen_config", "{\"level_0\":\"\",\"level_1\":\"PEDM00,PFFM10,PFEM10,PFFM20,PEQM00,RMX3366,V2141A,V2172A,V2055A,V2163A,V2207A,V2170A,V2047A,V2134A,V2145A,V2183A,NCO-AL00,ANG-AN00,JAD-AL50,M182Q,M192Q,XT2243-2,FNE-AN00,SM-F7110,EBG-AN10,M2001J2E,M2102J2SC,M2011K2C,M2102K1AC,M2102K1C,2201123C,2201122C,2207122MC,2206123SC,2206122SC,2203121C,2112123AC,2109119BC,2109119BC,2106118C,NE2210,ZTE A2022P,ZTE A2023,LE2120,EBG-AN00,IN2010,IN2020,Nexus 5X,LGE_Nexus 5X,Figo-TL10B,LYA-L29,NCO-L01,OXF-AN00,RVL-AL09,CET-AL00,V2241A\",\"level_2\":\"NAM-AL00,RTE-AL00,PEEM00,PENM00,V2218A,V2185A,TDT-MA01,LYA-AL00,LIO-L09,LIO-AN00m,OCE-AN10,NOH-AN00,NOH-AL00,NOP-AN00,NOP-AN00,OCE-AN50,OCE-AL50,NOH-AN50,GLA-AL00,JER-AN10,BRQ-AN00,BRQ-AL00,NAM-AL00,RTE-AL00,ANA-AN00,ANA-AL00,ELS-AN00,ELS-AN10,XT2241-1,NTH-AN00,RNA-AN00,LSA-AN00,TNA-AN00,GIA-AN00,SDY-AN00,HPB-TN00,ELZ-AN00,ELZ-AN10,ELZ-AN20,LGE-AN00,LGE-AN10,LGE-AN20,YOK-AN10,SM-N9860,SM-S9080,ZTE A2023P,PCRM00,PDNM00,RMX2121,PD2025,V1950A,V1924A,VOG-AL00,LIO-AL00,BRQ-AL00,EBG-N19,ELS-N09,ELS-AN10,FRLM-L01,GLA-AL00,JER-AN10,LIO-L09,NEO-AL00,NOH-AN50,NOP-AN00,NAM-AL00,OCE-AN50,VOG-AL00,ANG-AN00,JAD-AN00,DCO-AL00\"}")
        var level = 0
        do {
            // An empty config string yields level 0 without parsing.
            if (curvedScreenConfig.length == 0) {
                Logger2.warn(tag, "curved screed config is null")
                level = 0
                break
            }
            // The model and the list entries are both lowercased, so matching ignores case.
            // Entries must equal the whole model string, with no substring match and no trimming
            // of spaces.
            val model = DeviceInfo.getModel().lowercase(Locale.ROOT)
            if (model.isEmpty()) {
                Logger2.warn(tag, "getCurvedScreenLevelByConfig BuildInfoUtil.model is null!!!")
                level = 0
                break
            }
            // A malformed config, or one lacking level_1 or level_2, makes JSONObject or getString
            // throw JSONException. Nothing here catches it, so it leaves this method.
            val hldCurvedScreenConfig = JSONObject(curvedScreenConfig)
            val whitePhoneArray1 = hldCurvedScreenConfig.getString("level_1").lowercase().split(",")
            val whitePhoneArray2 = hldCurvedScreenConfig.getString("level_2").lowercase().split(",")
            // level_1 is checked first, so a model listed in both lists gets 1. For example,
            // ANG-AN00 appears in both lists of the default and resolves to 1.
            if (whitePhoneArray1.contains(model)) {
                level = 1
                break
            }
            if (whitePhoneArray2.contains(model)) {
                level = 2
                break
            }
            level = 0
            break
        } while (true)

        // The getters pass true to fill a missing setting. checkRefresh passes false because it
        // decides itself when, and whether, to store the level.
        if (saveLevelImmediately) {
            ImeSettingUtil.setIntSetting("ime_adaptive_curved_screen_portrait_level", level)
        }
        Logger2.info(tag, "getCurvedScreenLevelByConfig level:$level, model:${DeviceInfo.getModel()}")
        return level
    }
    //saveLevelImmediately为true时保存检测结果
    private fun detectKeyboardBottomPaddingLevel(saveLevelImmediately: Boolean): Int {
        val keyboardBottomPaddingConfig = ImeFeatureMgr.getString("keyboard_bottom_padding_config", "{\"level_0\":\"\",\"level_1\":\"ANB-AN00,CRT-AN00,EBG-AN00,HRY-AL00,LGE-AN20,PGT-AN00,OXF-AN00,YAL-AL50,ANN-AN00,EVE-AL00,GOA-AL80,TAS-AN00,LIO-AN00,NOP-AN00,ABR-AL00,ABR-AL80,LNA-AL00,MNA-AL00,V2217A,V2218A,V2141A,V2172A,V2061A,VP002,MEIZU 18,MEIZU 18 Pro,MEIZU 18s,MEIZU 20 Pro,meizu 20 pro,meizu 20 Pro,XT2201-2,V1950A,V1821A,NX729J,PHQ110,PCHM30,PCHT30,PFGM00,CPH2025,OPG01,PDEM30,PEDM00,CPH2173,PEEM00,PGFM10,PGEM10,PECM20,PGIM10,PEYM00,PERM10,PHW110,PCCM00,CPH1907,PCKM00,CPH2089,CPH2109,PDNM00,PDNT00,CPH2201,CPH2207,PDRM00,PDSM00,PDST00,PDRM00,CPH2247,CPH2249,PENM00,PEPM00,PENM00,CPH2293,PFDM00,PGW110,RMX3370,RMX3562,RMX3372,RMX3663,RMX3687,RMX3740,RMX3770,RMX2200,RMX1991,RMX2176,RMX2121,RMX3115,Redmi K20 Pro,Redmi K20 Pro Premium Edition,Redmi K30,Redmi K30 5G,Redmi K30i 5G,M2012K11AC,22041211AC,Redmi K50,23013RK75C,22122RK93C,21091116UC,22041219C,2201116SC,SC-04L,SCV42,SM-G9750,SM-G9758,SM-G975F,SM-G975N,SM-G975W,SM-G977N,SM-G9700,SM-G970F,SM-G970U,SM-G970U1,SM-G970W,SC-02K,SCV38,SM-G9600,SM-G9608,SM-G960F,SM-G960N,SM-G960U,SM-G960U1,SM-G960W,SM-F936N,DT2002C,XQ-DQ72,TYH612M,V2254A,V2025A,V1914A,V2232A,V1916A,V1922A,V1923A,V1924A,vivo 1912,V2162A,V1941A,V2231A,V2266A,V2283A,V2285A,V2229A,vivo X21A,vivo X21i,vivo X21i A,V1809A,V1809T,V1816T,V1836A,V1836T,V2001A,vivo 1939,V2011A,V2056A,V2059A,V2134A,V2185A,V2242A,V2227A,V2158A,V2023EA,V2164A,V1934A,V1913A,V1913T,V1813A,V1813T,V1945A,2211133C,2211133c,2211133G,2210132C,2304FPN6DC,22081283C,23049RAD8C,M2007J1SC,M2003J15SC,M2010J19SC,M2006J10C,22041216C,ALP-AL00,ALP-TL00,LYA-AL00P,TAS-AL00,TAS-L29,TAS-TL00,LIO-AN00P,OCE-AN10,NOH-AL00,NOH-AL10,NOH-AN00,NOH-AN01,NOH-NX9,OCE-AL50,OCE-AN50,NCO-AL00,MAR-AL00,MAR-TL00,JEF-AN20,JEF-TN00,JEF-TN20,JER-AN10,JER-TN20,BRQ-AL00,BRQ-AN00,NAM-AL00,JLN-AL00,CLT-AL00,CLT-AL00l,CLT-AL01,CLT-L04,CLT-TL00,CLT-TL01,HW-01K,ELE-AL00,ELE-L09,ELE-L29,ELE-TL00,ANA-AN00,ANA-LX4,ANA-NX9,ANA-TN00,ELS-AN00,ELS-N04,ABR-AL80,JAD-AL00,JAD-AL50,JAD-LX9,CTR-AL00,DT1901A,meizu 17,ASK-AL00x,ASK-AL20,ASK-TL00x,TEL-AN00,TEL-AN00a,TEL-AN10,TEL-TN00,TEL-TN10,NTH-AN00,JLH-AN00,LSA-AN00,TNA-AN00,GIA-AN00,SDY-AN00,HPB-AN00,HLK-AL00,MGI-AN00,ELZ-AN10,ELZ-AN20,OXF-AN10,TEL-TN00,HJC-LX9,BRT-W09,SM-S9010,MI 8 Lite,MI 8 SE,Mi 8 SE,Mi 10,MI 10,Mi 10 Pro,MI 10 Pro,M2102J2SC,M2011K2C,M2011K2G,M2102K1AC,M2102K1C,M2101K9C,2201123C,2201122C,2207122MC,2206123SC,2206122SC,2203121C,2112123AC,MI CC 9,MI CC 9e,2109119BC,M2011J18C,Redmi Note 7 Pro,Redmi Note7 Pro,M2105K81AC,21051182C,NE2210,GM1900,GM1901,HD1900,HD1910,IN2020,IN2021,IN2025,LE2120,LE2123,MT2110\",\"level_2\":\"XT2241-1,PEUM00,CPH1871,PAFM00,PAFT00,PAHM00,AVA-PA00,LYA-L29,SM-G9860\"}")
        var level = 0
        do {
            if (keyboardBottomPaddingConfig.length == 0) {
                Logger2.warn(tag, "keyboard bottom padding config is null")
                level = 0
                break
            }
            val model = DeviceInfo.getModel().lowercase(Locale.ROOT)
            if (model.isEmpty()) {
                Logger2.warn(tag, "getKeyboardBottomPaddingLevelByConfig BuildInfoUtil.model is null!!!")
                level = 0
                break
            }
            val hldKeyboardBottomPaddingConfig = JSONObject(keyboardBottomPaddingConfig)
            val whitePhoneArray1 = hldKeyboardBottomPaddingConfig.getString("level_1").lowercase()
                .split(",")
            val whitePhoneArray2 = hldKeyboardBottomPaddingConfig.getString("level_2").lowercase()
                .split(",")

            // level_1 wins over level_2 here as well, and every branch breaks out of the loop.
            if (whitePhoneArray1.contains(model)) {
                level = 1
                break
            } else if (whitePhoneArray2.contains(model)) {
                level = 2
                break
            } else {
                level = 0
                break
            }
        } while (true)

        if (saveLevelImmediately) {
            ImeSettingUtil.setIntSetting("ime_adaptive_keyboard_bottom_padding_portrait_level", level)
        }
        Logger2.info(tag, "getKeyboardBottomPaddingLevelByConfig level:$level, model:${DeviceInfo.getModel()}, save:$saveLevelImmediately")
        return level
    }

    /**
     * The curved-screen level is written before the padding for this keyboard type is reset and
     * the layout refreshed. A null keyboardType is passed through unchanged.
     */
    private fun updateUI(keyboardType: KeyboardType?, level: Int) {
        Logger2.info(tag, "updateUI keyboardType:" + keyboardType?.value)
        ImeSettingUtil.setIntSetting("ime_adaptive_curved_screen_portrait_level", level)
        ImeSettingUtil.resetKeyboardPadding(keyboardType)
        KeyboardLayoutHelper.refreshKeyboardPadding()
    }

    fun getCurvedScreenLevel(): Int {
        // -1 means never stored. The first call detects and saves the level; after that the stored
        // value is returned even if the config changes, until checkRefresh stores a new one.
        val optLevel = ImeSettingUtil.getIntSetting("ime_adaptive_curved_screen_portrait_level", -1)
        if (optLevel == -1) {
            return detectCurvedScreenLevel(true)
        } else {
            return optLevel
        }
    }

    fun getKeyboardBottomPaddingLevel(): Int {
        // Same -1 first-use rule for the bottom-padding level. In checkRefresh, this setting is
        // rewritten whenever detection differs.
        val optLevel = ImeSettingUtil.getIntSetting("ime_adaptive_keyboard_bottom_padding_portrait_level", -1)
        if (optLevel == -1) {
            return detectKeyboardBottomPaddingLevel(true)
        } else {
            return optLevel
        }
    }

    fun register() {
        ImeFeatureMgr.addCallback(this)
        // Calling onFeatureUpdate right after adding the callback makes a check run at
        // registration, not only on the next config change.
        onFeatureUpdate()
        if(AppContext2.isImeProcess()){
            // In the IME process, before the privacy info is accepted, an observer on that setting
            // reruns onFeatureUpdate once acceptance is read back as true.
            if(!ImeSettingUtil.isPrivacyInfoAccepted()){
                Logger2.info(tag,"setUp registerBooleanSettingObserver")
                ImeSettingUtil.registerBooleanObserver("ime_active_first_process_privacy_info",object : DualValueListener<Boolean> {
                    override fun onValuesChanged(oldVal: Boolean, newVal: Boolean) {
                        Logger2.info(tag,"WxImeSettingUtil.hasAgreePrivacyInfo:"+ImeSettingUtil.isPrivacyInfoAccepted())
                        // Acceptance is re-read from settings on each change instead of relying on
                        // newVal.
                        if(ImeSettingUtil.isPrivacyInfoAccepted()){
                            onFeatureUpdate()
                        }
                    }

                })
            }
        }
    }

    override fun onFeatureUpdate() {
        //在主进程时，需要通过IPC通知IME进程
        if (AppContext2.isMainProcess()) {
            // The target process name comes from HldProcessIPCService, and the handler is named by
            // class, so the receiving side creates its own UpdateIpcHandler.
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, UpdateIpcHandler::class.java, null)
        } else if (AppContext2.isImeProcess()) {
            scheduleCheckRefresh()
        }
    }

    class UpdateIpcHandler : IpcHandler<Void, Void?> {
        /**
         * The request is ignored, and handle only schedules the same refresh check that the IME
         * process runs directly.
         */
        override fun handle(request: Void?, callback: IpcCallback<Void?>) {
            Logger2.info(tag, "IPCUpdateAdaptive invoke")
            scheduleCheckRefresh()
        }

    }

    /**
     * Used both as the log tag and as the name of the executor task.
     */
    private const val tag = "WxIme.AdaptiveMgr"
}
