package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import android.widget.Toast
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ToastUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem
import app.log.AppContext2 as AppContextHolder
import common.BuildEnv
import app.log.Logger2 as EngineLogger
import ipc.IpcCallback
import ipc.IpcHandler
import service.ServiceStarter

// Debug settings screen: builds its sections of setting and switch rows, with the click handlers for each row.
class HldDebugUI : ImeSettingsActivity() {
    /**
     * Every row id lives in the companion, so all instances of this screen share the same values.
     * Each `var` here starts at 0.
     */
    companion object {
        private const val TAG = "WxIme.HldBaseSettingsUI"

        private var itemA = 0
        private var itemB = 0
        private var itemC = 0
        private var itemAB = 0
        private var itemF = 0
        private var itemG = 0
        private var itemI = 0
        private var itemI_1 = 0
        private var itemJ = 0
        private var itemM = 0
        private var itemK = 0
        private var itemL = 0
        private var itemH = 0
        private var itemZ = 0
        private var itemAA = 0
        private var itemS = 0
        private var itemYY = 0
        private var itemYY_ = 0
        private var itemDD = 0
        private var itemFF = 0
        private var itemBB = 0
        private var itemR = 0
        private var extraRowId = 0
        private var spareRowId = 0
        private var itemZZ = 0
        private var itemAAA = 0
        private var itemT = 0
        private var itemX = 0
        private var itemTestMode = 0
        private var itemWwwwww = 0
        private var itemCCC = 0
        private var itemRRRRRR = 0
        private var itemFFF = 0
        private var itemDDD = 0
        private var itemShow = 0
        private var itemP = 0
        private var itemQ = 0
        private var itemCC = 0
        private var itemLLLL = 0
        private var itemU = 0
        private var itemV = 0
        private var itemIII = 0
        private var itemJJJ = 0
        private var itemKKK = 0
        private var itemLLL = 0
        private var itemEE = 0
        private var itemPPPPPP = 0
        private var itemNNN = 0
        private var itemOOO = 0
        private var itemOOO_1 = 0
        private var itemPPP = 0
        private var itemQQQ = 0
        private var itemXXX = 0
        private var itemYYY = 0
        private var itemD = 0
        private var itemBBBB = 0
        private var itemCCCC = 0
        private var itemDDDD = 0
        private var itemEmojiSkinLongPress = 0
        private var itemFFFF = 0
        private var itemNewLinearMotorVibration = 0
        private var itemAllPlatformLinearMotorVibration = 0
        private var itemTestVibrationData = 0
        private var itemHapticFeedbackDemo = 0
        private var itemMar = 0
        private var itemStickerDynamicImage = 0
        private var itemEOEOEO = 0
        private var itemEOEOEOEO = 0
        private var itemNN_ = 0
        private var itemExternalKeyboardUi = 0
        private var itemExternalKeyboardInput = 0
        private var itemNNNN = 0
        private var itemSplitKeyboard = 0
        private var itemJJJJ = 0
        private var itemVV = 0
        private var reserveRowId = 0
        private var itemWW = 0
        private var itemUUU = 0
        private var itemVVV = 0
        private var itemWWW = 0
        private var itemD0 = 0
        private var itemRRRR = 0
        private var itemGGGGG = 0
        private var itemSSSSS = 0
        private var itemVvvvvv = 0
        private var itemKKKKK = 0
        private var itemKKKK = 0
        private var itemAAAAA = 0
        private var itemBBBBB = 0
        private var itemDDDDD = 0
        private var backupRowId = 0
        private var itemHHHHH = 0
        private var auxRowId = 0
        private var itemIIIII = 0
        private var itemWWW_WW = 0
        private val itemIIIIII_1: Int
        private val itemIIIIII_2: Int
        private val itemLLLLL: Int
        private val itemMMMMM: Int
        private val itemOOOOO: Int
        private val itemNNNNN: Int
        private val itemQQQQQ: Int
        private var itemRRRRR = 0
        private var itemUUUUU = 0
        private var itemVVVVV = 0
        private var itemWWWWW = 0
        private var itemXXXXX = 0
        private var itemYYYYY = 0
        private var itemZZZZZ = 0
        private var itemAAAAAA = 0
        private val itemMMMMMSKIN: Int
        private val fixedExtraRowId: Int
        private val itemKeyboardPadSettingDebug: Int
        private var itemBBBBBB = 0
        private var itemDebugOverlay = 0
        private var itemLLLLLL = 0
        private var itemKKKKKK = 0
        private var itemJJJJJJ = 0
        private var itemMMMMMM = 0
        private var itemQQQQQQ = 0
        private var itemVoiceInputForceUseOpus = 0
        private var itemVoiceInputEnableCellularOnWifi = 0
        private var itemVoiceInputAddHugeBaseText = 0
        private var itemEnableStreamOutput = 0
        private var itemStreamOutputAlwaysSteady = 0
        private var itemCCCCCC = 0
        private var itemDDDDDD = 0
        private var itemMaxVoiceDurationThreshold = 0
        private var itemVoiceRequestEnableCustomInterval = 0
        private var itemVoiceRequestCustomInterval = 0
        private var itemUseSessionIdRequest = 0
        private var itemUseSlidingWindowError = 0
        private var itemSessionId = 0
        private var itemFFFFFF = 0
        private var itemGGGGGG = 0
        private var itemHHHHHH = 0
        private var itemIIIIII_3 = 0
        private var itemEEEEEE_1 = 0
        private var itemEEEEEE_2 = 0
        private var itemTTTTT_1 = 0
        private var secondaryRowId = 0
        private var itemEEEEEE_4 = 0
        private var itemDisableOfflineOnVoiceStart = 0
        private var itemEEEEEE_5 = 0
        private var itemEEEEEE_6 = 0
        private var itemEEEEEE_7 = 0
        private var itemEEEEEE_8 = 0
        private var itemEEEEEE_9 = 0
        private var itemEEEEEE_10 = 0
        private var itemEEEEEE_11 = 0
        private var itemEEEEEE_12 = 0
        private var itemEEEEEE_20 = 0
        private var itemCCCCC_1 = 0
        private var itemTTTTT_2 = 0
        private var itemEEEEEE_21 = 0
        private var itemEEEEEE_22 = 0
        private var itemEEEEEE_23 = 0
        private var itemSSSSSS = 0
        private var itemUUUUUU = 0
        private var itemEEEEEE_24 = 0
        private var itemGG_1 = 0
        private var itemGG_2 = 0
        private var itemEEEEEE_25 = 0
        private var itemEEEEEE_26 = 0
        private var itemEEEEEE_27 = 0
        private var itemEEEEEE_28 = 0
        private var itemEEEEEE_29 = 0
        private var itemVersionUpgrade_1 = 0
        private var itemXXXXXX = 0
        private var itemACTIVITY_1 = 0
        private var itemACTIVITY_2 = 0
        private var itemACTIVITY_3 = 0
        private var itemVersionUpgrade_2 = 0
        private var itemAICHAT_1 = 0
        private var itemYYYYYY = 0
        private val itemQQQQQ_1: Int
        private val fixedSpareRowId: Int
        private val fixedReserveRowId: Int
        private val fixedAuxRowId: Int
    }

