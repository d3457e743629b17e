/*
 * Picks which sticker panel state this container shows and passes show, hide and scroll calls on
 * to its child views. bindState stores the bundle, registers this view with StickerStateManager,
 * initializes the manager and applies the state. onStickerTypeChanged later reapplies that same
 * stored bundle on the main thread. applyState resets the stat info, then chooses a numbered state
 * from sticker availability, the feature switch and the identity check; only the last branch
 * restores search parameters from the bundle. The load callbacks switch between states 0, 5, 7 and
 * 8, and resetState drops the session, the listeners and the stored bundle.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * StickerContainerView
 * A container view that switches the sticker panel between its states.
 */
class StickerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), StickerCallback, StickerLoadCallback {

    /** Bundle last passed to [bindState]. */
    private var savedState: Bundle? = null

    init {
        setup()
    }

    fun setup() {
    }

    override fun onStickerTypeChanged() {
        // The main thread is detected by comparing thread ids. On the main thread UNDISPATCHED
        // runs applyState at once inside this call; from any other thread DEFAULT posts the work
        // to Dispatchers.Main.immediate.
        val isMainThread = Looper.getMainLooper().thread.id == Thread.currentThread().id
        ViewScopes.appScope.launch(
            start = if (isMainThread) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT,
            context = Dispatchers.Main.immediate
        ) {
            // Reads savedState when the coroutine runs, so it gets the last bundle from bindState,
            // or null after resetState, in which case every value falls back to its default.
            applyState(savedState)
        }
    }

    /**
     * Applies the current global sticker state to the UI, choosing the state to show
     * from sticker availability, the feature switch and the third-party check.
     *
     * @param savedInstanceState The bundle containing search state and scene info.
     */
    private fun applyState(savedInstanceState: Bundle?) {
        // The stat info is reset and stamped with a new enter time before any branch runs, so
        // every state switch starts from fresh stat data.
        StickerStateManager.getStatInfo().resetCacheCandidate()
        StickerStateManager.getStatInfo().enterTime = System.currentTimeMillis()
        StickerStateManager.getStatInfo().isFromEngineInput =
            savedInstanceState?.getBoolean("STICKER_CANDIDATE_IS_DYNAMIC", false) ?: false

        // Only the first matching branch runs. For example, if stickers are unavailable and the
        // feature is also disabled, only state 2 is applied.
        when {
            !ImeSettingUtil.isStickerAvailable() -> {
                // This is the only branch that passes this view as the third argument, and the
                // only early branch that also starts a first-load search update.
                StickerStateManager.switchStickerState(this, 2, this)
                StickerStateManager.updateSearchState(isFirstLoad = true)
            }

            !WxElroDex.isFeatureEnabled() -> {
                StickerStateManager.switchStickerState(this, 3)
            }

            ThirdPartyMgr.isIdentityVerifyPending() -> {
                StickerStateManager.switchStickerState(this, 4)
            }

            else -> {
                StickerStateManager.switchStickerState(this, 7)

                val lastSearchKw = savedInstanceState?.getString(
                    "STICKER_SEARCH_KEYWORDS_STORE", ""
                ) ?: ""
                val lastSearchSource = savedInstanceState?.getString(
                    "STICKER_SEARCH_IP_STORE", ""
                ) ?: ""
                // Bundle.getInt without a default returns 0 for a missing key, so enterType is 0
                // both when the key is absent and when the bundle is null.
                val enterType = savedInstanceState?.getInt("EmojiKeyboard.ENTER_TYPE") ?: 0
                // An enterType of 4 forces scene 4 whatever is stored. Otherwise the stored scene
                // is used, defaulting to 1. For example, enterType 2 with a stored scene of 3
                // gives 3, and a null bundle gives 1.
                val customSearchScene = when {
                    enterType == 4 -> 4
                    savedInstanceState != null -> savedInstanceState.getInt(
                        "STICKER_SEARCH_SCENE_STORE",
                        1
                    )
                    else -> 1
                }
                val isSynthesisTask = savedInstanceState?.getBoolean(
                    "STICKER_SEARCH_EMOJI_SYNTHESIS_STATUS", false
                ) ?: false
                val panelSource = savedInstanceState?.getInt(
                    "STICKER_SEARCH_CUSTOM_PANEL_SOURCE",
                    KeyboardPaddingManager.EmojiCustomPanelSource.UNKNOWN.value
                ) ?: KeyboardPaddingManager.EmojiCustomPanelSource.UNKNOWN.value
                // Bundle.getBoolean without a default returns false for a missing key.
                val isFakeCandidateSearch = savedInstanceState?.getBoolean(
                    "STICKER_FAKE_CANDIDATE"
                ) ?: false
                StickerStateManager.getStatInfo().updateCandidateData(
                    enterType,
                    Pair(
                        savedInstanceState?.getString("STICKER_SEARCH_DYNAMIC_IMAGE_FIRST_STORE") ?: "",
                        savedInstanceState?.getString("STICKER_SEARCH_DYNAMIC_IMAGE_SECOND_STORE") ?: ""
                    ),
                    savedInstanceState?.getString("STICKER_SHOW_KEYWORDS_STORE") ?: ""
                )
                // Runs after updateCandidateData and before updateSearchState, so the request id
                // is checked before the search update below.
                StickerStateManager.getStatInfo().reGenerateRequestIdIfEmpty(false)

                StickerStateManager.updateSearchState(
                    lastSearchKw = lastSearchKw,
                    searchScene = customSearchScene,
                    isFirstLoad = true,
                    isFakeCandidateSearch = isFakeCandidateSearch,
                    lastSearchSource = lastSearchSource,
                    isSynthesisTask = isSynthesisTask,
                    panelSource = panelSource
                )
            }
        }

        invalidate()
    }

