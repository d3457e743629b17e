/*
 * A horizontally scrolling RecyclerView shows the emoji and symbol panel and turns taps, drags and
 * skin-tone choices into committed text. initData builds the layout manager, snap helper and
 * SymbolEmojiAdapter, and the public reload and refresh methods rebuild that adapter when the row
 * count or light mode changes. Scroll events are mapped to a type name through DictStore and sent
 * to an ISymbolTypeCallback, unless the mBlockScroll flag is set. jumpToType and resetScrollGuard
 * set that flag, and the next onScrolled clears it. Fling velocities are damped before
 * RecyclerView acts on them.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cache.ItemCache
import com.tencent.mm.view.recyclerview.WxLinearLayoutManager
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.AppContext2
import app.log.StringUtils
import keyboard.layout.AppConfig
import entry.CacheEntry
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import proto.MessageListContainer
import proto.StringFieldsMessage
import app.textinput.TouchTrace

class ImeSymbolEmojiContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), EmojiDragListener {

    /**
     * onScrolled compares the current type name against getCurrentSelectItem and calls
     * onTypeSelected only when they differ.
     */
    interface ISymbolTypeCallback {
        fun onTypeSelected(type: String)
        fun getCurrentSelectItem(): EmojiSubTypeInfo
    }

    companion object {
        private const val TAG = "WxIme.ImeSymbolEmojiContentScrollView"

        /**
         * Passed to setItemViewCacheSize in initData, so 30 off-screen item views are kept before
         * recycling.
         */
        private var mEmojiCacheSize: Int = 30

        /**
         * Lives in the companion object, so every instance shares one cache, and resetScrollGuard
         * on any instance empties it for all of them.
         */
        private val sEmujiCache: ItemCache<CacheEntry> = ItemCache<CacheEntry>()

        val cache: ItemCache<CacheEntry> get() = sEmujiCache
    }

    private var mISymbolTypeCallback: ISymbolTypeCallback? = null
    private var mAdapter: SymbolEmojiAdapter? = null
    private var mHelper: EmojiSnapHelper = EmojiSnapHelper()

    /**
     * Velocity caps in px/s: the fast cap applies above flingFastThreshold and the slow cap to
     * everything else.
     */
    private val mEmojiSlowFling = 14000
    private val mEmojiFastFling = 11000

    private val flingScaleFactorFast   = 0.85f
    private val flingScaleFactorMedium = 0.9f
    private val flingScaleFactorSlow   = 1.0f

    private val flingFastThreshold   = 10000
    private val flingMediumThreshold = 6000

    /**
     * Starts true, so the first onScrolled after construction is swallowed and does not move the
     * type selection.
     */
    @Volatile
    private var mBlockScroll = true

    /**
     * Placed after the property initializers, so mHelper and mAdapter already exist when initData
     * uses them.
     */
    init {
        initData()
    }

    // Caps the fling velocity and damps it depending on its speed.
    private fun adjustVelocity(vel: Int): Int {
        // For example, 12000 has a scale of 0.85 and a cap of 11000, giving 9350. A value of 8000
        // keeps its cap of 14000 with a scale of 0.9, giving 7200. A value of -3000 passes through
        // unchanged.
        val speed = abs(vel)
        val scale = when {
            speed > flingFastThreshold   -> flingScaleFactorFast
            speed > flingMediumThreshold -> flingScaleFactorMedium
            else                         -> flingScaleFactorSlow
        }
        val maxVel = if (abs(vel) > flingFastThreshold) mEmojiFastFling else mEmojiSlowFling
        val capped = if (vel > 0) vel.coerceAtMost(maxVel) else vel.coerceAtLeast(-maxVel)
        return (capped * scale).roundToInt()
    }

    fun onShow() {}
    fun onHide() {}

    private fun updateSelectState(isLightMode: Boolean) {
        mAdapter?.updateSelectState(isLightMode)
    }

    /**
     * Clearing the views and the recycled pool forces every cell to be rebuilt, so no holder keeps
     * the old mode or row height.
     */
    private fun resetAdapter() {
        mAdapter?.clearData()
        removeAllViews()
        recycledViewPool.clear()
    }

    fun freshData() {
        val lightMode = DictStore.isLightMode()
        // While mAdapter is null the comparison is against null and is always unequal, but
        // resetAdapter then does nothing.
        if (lightMode != mAdapter?.isLightMode()) {
            resetAdapter()
        }
        updateSelectState(lightMode)
    }

    fun reloadAdapter() {
        val columns = DictStore.getEmojiRowNum()
        // Integer division, then 45 px added. For example, an 800 px keyboard with 4 rows gives a
        // row height of 245.
        val cellHeight = WxImeUIUtil.dp2px(AppConfig.getKeyboardHeight()) / columns + 45
        mAdapter?.updateRowNum(columns)
        mAdapter?.updateRowHeight(cellHeight)
        resetAdapter()
    }

    fun setEmojiData(data: List<MessageListContainer>) {
        mAdapter?.setData(data)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ImeKeyboardSwitch.currentKeyboardView !is SelfDrawKeyboardView) {
            return super.dispatchTouchEvent(ev)
        }
        // Only on the self-drawn keyboard does the float view manager see the touch first. If it
        // consumes the touch, RecyclerView never receives it.
        return if (FloatViewManager.dispatchEmojiTouch(ImeKeyboardSwitch.currentKeyboardView as SelfDrawKeyboardView, ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onDragStateChanged(emojiItem: StringFieldsMessage?, isDragging: Boolean) {
        // Any non-null item triggers a commit, whether isDragging is true or false.
        if (emojiItem == null) return
        S11EmojiKeyboard.getInstance().onEmojiClick()
        val helper = WxHldService
        val proxy = helper.callbackProxy
        val aroundText = proxy?.getAroundTextAt(-1)
        val beforeCursor = aroundText?.getBefore().toString()
        // The 0 branch commits directly. The 1 branch picks its path from whether the raw text
        // around the cursor is empty. Every other value, like the non-empty case, goes through
        // KeyManager.onKeyUp.
        when (emojiItem.flags) {
            0 -> {
                KeyManager.commitText(emojiItem.content)
                if (ImeDebugConfig.isEmojiUnicodeOpen()) {
                    ClipboardHelper.copyToClipboard(emojiItem.oriContent)
                }
            }
            1 -> {
                val around2 = helper.callbackProxy?.getAroundTextAt(2000)
                val isEmpty = around2?.getRawText()?.length == 0
                if (isEmpty && ImeSettingUtil.isThirdPartyFeatureAvailable()) {
                    helper.callbackProxy?.setPackageName(emojiItem.content)
                } else if (isEmpty) {
                    helper.callbackProxy?.commitString(emojiItem.content, true)
                } else {
                    KeyManager.onKeyUp(TouchTrace(emojiItem.content))
                }
            }
            else -> KeyManager.onKeyUp(TouchTrace(emojiItem.content))
        }
        // Reported with the text before the cursor as it was captured before the commit, and with
        // the changed flag false.
        DictStore.reportEmojiCommit(beforeCursor, emojiItem, false)
    }

    /**
     * Both axes are damped by adjustVelocity, although the horizontal layout only scrolls along X.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        super.fling(adjustVelocity(velocityX), adjustVelocity(velocityY))

    override fun onDragOver(
        anchorView: View?,
        rect: Rect,
        emojiData: StringFieldsMessage?,
        index: Int,
        isEmoji: Boolean
    ): Boolean {
        // The work runs in the app-wide coroutine scope, so this returns true at once, whether or
        // not a skin picker is shown.
        if (emojiData != null) {
            ViewScopes.appScope.launch {
                if (isEmoji) {
                    if (!DictStore.hasSkinEmoji(AppContext2.getContext(), emojiData.unModifiedContent)) return@launch
                    val skinEmojiList = DictStore.getSkinEmojiList(emojiData.unModifiedContent)
                    if (skinEmojiList.isEmpty()) return@launch
                    WxElroDex.logI(TAG) { "skinEmoji $skinEmojiList" }
                    val beforeText = WxHldService.callbackProxy?.getAroundTextAt(-1)?.getBefore().toString()
                    FloatViewManager.showEmojiFloatView(context, rect, skinEmojiList) { chosenEmoji ->
                        if (chosenEmoji == null) return@showEmojiFloatView
                        ViewScopes.appScope.launch {
                            // Computed before emojiData is overwritten. The chosen variant then
                            // replaces the item's content and oriContent in place, so the adapter
                            // row shows it afterwards.
                            val isChanged = emojiData.oriContent != chosenEmoji.oriContent
                            emojiData.content = DictStore.convertEmojiContent(chosenEmoji.oriContent)
                            emojiData.oriContent = chosenEmoji.oriContent
                            // The sum of the sizes of the recent and smiles groups is what
                            // updateData receives.
                            val freqCount = DictStore.getEmojiGroup(context, "emoji", "recent", false,
                                KeyboardPaddingManager.PanelTypeChecker.isStickerType("recent")).emojiList.size +
                                DictStore.getEmojiGroup(context, "emoji", "smiles", false,
                                    KeyboardPaddingManager.PanelTypeChecker.isStickerType("recent")).emojiList.size
                            mAdapter?.updateData(freqCount, false)
                            KeyManager.commitText(emojiData.content)
                            DictStore.reportEmojiCommit(beforeText, emojiData, isChanged)
                        }
                    }
                } else {
                    KeyManager.onKeyUp(TouchTrace(emojiData.content))
                }
            }
        }
        return true
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            // Dragging turns scroll detection on in the adapter, and jumpToType from the picker
            // turns it off.
            SCROLL_STATE_DRAGGING -> mAdapter?.detectScroll(true)
            SCROLL_STATE_IDLE -> {
                // Uses 0 when the layout manager is not a WxLinearLayoutManager, so the saved
                // position then falls back to the first type.
                val pos = (layoutManager as? WxLinearLayoutManager)?.q() ?: 0
                val type = DictStore.getTypeByPosition(pos, context)
                DictStore.saveScrollPosition(type, pos)
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        WxElroDex.logD(TAG) { "onScrolled $mBlockScroll" }
        // While blocked, the scroll only clears the flag and does not notify the callback.
        if (mBlockScroll) {
            mBlockScroll = false
            return
        }
        // Only runs when the guard was already clear, meaning a user scroll or a jumpToType called
        // with withoutCallback false.
        mISymbolTypeCallback?.let { cb ->
            val pos = (layoutManager as? WxLinearLayoutManager)?.q() ?: 0
            val currentType = DictStore.getTypeByPosition(pos, context)
            if (!StringUtils.isEqual(currentType, cb.getCurrentSelectItem().typeName)) {
                // Posted so the callback runs after the current scroll pass instead of inside it.
                post { cb.onTypeSelected(currentType) }
            }
        }
    }

    /**
     * Re-arms the guard so the next scroll event does not report a type, and empties the shared
     * cache.
     */
    fun resetScrollGuard() {
        mBlockScroll = true
        sEmujiCache.clear()
    }

    fun setISymbolTypeCallback(callback: ISymbolTypeCallback?) {
        mISymbolTypeCallback = callback
    }

    fun initData() {
        // Items are laid out horizontally. The other configuration calls use values shown here
        // without further meaning attached.
        layoutManager = WxLinearLayoutManager(context).apply {
            T(RecyclerView.HORIZONTAL)
            S(20)
            setItemPrefetchEnabled(true)
            setSpeedRatio(1.0)
        }

        // The snap helper is attached before the adapter is set.
        mHelper.attachToRecyclerView(this)

        val rowCount  = DictStore.getEmojiRowNum()
        // Uses the same row-height formula as reloadAdapter, so the first layout matches a later
        // reload.
        val cellSize  = WxImeUIUtil.dp2px(AppConfig.getKeyboardHeight()) / rowCount + 45
        adapter = SymbolEmojiAdapter(this, rowCount, cellSize).also { mAdapter = it }

        overScrollMode  = View.OVER_SCROLL_NEVER
        clipToPadding   = false
        // Child cells never take focus, so touches on emoji cannot move focus away from the input
        // target.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        itemAnimator    = null
        isNestedScrollingEnabled = false
        setItemViewCacheSize(mEmojiCacheSize)
    }

    fun jumpToType(type: String, withoutCallback: Boolean, flag: Boolean, fromPicker: Boolean) {
        // When withoutCallback is true, the scroll caused by this jump does not report a type
        // change back to the callback.
        mBlockScroll = withoutCallback
        val position = DictStore.getPositionByType(type, flag)
        WxElroDex.logD(TAG) { "jumpToType type:$type pos:$position $withoutCallback" }

        // Scroll detection in the adapter is turned off only for jumps that come from the picker.
        if (fromPicker) mAdapter?.detectScroll(false)
        (layoutManager as? WxLinearLayoutManager)?.R(position, 0)
    }
}
