package com.tencent.wetype.plugin.hld.candidate

import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.model.ImeHotWordRecommendMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.skin
import app.log.Logger2 as Logger
import skin.SkinScope

class ImeCandidateLongClickEditTipTrigger {
    fun trigger() {
        ImeCandidateTipsToastMgr.updateCurrentShowTip(
            keyCode = 28, isValid = true, action = ImeCandidateLongClickEditAction.instance
        )
    }

    private class ImeCandidateLongClickEditAction : (Int) -> Unit {
        companion object {
            val instance = ImeCandidateLongClickEditAction()
        }

        override fun invoke(keyCode: Int) {
            // Only key code 28, the same code the trigger registers, marks long-click edit as set.
            if (keyCode == 28) {
                ImeSettingUtil.setIntSetting("ime_function_custom_toolbar_long_click_edit", 1)
            }
        }
    }
}

class ImeCandidateViewStatusRefresher(
    private val candidateView: ImeCandidateView
) {
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.updateToolbarState(
            ifShowStatus = status,
            isCustomMode = ImeSettingUtil.isCustomToolbarModeOn()
        )
    }
}
class ImeCandidateViewTipsStatusUpdater(
    private val candidateView: ImeCandidateView
) {
    /**
     * Here status is the custom mode and the show flag comes from the tips setting, the reverse of
     * the refresher above.
     */
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.updateToolbarState(
            ifShowStatus = KeyboardLayoutHelper.isTipsEnabled(),
            isCustomMode = status
        )
    }
}

class ImeCandidateLogoUpdater(
    private val candidateView: ImeCandidateView
) {
    suspend fun onStatusChanged(status: Boolean) {
        candidateView.settingBackIv.setImageResource(
            if (status && SettingsStateHolder.selectedIndex.value != 110)
                R.drawable.icons_filled_back
            else R.drawable.icon_toolbar_logoback
        )
        candidateView.settingBackIv.skin(ImeCandidateSkinColorAction.Companion.instance)
    }

    class ImeCandidateSkinColorAction : (SkinScope) -> Unit {
        companion object {
            val instance = ImeCandidateSkinColorAction()
        }

        override fun invoke(skinScope: SkinScope) {
            skinScope.setColorAttr(R.attr.ime_color_02)
        }
    }
}

class ImeCandidateTipsShowAction(
    private val tipToastV: ImeCandidateTipsToastView,
    private val keyboardStatus: Int,
    private val candidateView: ImeCandidateView
) : (BaseCandidate) -> Unit {
    override fun invoke(toastItemConfig: BaseCandidate) {
        tipToastV.bindTipsConfig(toastItemConfig = toastItemConfig)
        tipToastV.setVisibleWithAnimation(
            isVisible = true,
            withVisibilityAnimation = toastItemConfig.isEnabled()
        )

        //工具栏是否需要滚动
        val ifCustomToolbarNeedScroll =
            CustomToolbarAdapter.hasOverflow(isSpecialDeviceOrSpecialInputType = CustomToolbarAdapter.isSpecialInputType (keyboardStatus))
        // Record the overflow state seen at show time so the hide action can compare it with the
        // state at hide time.
        candidateView.getToolbarAdapterRvOf()
            ?.setTag(R.id.ime_candidate_tip_show_need_scroll, ifCustomToolbarNeedScroll)
        candidateView.warn("handleCandidateStatusTipsView showTips, ifCustomToolbarNeedScroll:$ifCustomToolbarNeedScroll")
        // Fold the toolbar only when it does not overflow; an overflowing toolbar is left as is.
        if (!ifCustomToolbarNeedScroll) {
            (candidateView.getToolbarAdapterRvOf()?.adapter as? CustomToolbarAdapter)?.setFolded(
                isFolded = true,
                withFoldExpandAnimation = toastItemConfig.isEnabled()
            )
        }
    }
}