    /**
     * Calls scrollToTop() on all child [StickerContentView] instances.
     */
    fun pauseStickers() {
        // Children that are not StickerContentView are skipped.
        children.forEach {
            if (it is StickerContentView) it.scrollToTop()
        }
    }

    /**
     * Calls scrollToBottom() on all child [StickerContentView] instances.
     */
    fun resumeStickers() {
        children.forEach {
            if (it is StickerContentView) it.scrollToBottom()
        }
    }

    /**
     * Refreshes sticker content in all child [StickerViewListener] instances by calling onShow().
     */
    fun refreshStickers() {
        children.forEach {
            if (it is StickerViewListener) it.onShow()
        }
    }

    /**
     * Hides sticker content in all child [StickerViewListener] instances by calling onHide().
     */
    fun hideStickers() {
        // Passes condition = false, while resetState passes true when it is asked to clear data.
        StickerStateManager.reportCloseExposure(condition = false)
        children.forEach {
            if (it is StickerViewListener) it.onHide()
        }
    }

    /**
     * Resets sticker state and clears the session and listeners.
     *
     * @param isClearData Whether to first report the close exposure and clean its info.
     */
    fun resetState(isClearData: Boolean) {
        if (isClearData) {
            StickerStateManager.reportCloseExposure(condition = true)
        }
        StickerStateManager.clearSession(
            from = StickerStateManager.ClearSource.OnKeyboardReset
        )
        StickerStateManager.clearListeners()
        // After this, a later onStickerTypeChanged applies the state with a null bundle, so all
        // search values take their defaults.
        savedState = null
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            StickerStateManager.switchStickerState(this, 0)
        } else {
            StickerStateManager.switchStickerState(this, 8)
        }
    }

    override fun onStickersLoaded(
        stickerList: ArrayList<LocalExpressionCandidate>,
        isSuccess: Boolean?
    ) {
        // With an empty list the state is 5. A list with at least one non-placeholder item gives
        // 0, and a list made only of placeholders gives 7.
        if (stickerList.isNotEmpty()) {
            if (stickerList.firstOrNull { !it.isPlaceholder } == null) {
                StickerStateManager.switchStickerState(this, 7)
            } else {
                StickerStateManager.switchStickerState(this, 0)
            }
        } else {
            StickerStateManager.switchStickerState(this, 5)
        }
        invalidate()
    }

    fun bindState(saveInstanceState: Bundle?) {
        // The bundle is stored before the listener is registered, so any onStickerTypeChanged that
        // reaches this view afterwards reapplies this bundle.
        savedState = saveInstanceState

        StickerStateManager.setListener(this)
        StickerStateManager.initialize()
        applyState(saveInstanceState)
    }
}
