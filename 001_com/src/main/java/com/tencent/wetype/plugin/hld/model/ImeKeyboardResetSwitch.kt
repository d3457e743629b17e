/*
 * Decides whether to show the keyboard reset view, and moves single-hand mode to a chosen side.
 * setStub must come first: it stores the ViewStub and sets the pixel threshold that refresh
 * compares the larger side padding against. refresh then inflates the view when needed and passes
 * it the show flag and leftMode. setLeftMode re-runs refresh only when the side changes, while
 * applyQuickMode rewrites the paddings without touching the view.
 */
package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.view.ViewStub
import android.widget.RelativeLayout
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.dpToPx
import kotlin.math.max
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import util.DensityUtil

@SuppressLint("StaticFieldLeak")
object ImeKeyboardResetSwitch {

    private var stub: ViewStub? = null
    private var resetView: ImeKeyboardResetView? = null
    /**
     * Pixel threshold; it stays 0 until setStub runs, so before then any positive padding counts
     * as wide enough.
     */
    private var threshold = 0

    private var leftMode: Boolean = false

    fun setStub(stub: ViewStub?) {
        this.stub = stub
        threshold = 130.dpToPx()
    }

    fun refresh() {
        // Example: paddings of 200px and 0 against 130dp, which is 390px at density 3, give false.
        val showConnectKeyboardResetView = max(
            CandidateSettings.alternativeWordMaxWidth().leftPadding(),
            CandidateSettings.alternativeWordMaxWidth().rightPadding()
        ) > threshold

        WxElroDex.logDebug("WxIme.ImeKeyboardResetSwitch") {
            "onRefresh show:${showConnectKeyboardResetView}"
        }

        if (showConnectKeyboardResetView) {
            try {
                // Only the first inflate yields the view, because a ViewStub cannot be inflated
                // twice. Later calls throw, the catch logs it, and resetView keeps the view found
                // earlier.
                resetView = stub?.inflate()
                    ?.findViewById<ImeKeyboardResetView>(R.id.keyboard_reset_container) as? ImeKeyboardResetView
                resetView?.also {
                    // The cast assumes a RelativeLayout parent; any other layout params throw and
                    // land in the catch.
                    it.layoutParams = (it.layoutParams as RelativeLayout.LayoutParams).apply {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("WxIme.ImeKeyboardResetSwitch", "showEditCustomPhrase exception:${e.message}")
            } finally {
                // This runs even after a caught failure, so an already inflated view is still
                // shown.
                resetView?.refreshLayout(true, leftMode)
            }
        } else {
            // Until the first inflate resetView is null, so hiding does nothing.
            resetView?.refreshLayout(false, leftMode)
        }
    }

    fun applyQuickMode(text: String) {
        ImeKeyboardResetView.adjustEnabled = false
        val isSingleHandEnabled = ImeSettingUtil.isSingleHandModeEnabled()
        if (!isSingleHandEnabled) {
            ImeSettingUtil.setSingleHandModeEnabled(true)
            // Turning single-hand on first resets the paddings, so the side check below reads the
            // fresh values.
            CandidateSettings.resetKeyboardPadding(true)
        }
        val chooseLeft =
            text == DensityUtil.getString(AppContext2.getContext(), R.string.ime_keyboard_quick_single_left_mode)
        // With left 200 and right 0, a left choice swaps them to 0 and 200. A right choice keeps
        // them and only refreshes if the mode was just turned on.
        if (CandidateSettings.alternativeWordMaxWidth().leftPadding() > CandidateSettings.alternativeWordMaxWidth()
                .rightPadding()
        ) {
            if (chooseLeft) {
                CandidateSettings.exchangePaddingLeftRight()
            } else if (!isSingleHandEnabled) {
                CandidateSettings.refreshKeyboardPadding()
            }
        } else {
            if (!chooseLeft) {
                CandidateSettings.exchangePaddingLeftRight()
            } else if (!isSingleHandEnabled) {
                CandidateSettings.refreshKeyboardPadding()
            }
        }
        if (chooseLeft) {
            ImeLogReporter.reportAction(
                KeyboardAction.keyboard_action_choose_single_hand_left_quick,
                SceneType.scene_keyboard
            )
        } else {
            ImeLogReporter.reportAction(
                KeyboardAction.keyboard_action_choose_single_hand_right_quick,
                SceneType.scene_keyboard
            )
        }

    }

    fun setLeftMode(left: Boolean) {
        if (leftMode != left) {
            leftMode = left
            refresh()
        }
    }
}