class ImeCandidateTipsHideAction(
    private val ifShowStatus: Boolean,
    private val ifShowStatusOld: Boolean,
    private val tipToastView: ImeCandidateTipsToastView,
    private val keyboardStatus: Int,
    private val candidateView: ImeCandidateView
) : (BaseCandidate) -> Unit {
    override fun invoke(toastItemConfig: BaseCandidate) {
        // Animate only when the show status is unchanged and the config is enabled, so a status
        // switch hides the tip instantly.
        val withAnimation = (ifShowStatus == ifShowStatusOld) && toastItemConfig.isEnabled()
        tipToastView.setVisibleWithAnimation(
            isVisible = false,
            withVisibilityAnimation = withAnimation
        )

        val ifCustomToolbarNeedScrollNew =
            CustomToolbarAdapter.hasOverflow(isSpecialDeviceOrSpecialInputType = CustomToolbarAdapter.isSpecialInputType(keyboardStatus))

        // Null when no tag was stored or the view is absent, which counts as not false in the
        // check below.
        val saveIfCustomToolbarNeedScroll =
            candidateView.getToolbarAdapterRvOf()
                ?.getTag(R.id.ime_candidate_tip_show_need_scroll) as? Boolean

        // Unfold when no overflow is expected now; with overflow, unfold only if the tag saved at
        // show time is explicitly false (e.g. new=true, saved=null gives no unfold; new=true,
        // saved=false unfolds).
        val executeFold =
            if (ifCustomToolbarNeedScrollNew) saveIfCustomToolbarNeedScroll == false else true
        candidateView.warn("handleCandidateStatusTipsView hideTips, ifCustomToolbarNeedScroll:$ifCustomToolbarNeedScrollNew, saveIfCustomToolbarNeedScroll:$saveIfCustomToolbarNeedScroll, executeFold:$executeFold")
        if (executeFold) {
            (candidateView.getToolbarAdapterRvOf()?.adapter as? CustomToolbarAdapter)?.setFolded(
                isFolded = false,
                withFoldExpandAnimation = withAnimation
            )
        }
    }
}

class ImeCandidateTranslatingDataProcessor(
    private val candidateView: ImeCandidateView,
    private val engineResultType: Int
) {
    fun process() {
        Logger.info(
            candidateView.TAG,
            "translatingCandidateDataProcessor called, " +
                    "engineResultType = $engineResultType, " +
                    "isShowingCandidateEntrance:" + TranslatingWhileWritingManager.isTranslatingEntranceVisible()
        )
        // Nothing is refreshed unless the translating entrance is visible. A
        // non-ImeCandidateAdapter skips the notify but still refreshes the keyboard.
        if (TranslatingWhileWritingManager.isTranslatingEntranceVisible()) {
            val adapter = candidateView.associationContainer.adapter as? ImeCandidateAdapter
            adapter?.notifyDataChanged()
            ImeKeyboardSwitch.refreshKeyboardState(true)
        }
    }
}

class ImeCandidateCustomToolbarModeUpdater(
    private val candidateView: ImeCandidateView
) {
    suspend fun onCustomToolbarModeChanged(status: Boolean) {
        candidateView.setCustomToolbarMode(status)
        ImeKeyboardSwitch.refreshKeyboardState(true)
    }
}

class ImeCandidateHideAddPhraseProcessor() {
    fun process() {
        // Acts only while enabled, so repeated calls after the first do nothing.
        if (ImeHotWordRecommendMgr.isEnabled()) {
            ImeHotWordRecommendMgr.setEnabled(false)
            ImeKeyboardSwitch.refreshKeyboardState(true)
        }
    }
}

class ImeCandidateNonPhraseChildFilter private constructor() : (View) -> Boolean {
    companion object {
        val instance = ImeCandidateNonPhraseChildFilter()
    }

    override fun invoke(child: View): Boolean {
        // Hides only the custom phrase edit container and its view stub; every other child passes.
        return !(child.id == R.id.custom_phrase_edit_container || child.id == R.id.custom_phrase_viewstub)
    }
}