    /**
     * Answers an IPC request that has no input by starting a log upload through
     * `WxElroDex.uploadLog(false, true)`. The callback is never invoked, so the caller gets no
     * reply from this handler.
     */
    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(input: Void?, callback: IpcCallback<Void>?) {
            // The log line is written before the upload starts, so it appears even if the upload
            // call throws.
            EngineLogger.i(TAG, "IPCUploadLog invoke")
            WxElroDex.uploadLog(false, true)
        }
    }

    /**
     * Rebuilds the whole section list on every call. Each switch's `checked` state and each
     * conditional row is read from config at build time. A change only shows on screen after the
     * list is built again, which is why the handlers below write first and refresh afterwards.
     * Sections are returned in the order they are added here.
     */
    override fun getSections(): List<Section<out SettingItem>> {
        // The sections are collected in insertion order, and that order is the order the list
        // returns them in.
        val list = ArrayList<Section<out SettingItem>>()
        // Built but not added to any section.
        listOf(
            SettingItem(itemA, translateTitle("A")),
            SettingItem(itemB, translateTitle("B")),
            SwitchItem(itemC, null, translateTitle("C"), checked = ImeDebugConfig.isShowClientPerformance()) { _, _, _ ->
                ImeDebugConfig.setShowClientPerformance(!ImeDebugConfig.isShowClientPerformance())
                // The setting is written before both refresh calls, so any rebuild they trigger
                // reads the new value.
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemAB, null, translateTitle("AB"), checked = ImeSettingUtil.isABEnabled()) { _, _, _ ->
                ImeSettingUtil.setABEnabled(!ImeSettingUtil.isABEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemD0, null, translateTitle("OOOO"), checked = ImeDebugConfig.isEnablePureClientMode()) { _, _, _ ->
                ImeDebugConfig.setEnablePureClientMode(!ImeDebugConfig.isEnablePureClientMode())
                refreshSettingList()
                refreshList()
            }
        )

        list.add(Section(listOf(
            SwitchItem(itemTestMode, null, translateTitle("995"), checked = ImeDebugConfig.isTestModeEnabled()) { _, _, _ ->
                val enabled = !ImeDebugConfig.isTestModeEnabled()
                // The toast is chosen from the value after the flip, so it names the state being
                // switched to.
                ToastUtil.show(if (enabled) "test" else "no test")
                // The business layer is switched to the new environment before the flag is stored.
                ImeBusinessMgr.setTestEnv(enabled)
                ImeDebugConfig.setTestModeEnabled(enabled)
                // Only `refreshList` runs here, not `refreshSettingList`.
                refreshList()
            }
        ), translateTitle("O")))

        list.add(Section(listOf(
            SwitchItem(itemD0, null, translateTitle("QQQQ"), checked = ImeDebugConfig.isQQQQEnabled()) { _, _, _ ->
                ImeDebugConfig.setQQQQEnabled(!ImeDebugConfig.isQQQQEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemRRRR, null, translateTitle("RRRR"), checked = ImeDebugConfig.isRRRREnabled()) { _, _, _ ->
                ImeDebugConfig.setRRRREnabled(!ImeDebugConfig.isRRRREnabled())
                // This toggle refreshes the A/B test list with `true` instead of calling
                // `refreshSettingList`, then refreshes the visible list.
                refreshAbTestList(true)
                refreshList()
            },
            SwitchItem(itemGGGGG, null, translateTitle("GGGGG"), checked = ImeDebugConfig.isGGGGGEnabled()) { _, _, _ ->
                ImeDebugConfig.setGGGGGEnabled(!ImeDebugConfig.isGGGGGEnabled())
                refreshList()
            },
            SettingItem(itemKKKKK, translateTitle("KKKKK")),
            SettingItem(itemSSSSS, translateTitle("SSSSS")),
            SettingItem(itemVvvvvv, translateTitle("vvvvvv")),
            SettingItem(itemRRRRR, translateTitle("RRRRR"))
        ), translateTitle("PPPP")))

        list.add(Section(mutableListOf(
            SettingItem(itemD, translateTitle("D"))
        ), translateTitle("E")))

        list.add(Section(listOf(
            SettingItem(itemF, translateTitle("F")),
            SettingItem(itemG, translateTitle("G")),
            SettingItem(itemH, translateTitle("H")),
            SettingItem(itemI, translateTitle("I")),
            SettingItem(itemI_1, translateTitle("I_1")),
            SwitchItem(itemJ, null, translateTitle("J"), checked = ImeDebugConfig.isJEnabled()) { _, _, _ ->
                ImeDebugConfig.setJEnabled(!ImeDebugConfig.isJEnabled())
                refreshSettingList()
                // After the flag flips, `WxImeInterService` is started with
                // `ime_reset_need_reinit_dict` set to true. The service receives the request with
                // the new value already stored.
                val intent = Intent(AppContextHolder.getContext(), WxImeInterService::class.java)
                intent.putExtra("ime_reset_need_reinit_dict", true)
                // The intent goes through `ServiceStarter`, not straight to the context.
                ServiceStarter.start(intent)
                refreshList()
            },
            SettingItem(itemK, translateTitle("K")),
            SettingItem(
                itemL,
                translateTitle("L") + (if (ImeDebugConfig.getRegionIndex() == 0) "" else "(" +
                    getRegionName(ImeDebugConfig.getRegionIndex()).replace("\n", "-").trim() + ")")
            ),
            SwitchItem(itemM, null, translateTitle("M"), checked = ImeDebugConfig.getBooleanSetting("ime_dict_update_switch", true)) { _, _, _ ->
                ImeDebugConfig.setBooleanSetting("ime_dict_update_switch", !ImeDebugConfig.getBooleanSetting("ime_dict_update_switch", true))
                // The IME config is reloaded after the switch is written, so the reload picks up
                // the new value.
                WxElroDex.reloadImeConfig()
                refreshList()
            }
        ), translateTitle("N")))

        list.add(Section(listOf(
            SettingItem(itemAICHAT_1, translateTitle("AICHAT_1"))
        ), translateTitle("AICHAT")))

        list.add(Section(listOf(
            SettingItem(itemACTIVITY_1, translateTitle("ACTIVITY_1")),
            SettingItem(itemACTIVITY_2, translateTitle("ACTIVITY_2")),
            SettingItem(itemACTIVITY_3, translateTitle("ACTIVITY_3"))
        ), translateTitle("ACTIVITY")))

        // This list is mutable because the T row is inserted only outside restricted mode.
        val switchSectionItems = mutableListOf<SettingItem>(
            SettingItem(itemP, translateTitle("P")),
            SettingItem(itemQ, translateTitle("Q")),
            SwitchItem(itemR, null, translateTitle("R"), checked = ImeDebugConfig.isREnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isREnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u6253\u5f00")
                ImeDebugConfig.setREnabled(!ImeDebugConfig.isREnabled())
                // These handlers call `refreshList` before `refreshSettingList`, the reverse of
                // the order used in the first group.
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemS, null, translateTitle("S"), checked = ImeDebugConfig.isSEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isSEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setSEnabled(!ImeDebugConfig.isSEnabled())
                refreshList()
                refreshSettingList()
            }
        )
        // In restricted mode the T row is left out. Otherwise it sits between S and U.
        if (!BuildEnv.restrictedMode) {
            switchSectionItems.add(SwitchItem(itemT, null, translateTitle("T"), checked = ImeDebugConfig.isTEnabled()) { _, _, _ ->
                ToastUtil.show((if (ImeDebugConfig.isTEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f") + ", \u91cd\u542f\u751f\u6548")
                ImeDebugConfig.setTEnabled(!ImeDebugConfig.isTEnabled())
                refreshList()
                refreshSettingList()
            })
        }
        switchSectionItems.addAll(listOf(
            SwitchItem(itemU, null, translateTitle("U"), checked = ImeDebugConfig.isUEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isUEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setUEnabled(!ImeDebugConfig.isUEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemV, null, translateTitle("V"), checked = ImeDebugConfig.isVEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isVEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setVEnabled(!ImeDebugConfig.isVEnabled())
                // V only calls `refreshList`. Unlike its neighbours, it does not call
                // `refreshSettingList`.
                refreshList()
            }
        ))
        // The section holds P, Q, R, S, then T when it is present, then U and V.
        list.add(Section(switchSectionItems, translateTitle("W")))

        list.add(Section(listOf(
            SwitchItem(itemX, null, translateTitle("X"), checked = ImeDebugConfig.isXEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isXEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setXEnabled(!ImeDebugConfig.isXEnabled())
                // The IME config is reloaded after X is written and before the list refreshes.
                WxElroDex.reloadImeConfig()
                refreshList()
            },
            SettingItem(itemUUUUUU, translateTitle("UUUUUU"))
        ), translateTitle("Y")))

        list.add(Section(listOf(
            SwitchItem(itemZ, null, translateTitle("Z"), checked = ImeDebugConfig.isZEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isZEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setZEnabled(!ImeDebugConfig.isZEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemAA, null, translateTitle("AA"), checked = ImeDebugConfig.isAAEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isAAEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setAAEnabled(!ImeDebugConfig.isAAEnabled())
                refreshList()
                refreshSettingList()
            },
            SettingItem(itemBB, translateTitle("BB")),
            SwitchItem(itemCC, null, translateTitle("CC"), checked = ImeDebugConfig.isCCEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setCCEnabled(!ImeDebugConfig.isCCEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemLLLL, null, translateTitle("LLLL"), checked = ImeDebugConfig.isLLLLEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isLLLLEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setLLLLEnabled(!ImeDebugConfig.isLLLLEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemDD, null, translateTitle("DD"), checked = ImeDebugConfig.isDDEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isDDEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setDDEnabled(!ImeDebugConfig.isDDEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemEE, null, translateTitle("EE"), checked = ImeDebugConfig.isEEEnabled()) { _, _, _ ->
                ImeDebugConfig.setEEEnabled(!ImeDebugConfig.isEEEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemFF, null, translateTitle("FF"), checked = ImeDebugConfig.isFFEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isFFEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setFFEnabled(!ImeDebugConfig.isFFEnabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemGG_1, null, translateTitle("GG_1"), checked = ImeDebugConfig.isGG_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setGG_1Enabled(!ImeDebugConfig.isGG_1Enabled())
                refreshList()
                refreshSettingList()
            },
            SwitchItem(itemGG_2, null, translateTitle("GG_2"), checked = ImeDebugConfig.isGG_2Enabled()) { _, _, _ ->
                ImeDebugConfig.setGG_2Enabled(!ImeDebugConfig.isGG_2Enabled())
                refreshList()
                refreshSettingList()
            }
        ), translateTitle("GG")))

        list.add(Section(mutableListOf<SettingItem>(
            SwitchItem(itemVV, null, translateTitle("VV"), checked = ImeDebugConfig.isVVEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isVVEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setVVEnabled(!ImeDebugConfig.isVVEnabled())
                refreshList()
                refreshSettingList()
            },
            SettingItem(itemWW, translateTitle("WW"))
        ), translateTitle("XX")))

        // In reduced mode the whole block is skipped: the wwwwww section, the BBB section and the
        // HHH section.
        if (!BuildEnv.reducedMode) {
            list.add(Section(listOf(
                SwitchItem(itemWwwwww, null, translateTitle("wwwwww"), checked = ImeDebugConfig.isWwwwwwEnabled()) { _, _, _ ->
                    ImeDebugConfig.setWwwwwwEnabled(!ImeDebugConfig.isWwwwwwEnabled())
                    refreshList()
                }
            ), translateTitle("O")))

            // The BBB section always has the YY row. ZZ and AAA are added only outside restricted
            // mode.
            val yySectionItems = mutableListOf<SettingItem>(
                SettingItem(itemYY, translateTitle("YY"))
            )
            // This check is nested, so ZZ and AAA need both reduced mode and restricted mode to be
            // off.
            if (!BuildEnv.restrictedMode) {
                yySectionItems.addAll(listOf(
                    SwitchItem(itemZZ, null, translateTitle("ZZ"), checked = ImeDebugConfig.isZZEnabled()) { _, _, _ ->
                        ToastUtil.show(if (ImeDebugConfig.isZZEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setZZEnabled(!ImeDebugConfig.isZZEnabled())
                        // ZZ reloads the IME config after the write. AAA below does not.
                        WxElroDex.reloadImeConfig()
                        refreshList()
                    },
                    SwitchItem(itemAAA, null, translateTitle("AAA"), checked = ImeDebugConfig.isAAAEnabled()) { _, _, _ ->
                        ToastUtil.show(if (ImeDebugConfig.isAAAEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setAAAEnabled(!ImeDebugConfig.isAAAEnabled())
                        refreshList()
                        refreshSettingList()
                    }
                ))
            }
            list.add(Section(yySectionItems, translateTitle("BBB")))

            // This list is typed to `SwitchItem` because every row in the HHH section is a switch.
            val cccSectionItems = mutableListOf<SwitchItem>(
                SwitchItem(itemCCC, null, translateTitle("CCC"), checked = ImeDebugConfig.isCCCEnabled()) { _, _, _ ->
                    ToastUtil.show(if (ImeDebugConfig.isCCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setCCCEnabled(!ImeDebugConfig.isCCCEnabled())
                    refreshList()
                    refreshSettingList()
                },
                SwitchItem(itemRRRRRR, null, translateTitle("RRRRRR"), checked = ImeDebugConfig.isRRRRRREnabled()) { _, _, _ ->
                    ToastUtil.show(if (ImeDebugConfig.isRRRRRREnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setRRRRRREnabled(!ImeDebugConfig.isRRRRRREnabled())
                    refreshList()
                    refreshSettingList()
                },
                SwitchItem(itemShow, null, translateTitle("DEVASHOW"), checked = ImeDebugConfig.isShowEnabled()) { _, _, _ ->
                    ImeDebugConfig.setShowEnabled(!ImeDebugConfig.isShowEnabled())
                    // The show switch only calls `refreshSettingList`. It shows no toast and does
                    // not call `refreshList`.
                    refreshSettingList()
                },
                SwitchItem(itemDDD, null, translateTitle("DDD"), translateTitle("EEE"), checked = ImeDebugConfig.isDDDEnabled()) { _, _, _ ->
                    ToastUtil.show(if (ImeDebugConfig.isDDDEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setDDDEnabled(!ImeDebugConfig.isDDDEnabled())
                    refreshList()
                    refreshSettingList()
                }
            )
            // FFF is shown only while DDD is on. DDD's handler refreshes the list, so FFF appears
            // or disappears on the next build after DDD is toggled.
            if (ImeDebugConfig.isDDDEnabled()) {
                cccSectionItems.addAll(listOf(
                    SwitchItem(itemFFF, null, translateTitle("FFF"), translateTitle("GGG"), checked = ImeDebugConfig.isFFFEnabled()) { _, _, _ ->
                        ToastUtil.show(if (ImeDebugConfig.isFFFEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setFFFEnabled(!ImeDebugConfig.isFFFEnabled())
                        refreshList()
                        refreshSettingList()
                    }
                ))
            }
            list.add(Section(cccSectionItems, translateTitle("HHH")))
        }

        // The MMM section always starts with the III switch. Its three child switches follow only
        // while III is on.
        val iiiSectionItems = mutableListOf<SettingItem>(
            SwitchItem(itemIII, null, translateTitle("III"), checked = ImeDebugConfig.isIIIEnabled()) { _, _, _ ->
                ImeDebugConfig.setIIIEnabled(!ImeDebugConfig.isIIIEnabled())
                refreshList()
                // Refreshing here rebuilds the section, which adds or removes JJJ, KKK and LLL
                // according to III's new value.
                refreshSettingList()
            }
        )
        // This is read once at build time. Toggling III has no effect on the rows until
        // `getSections` runs again.
        if (ImeDebugConfig.isIIIEnabled()) {
            iiiSectionItems.addAll(listOf(
                SwitchItem(itemJJJ, null, translateTitle("JJJ"), checked = ImeDebugConfig.isJJJEnabled()) { _, _, _ ->
                    ImeDebugConfig.setJJJEnabled(!ImeDebugConfig.isJJJEnabled())
                    refreshList()
                    refreshSettingList()
                },
                SwitchItem(itemKKK, null, translateTitle("KKK"), checked = ImeDebugConfig.isKKKEnabled()) { _, _, _ ->
                    ImeDebugConfig.setKKKEnabled(!ImeDebugConfig.isKKKEnabled())
                    refreshList()
                    refreshSettingList()
                },
                SwitchItem(itemLLL, null, translateTitle("LLL"), checked = ImeDebugConfig.isLLLEnabled()) { _, _, _ ->
                    ImeDebugConfig.setLLLEnabled(!ImeDebugConfig.isLLLEnabled())
                    refreshList()
                    refreshSettingList()
                }
            ))
        }
        list.add(Section(iiiSectionItems, translateTitle("MMM")))

        // The reporter row title shows the chosen reporter in brackets. Index 0 shows a fixed
        // label followed by `getCurrentReporterName()`. Any other index shows
        // `getReporterName(index)` converted with `toString()`.
        val reporterSectionItems = mutableListOf<SettingItem>(
            SettingItem(
                itemPPPPPP,
                translateTitle("PPPPPP") + "[" + (if (ImeDebugConfig.getReporterIndex() == 0) "\u9ed8\u8ba4:" + getCurrentReporterName()
                else getReporterName(ImeDebugConfig.getReporterIndex()).toString()) + "]"
            ),
            SwitchItem(itemNNN, null, translateTitle("NNN"), checked = ImeDebugConfig.isNNNEnabled()) { _, _, _ ->
                ImeDebugConfig.setNNNEnabled(!ImeDebugConfig.isNNNEnabled())
                refreshList()
            }
        )
        // All six rows are added together, in the order OOO, PPP, QQQ, XXX, YYY, OOO_1, and only
        // while NNN is on.
        if (ImeDebugConfig.isNNNEnabled()) {
            reporterSectionItems.addAll(listOf(
                SettingItem(itemOOO, translateTitle("OOO")),
                SettingItem(itemPPP, translateTitle("PPP")),
                SettingItem(itemQQQ, translateTitle("QQQ")),
                SettingItem(itemXXX, translateTitle("XXX")),
                SettingItem(itemYYY, translateTitle("YYY")),
                SettingItem(itemOOO_1, translateTitle("OOO_1"))
            ))
        }
        list.add(Section(reporterSectionItems, translateTitle("ZZZ")))

        list.add(Section(mutableListOf(
            SettingItem(itemUUU, translateTitle("UUU")),
            SettingItem(itemVVV, translateTitle("VVV")),
            SettingItem(itemWWW, translateTitle("WWW")),
            SettingItem(itemBBBBB, translateTitle("BBBBB")),
            SettingItem(itemWWW_WW, translateTitle("WWW_WW"))
        ), translateTitle("AAAA")))

        list.add(Section(mutableListOf(
            SettingItem(itemSSSSSS, translateTitle("SSSSSS")),
            SettingItem(itemBBBB, translateTitle("BBBB")),
            SettingItem(itemCCCC, translateTitle("CCCC")),
            SwitchItem(itemDDDD, null, translateTitle("DDDD"), checked = ImeDebugConfig.isDDDDEnabled()) { _, _, _ ->
                ImeDebugConfig.setDDDDEnabled(!ImeDebugConfig.isDDDDEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemEmojiSkinLongPress, null, translateTitle("\u662f\u5426\u5f00\u542f\u957f\u6309Emoji\u6362\u80a4"), checked = ImeDebugConfig.isEmojiSkinLongPressEnabled()) { _, _, _ ->
                ImeDebugConfig.setEmojiSkinLongPressEnabled(!ImeDebugConfig.isEmojiSkinLongPressEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemFFFF, null, translateTitle("FFFF"), checked = ImeDebugConfig.isFFFFEnabled()) { _, _, _ ->
                ImeDebugConfig.setFFFFEnabled(!ImeDebugConfig.isFFFFEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemMar, null, translateTitle("DEVAMAR"), checked = ImeDebugConfig.isMarEnabled()) { checked, _, _ ->
                ImeDebugConfig.setMarEnabled(checked)
                // Every change to the Mar switch, whether on or off, resets the Mar count to 0.
                ImeDebugConfig.setMarCount(0)
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemStickerDynamicImage, null, translateTitle("\u662f\u5426\u5f00\u542f\u5927\u8868\u60c5\u52a8\u6001\u914d\u56fe"), checked = ImeDebugConfig.isStickerDynamicImageEnabled()) { checked, _, _ ->
                ImeDebugConfig.setStickerDynamicImageEnabled(checked)
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemSplitKeyboard, null, translateTitle("\u662f\u5426\u5f00\u542f\u5206\u79bb\u952e\u76d8"), checked = ImeDebugConfig.isSplitKeyboardEnabled()) { checked, _, _ ->
                ImeDebugConfig.setSplitKeyboardEnabled(checked)
            },
            SettingItem(itemNNNN, translateTitle("NNNN")),
            SettingItem(itemYY_, translateTitle("YY_")),
            SettingItem(itemNN_, translateTitle("NN_")),
            SwitchItem(itemKKKK, null, translateTitle("KKKK"), checked = ImeDebugConfig.isKKKKEnabled()) { _, _, _ ->
                ImeDebugConfig.setKKKKEnabled(!ImeDebugConfig.isKKKKEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemIIIII, null, translateTitle("IIIII"), checked = ImeDebugConfig.isIIIIIEnabled()) { _, _, _ ->
                ImeDebugConfig.setIIIIIEnabled(!ImeDebugConfig.isIIIIIEnabled())
                refreshList()
            },
            SettingItem(itemNNNNN, translateTitle("NNNNN")),
            SwitchItem(itemUUUUU, null, translateTitle("UUUUU"), checked = ImeDebugConfig.isUUUUUEnabled()) { _, _, _ ->
                ImeDebugConfig.setUUUUUEnabled(!ImeDebugConfig.isUUUUUEnabled())
                Toast.makeText(
                    getHostContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemVVVVV, null, translateTitle("VVVVV"), checked = ImeDebugConfig.isVVVVVEnabled()) { _, _, _ ->
                ImeDebugConfig.setVVVVVEnabled(!ImeDebugConfig.isVVVVVEnabled())
                Toast.makeText(
                    getHostContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemWWWWW, null, translateTitle("WWWWW"), checked = ImeDebugConfig.isWWWWWEnabled()) { _, _, _ ->
                ImeDebugConfig.setWWWWWEnabled(!ImeDebugConfig.isWWWWWEnabled())
                Toast.makeText(
                    getHostContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemXXXXX, null, translateTitle("XXXXX"), checked = ImeDebugConfig.isXXXXXEnabled()) { _, _, _ ->
                ImeDebugConfig.setXXXXXEnabled(!ImeDebugConfig.isXXXXXEnabled())
                Toast.makeText(
                    getHostContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemBBBBBB, null, translateTitle("BBBBBB"), checked = ImeDebugConfig.isBBBBBBEnabled()) { _, _, _ ->
                ImeDebugConfig.setBBBBBBEnabled(!ImeDebugConfig.isBBBBBBEnabled())
                refreshList()
            },
            SwitchItem(itemDebugOverlay, null, "\u663e\u793a DebugOverlay \u60ac\u6d6e\u7a97", checked = ImeDebugConfig.isDebugOverlayEnabled()) { _, _, _ ->
                ImeDebugConfig.setDebugOverlayEnabled(!ImeDebugConfig.isDebugOverlayEnabled())
                // Unlike most toggles here, this toast is chosen after the flip. Reading the flag
                // again therefore gives the new state, and the message matches it.
                ToastUtil.show(
                    if (ImeDebugConfig.isDebugOverlayEnabled()) "\u5df2\u5f00\u542f\uff0c\u4e0b\u6b21\u6253\u5f00\u6587\u4ef6\u4e92\u4f20\u751f\u6548"
                    else "\u5df2\u5173\u95ed\uff0c\u4e0b\u6b21\u6253\u5f00\u6587\u4ef6\u4e92\u4f20\u751f\u6548"
                )
                refreshList()
            },
            SwitchItem(itemKKKKKK, null, translateTitle("KKKKKK"), checked = ImeDebugConfig.isKKKKKKEnabled()) { _, _, _ ->
                ImeDebugConfig.setKKKKKKEnabled(!ImeDebugConfig.isKKKKKKEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("LLLLLL"), checked = ImeDebugConfig.isLLLLLLEnabled()) { _, _, _ ->
                ImeDebugConfig.setLLLLLLEnabled(!ImeDebugConfig.isLLLLLLEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("NNNNNN"), checked = ImeDebugConfig.isNNNNNNEnabled()) { _, _, _ ->
                ImeDebugConfig.setNNNNNNEnabled(!ImeDebugConfig.isNNNNNNEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("OOOOOO"), checked = ImeDebugConfig.isOOOOOOEnabled()) { _, _, _ ->
                ImeDebugConfig.setOOOOOOEnabled(!ImeDebugConfig.isOOOOOOEnabled())
                refreshList()
            },
            SwitchItem(itemJJJJJJ, null, translateTitle("JJJJJJ"), checked = ImeDebugConfig.isJJJJJJEnabled()) { _, _, _ ->
                ImeDebugConfig.setJJJJJJEnabled(!ImeDebugConfig.isJJJJJJEnabled())
                // `refreshList` runs before the IME config reload in this handler and in MMMMMM's
                // handler.
                refreshList()
                WxElroDex.reloadImeConfig()
            },
            SwitchItem(itemMMMMMM, null, translateTitle("MMMMMM"), checked = ImeDebugConfig.isMMMMMMEnabled()) { _, _, _ ->
                ImeDebugConfig.setMMMMMMEnabled(!ImeDebugConfig.isMMMMMMEnabled())
                refreshList()
                WxElroDex.reloadImeConfig()
            },
            SettingItem(itemQQQQQQ, translateTitle("QQQQQQ")),
            SettingItem(itemXXXXXX, translateTitle("XXXXXX")),
            SettingItem(itemYYYYYY, translateTitle("YYYYYY"))
        ), translateTitle("IIII")))

        list.add(Section(mutableListOf(
            SettingItem(itemEOEOEO, translateTitle("EOEOEO")),
            SettingItem(itemEOEOEOEO, translateTitle("EOEOEOEO"))
        ), translateTitle("EH")))

        list.add(Section(mutableListOf<SettingItem>(
            SwitchItem(itemExternalKeyboardUi, null, translateTitle("\u662f\u5426\u5f00\u542f\u652f\u6301\u5916\u63a5\u952e\u76d8\u754c\u9762\u663e\u793a"), checked = ImeDebugConfig.isExternalKeyboardUiEnabled()) { checked, _, _ ->
                ImeDebugConfig.setExternalKeyboardUiEnabled(checked)
                refreshSettingList()
            },
            SwitchItem(itemExternalKeyboardInput, null, translateTitle("\u662f\u5426\u5f00\u542f\u652f\u6301\u5916\u63a5\u952e\u76d8\u8f93\u5165"), checked = ImeDebugConfig.isExternalKeyboardInputEnabled()) { checked, _, _ ->
                ImeDebugConfig.setExternalKeyboardInputEnabled(checked)
            }
        ), translateTitle("\u5916\u63a5\u952e\u76d8")))

        list.add(Section(mutableListOf(
            SwitchItem(itemNewLinearMotorVibration, null, translateTitle("\u662f\u5426\u4f53\u9a8c\u65b0\u7248\u7ebf\u6027\u9a6c\u8fbe\u9707\u52a8\u6a21\u5f0f"), checked = ImeDebugConfig.isNewLinearMotorVibrationEnabled()) { _, _, _ ->
                ImeDebugConfig.setNewLinearMotorVibrationEnabled(!ImeDebugConfig.isNewLinearMotorVibrationEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemAllPlatformLinearMotorVibration, null, translateTitle("\u662f\u5426\u5f00\u542f\u5168\u5e73\u53f0\u7ebf\u6027\u9a6c\u8fbe\u9707\u52a8\u6a21\u5f0f"), checked = ImeDebugConfig.isAllPlatformLinearMotorVibrationEnabled()) { _, _, _ ->
                ImeDebugConfig.setAllPlatformLinearMotorVibrationEnabled(!ImeDebugConfig.isAllPlatformLinearMotorVibrationEnabled())
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemTestVibrationData, null, translateTitle("\u662f\u5426\u5728\u8f93\u5165\u6cd5\u5e94\u7528\u6d4b\u8bd5\u632f\u52a8\u6570\u636e"), checked = ImeDebugConfig.isTestVibrationDataEnabled()) { _, _, _ ->
                ImeDebugConfig.setTestVibrationDataEnabled(!ImeDebugConfig.isTestVibrationDataEnabled())
                refreshSettingList()
                refreshList()
            },
            SettingItem(itemHapticFeedbackDemo, translateTitle("\u89e6\u611f\u632f\u52a8\u4f53\u9a8c\u529f\u80fd"))
        ), translateTitle("\u89e6\u611f")))

        list.add(Section(mutableListOf(
            SettingItem(itemIIIIII_1, translateTitle("IIIIII_1")),
            SettingItem(itemIIIIII_2, translateTitle("IIIIII_2")),
            SwitchItem(itemIIIIII_3, null, translateTitle("IIIIII_3"), checked = ImeDebugConfig.isIIIIII_3Enabled()) { _, _, _ ->
                ImeDebugConfig.setIIIIII_3Enabled(!ImeDebugConfig.isIIIIII_3Enabled())
                refreshSettingList()
                refreshList()
            }
        ), translateTitle("IIIIII")))

        // The JJJJ section is added only outside restricted mode.
        if (!BuildEnv.restrictedMode) {
            list.add(Section(mutableListOf<SettingItem>(
                SwitchItem(itemJJJJ, null, translateTitle("JJJJ"), checked = ImeDebugConfig.isJJJJEnabled()) { _, _, _ ->
                    ImeDebugConfig.setJJJJEnabled(!ImeDebugConfig.isJJJJEnabled())
                    refreshSettingList()
                    refreshList()
                }
            ), translateTitle("KKKK")))
        }

        list.add(Section(mutableListOf(
            SettingItem(itemVersionUpgrade_1, translateTitle("banbenupgrade_1")),
            SwitchItem(itemVersionUpgrade_2, null, translateTitle("banbenupgrade_2"), checked = ImeSettingUtil.isVersionUpgradeEnabled()) { _, _, _ ->
                ImeSettingUtil.setVersionUpgradeEnabled(!ImeSettingUtil.isVersionUpgradeEnabled())
                refreshList()
            }
        ), translateTitle("banbenupgrade")))

        list.add(Section(mutableListOf(
            SwitchItem(itemOOOOO, null, translateTitle("OOOOO"), checked = ImeDebugConfig.isOOOOOEnabled()) { _, _, _ ->
                ImeDebugConfig.setOOOOOEnabled(!ImeDebugConfig.isOOOOOEnabled())
                refreshList()
            },
            SettingItem(itemQQQQQ, translateTitle("QQQQQ")),
            SettingItem(itemQQQQQ_1, translateTitle("QQQQQ_1")),
            SwitchItem(itemZZZZZ, null, translateTitle("ZZZZZ"), checked = ImeDebugConfig.isZZZZZEnabled()) { _, _, _ ->
                ImeDebugConfig.setZZZZZEnabled(!ImeDebugConfig.isZZZZZEnabled())
                refreshList()
            },
            SwitchItem(itemAAAAAA, null, translateTitle("AAAAAA"), checked = ImeDebugConfig.isAAAAAAEnabled()) { _, _, _ ->
                ImeDebugConfig.setAAAAAAEnabled(!ImeDebugConfig.isAAAAAAEnabled())
                refreshList()
            }
        ), translateTitle("PPPPP")))

        // The voice section list is mutable so that rows controlled by switches can be inserted
        // after it is built.
        val voiceSectionItems = mutableListOf(
            SwitchItem(itemEEEEEE_28, null, translateTitle("EEEEEE_28"), checked = ImeDebugConfig.isEEEEEE_28Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_28Enabled(!ImeDebugConfig.isEEEEEE_28Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_29, null, translateTitle("EEEEEE_29"), checked = ImeDebugConfig.isEEEEEE_29Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_29Enabled(!ImeDebugConfig.isEEEEEE_29Enabled())
                refreshList()
            },
            SwitchItem(itemVoiceInputForceUseOpus, null, translateTitle("VOICE_INPUT_FORCE_USE_OPUS"), checked = ImeDebugConfig.isVoiceInputForceUseOpus()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputForceUseOpus(!ImeDebugConfig.isVoiceInputForceUseOpus())
                refreshList()
            },
            SwitchItem(itemVoiceInputEnableCellularOnWifi, null, translateTitle("VOICE_INPUT_ENABLE_CELLULAR_ON_WIFI"), checked = ImeDebugConfig.isVoiceInputEnableCellularOnWifi()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputEnableCellularOnWifi(!ImeDebugConfig.isVoiceInputEnableCellularOnWifi())
                refreshList()
            },
            SwitchItem(itemVoiceInputAddHugeBaseText, null, translateTitle("VOICE_INPUT_ADD_HUGE_BASE_TEXT"), checked = ImeDebugConfig.isVoiceInputAddHugeBaseText()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputAddHugeBaseText(!ImeDebugConfig.isVoiceInputAddHugeBaseText())
                refreshList()
            },
            SwitchItem(itemEnableStreamOutput, null, translateTitle("ENABLE_STREAM_OUTPUT"), checked = ImeDebugConfig.isStreamOutputEnabled()) { _, _, _ ->
                ImeDebugConfig.setStreamOutputEnabled(!ImeDebugConfig.isStreamOutputEnabled())
                refreshList()
            },
            SettingItem(itemMaxVoiceDurationThreshold, translateTitle("MAX_VOICE_DURATION_THRESHOLD")),
            SwitchItem(itemVoiceRequestEnableCustomInterval, null, translateTitle("VOICE_REQUEST_ENABLE_CUSTOM_INTERVAL"), checked = ImeDebugConfig.isVoiceRequestCustomIntervalEnabled()) { _, _, _ ->
                ImeDebugConfig.setVoiceRequestCustomIntervalEnabled(!ImeDebugConfig.isVoiceRequestCustomIntervalEnabled())
                refreshList()
            },
            SettingItem(itemVoiceRequestCustomInterval, translateTitle("VOICE_REQUEST_CUSTOM_INTERVAL")),
            SwitchItem(itemDisableOfflineOnVoiceStart, null, translateTitle("DISABLE_OFFLINE_ON_VOICE_START"), checked = ImeDebugConfig.isDisableOfflineOnVoiceStart()) { _, _, _ ->
                ImeDebugConfig.setDisableOfflineOnVoiceStart(!ImeDebugConfig.isDisableOfflineOnVoiceStart())
                refreshList()
            },
            SwitchItem(itemStreamOutputAlwaysSteady, null, translateTitle("STREAM_OUTPUT_ALWAYS_STEADY"), checked = ImeDebugConfig.isStreamOutputAlwaysSteady()) { _, _, _ ->
                ImeDebugConfig.setStreamOutputAlwaysSteady(!ImeDebugConfig.isStreamOutputAlwaysSteady())
                refreshList()
            },
            SwitchItem(itemCCCCCC, null, translateTitle("CCCCCC"), checked = ImeDebugConfig.isCCCCCCEnabled()) { _, _, _ ->
                ToastUtil.show(if (ImeDebugConfig.isCCCCCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setCCCCCCEnabled(!ImeDebugConfig.isCCCCCCEnabled())
                refreshList()
            },
            SwitchItem(itemAAAAA, null, translateTitle("AAAAA"), checked = ImeDebugConfig.isAAAAAEnabled()) { _, _, _ ->
                ImeDebugConfig.setAAAAAEnabled(!ImeDebugConfig.isAAAAAEnabled())
                refreshList()
            },
            SwitchItem(itemUseSessionIdRequest, null, translateTitle("USE_SESSION_ID_REQUEST"), checked = ImeDebugConfig.isUseSessionIdRequest()) { _, _, _ ->
                ImeDebugConfig.setUseSessionIdRequest(!ImeDebugConfig.isUseSessionIdRequest())
                refreshList()
            },
            SwitchItem(itemUseSlidingWindowError, null, translateTitle("USE_SLIDING_WINDOW_ERROR"), checked = ImeDebugConfig.isUseSlidingWindowError()) { _, _, _ ->
                ImeDebugConfig.setUseSlidingWindowError(!ImeDebugConfig.isUseSlidingWindowError())
                refreshList()
            },
            SettingItem(itemSessionId, "SId: " + ImeDebugConfig.getSessionId()),
            SwitchItem(itemFFFFFF, null, translateTitle("FFFFFF"), checked = ImeDebugConfig.isFFFFFFEnabled()) { _, _, _ ->
                ImeDebugConfig.setFFFFFFEnabled(!ImeDebugConfig.isFFFFFFEnabled())
                refreshList()
            },
            SwitchItem(itemGGGGGG, null, translateTitle("GGGGGG"), checked = ImeDebugConfig.isGGGGGGEnabled()) { _, _, _ ->
                ImeDebugConfig.setGGGGGGEnabled(!ImeDebugConfig.isGGGGGGEnabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_1, null, translateTitle("EEEEEE_1"), checked = ImeDebugConfig.isEEEEEE_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_1Enabled(!ImeDebugConfig.isEEEEEE_1Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_4, null, translateTitle("EEEEEE_4"), checked = ImeDebugConfig.isEEEEEE_4Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_4Enabled(!ImeDebugConfig.isEEEEEE_4Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_5, null, translateTitle("EEEEEE_5"), checked = ImeDebugConfig.isEEEEEE_5Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_5Enabled(!ImeDebugConfig.isEEEEEE_5Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_6, null, translateTitle("EEEEEE_6"), checked = ImeDebugConfig.isEEEEEE_6Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_6Enabled(!ImeDebugConfig.isEEEEEE_6Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_7, null, translateTitle("EEEEEE_7"), checked = ImeDebugConfig.isEEEEEE_7Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_7Enabled(!ImeDebugConfig.isEEEEEE_7Enabled())
                refreshList()
            },
            SettingItem(itemEEEEEE_8, translateTitle("EEEEEE_8")),
            SettingItem(itemEEEEEE_9, translateTitle("EEEEEE_9")),
            SettingItem(itemEEEEEE_10, translateTitle("EEEEEE_10")),
            SwitchItem(itemEEEEEE_11, null, translateTitle("EEEEEE_11"), checked = ImeDebugConfig.isEEEEEE_11Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_11Enabled(!ImeDebugConfig.isEEEEEE_11Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_12, null, translateTitle("EEEEEE_12"), checked = ImeDebugConfig.isEEEEEE_12Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_12Enabled(!ImeDebugConfig.isEEEEEE_12Enabled())
                refreshList()
            },
            SettingItem(itemEEEEEE_20, translateTitle("EEEEEE_20")),
            SettingItem(itemEEEEEE_21, translateTitle("EEEEEE_21")),
            SettingItem(itemEEEEEE_22, translateTitle("EEEEEE_22")),
            SettingItem(itemEEEEEE_23, translateTitle("EEEEEE_23")),
            SettingItem(itemYYYYY, translateTitle("YYYYY")),
            SwitchItem(itemEEEEEE_24, null, translateTitle("EEEEEE_24"), checked = ImeDebugConfig.isEEEEEE_24Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_24Enabled(!ImeDebugConfig.isEEEEEE_24Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_25, null, translateTitle("EEEEEE_25"), checked = ImeDebugConfig.isEEEEEE_25Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_25Enabled(!ImeDebugConfig.isEEEEEE_25Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_27, null, translateTitle("EEEEEE_27"), checked = ImeDebugConfig.isEEEEEE_27Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_27Enabled(!ImeDebugConfig.isEEEEEE_27Enabled())
                refreshList()
            }
        )
        // DDDDDD goes in at index 1, right after EEEEEE_28 and ahead of EEEEEE_29. The other
        // conditional rows are only appended at the end, so this position holds whatever they add.
        if (ImeDebugConfig.isCCCCCCEnabled()) {
            voiceSectionItems.add(1, SettingItem(itemDDDDDD, translateTitle("DDDDDD")))
        }
        // HHHHHH, EEEEEE_2 and EEEEEE_26 are appended in this order after the last fixed row. They
        // do not sit next to the switch that controls them.
        if (ImeDebugConfig.isGGGGGGEnabled()) {
            voiceSectionItems.add(SettingItem(itemHHHHHH, translateTitle("HHHHHH")))
        }
        if (ImeDebugConfig.isEEEEEE_1Enabled()) {
            voiceSectionItems.add(SettingItem(itemEEEEEE_2, translateTitle("EEEEEE_2")))
        }
        if (ImeDebugConfig.isEEEEEE_25Enabled()) {
            voiceSectionItems.add(SettingItem(itemEEEEEE_26, translateTitle("EEEEEE_26")))
        }
        // The section is added only after every conditional row is in place. That way one build
        // reflects the state of CCCCCC, GGGGGG, EEEEEE_1 and EEEEEE_25 read above.
        list.add(Section(voiceSectionItems, translateTitle("EEEEEE")))

        list.add(Section(mutableListOf(
            SwitchItem(itemLLLLL, null, translateTitle("LLLLL"), checked = ImeDebugConfig.isLLLLLEnabled()) { _, _, _ ->
                ImeDebugConfig.setLLLLLEnabled(!ImeDebugConfig.isLLLLLEnabled())
                refreshList()
            },
            SwitchItem(itemMMMMM, null, translateTitle("MMMMM"), checked = ImeDebugConfig.isMMMMMEnabled()) { _, _, _ ->
                ImeDebugConfig.setMMMMMEnabled(!ImeDebugConfig.isMMMMMEnabled())
                refreshList()
            },
            SettingItem(itemMMMMMSKIN, translateTitle("MMMMMSKIN")),
            SwitchItem(itemKeyboardPadSettingDebug, null, translateTitle("KEYBOARD_PAD_SETTING_DEBUG"), checked = ImeDebugConfig.isKeyboardPadSettingDebug()) { _, _, _ ->
                ImeDebugConfig.setKeyboardPadSettingDebug(!ImeDebugConfig.isKeyboardPadSettingDebug())
                // Pad setting debug refreshes both lists, while the other switches in this section
                // only call `refreshList`.
                refreshSettingList()
                refreshList()
            },
            SwitchItem(itemTTTTT_1, null, translateTitle("TTTTT_1"), checked = ImeDebugConfig.isTTTTT_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setTTTTT_1Enabled(!ImeDebugConfig.isTTTTT_1Enabled())
                refreshList()
            },
            SettingItem(itemTTTTT_2, translateTitle("TTTTT_2"))
        ), translateTitle("TTTTT")))

        list.add(Section(mutableListOf(
            SwitchItem(itemDDDDD, null, translateTitle("DDDDD"), checked = ImeDebugConfig.isDDDDDEnabled()) { checked, _, _ ->
                ImeDebugConfig.setDDDDDEnabled(checked)
                refreshList()
            },
            SettingItem(itemHHHHH, translateTitle("HHHHH")),
            SwitchItem(itemCCCCC_1, null, translateTitle("CCCCC_1"), checked = ImeDebugConfig.isCCCCC_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setCCCCC_1Enabled(!ImeDebugConfig.isCCCCC_1Enabled())
                refreshList()
            }
        ), translateTitle("CCCCC")))
        // Rows shown depend on the build mode and on the switch values read during this call.
        return list
    }
}
