/*
 * Hosts a two-page ViewPager with the sticker page at index 0 and the emoji page at index 1, both
 * built by EmojiPagerAdapter. When a page is selected, the shown page is refreshed and the other
 * is hidden. The registered EmojiTextListener is then told the page type, unless the change came
 * from selectPage with shouldNotify true. The notifyEnabled flag carries that choice from
 * selectPage to onPageSelected and is cleared once the user starts dragging. When the current
 * keyboard is a SelfDrawKeyboardView, touches go to FloatViewManager first.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.log.Logger2
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.sticker.StickerContainerView
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class ImeEmojiPagerView(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(
    context,
    attrs
) {
    private val pagerAdapter = EmojiPagerAdapter(
        context,
        arrayListOf("sticker", "emoji")
    )
    /**
     * True suppresses the callback in onPageSelected; only selectPage sets it, and a drag resets
     * it.
     */
    private var notifyEnabled = false
    private var pagerTypeCallback: EmojiTextListener? = null

    init {
        setupPager()
    }

    val emojiContainer: ImeSymbolEmojiContentScrollView
        get() = pagerAdapter.emojiPageView

    val stickerContainer: StickerContainerView
        get() = pagerAdapter.stickerPageView

    fun setupPager() {
        adapter = pagerAdapter
        addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so a page change made by a user
                    // swipe is always reported.
                    if (state == 1) {
                        notifyEnabled = false
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Everything below, including showing and hiding the containers, runs only
                    // after a callback has been registered through setIPagerTypeCallback.
                    pagerTypeCallback?.let { callback ->
                        val type = if (position == 0) "sticker" else "emoji"
                        WxElroDex.logUserClickData(TAG) {
                            "onPageSelected $position $type $notifyEnabled"
                        }
                        if (type == "sticker") {
                            stickerContainer.refreshStickers()
                            emojiContainer.onHide()
                        } else {
                            emojiContainer.onShow()
                            stickerContainer.hideStickers()
                        }
                        if (!notifyEnabled) {
                            notifyEnabled = false
                            // Posted so the listener runs after the pager has finished dispatching
                            // the page change.
                            post {
                                callback.onTextCommitted(type)
                            }
                        }
                    }
                }
            }
        )
    }

    fun refreshTabs() {
        stickerContainer.resetState(currentItem == 0)
        emojiContainer.resetScrollGuard()
    }

    fun restoreState(bundle: Bundle?) {
        stickerContainer.bindState(bundle)
        emojiContainer.freshData()
    }

    fun onReset() {
    }

    fun selectPage(position: Int, shouldNotify: Boolean?) {
        // A null shouldNotify counts as false, so the callback fires. If position is already the
        // current item, no page-selected event follows, and the flag stays set until the next
        // drag.
        notifyEnabled = shouldNotify == true
        setCurrentItem(position, false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            val keyboardView = ImeKeyboardSwitch.getCurrentKeyboardView()
            if (keyboardView !is SelfDrawKeyboardView) {
                super.dispatchTouchEvent(ev)
            } else when {
                // Sticker float handling is tried before emoji float handling; if either one
                // consumes the event, normal pager dispatch is skipped.
                FloatViewManager.dispatchStickerTouch(keyboardView, ev) -> true
                FloatViewManager.dispatchEmojiTouch(keyboardView, ev) -> true
                else -> super.dispatchTouchEvent(ev)
            }
        } catch (e: Exception) {
            // Any exception during dispatch is logged, and the event is reported as unhandled.
            Logger2.error(TAG, "ImeEmojiPagerView dispatchTouchEvent error")
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here, while the other two touch overrides
            // catch any Exception.
            Logger2.error(TAG, "ImeEmojiPagerView onInterceptTouchEvent error")
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            Logger2.error(TAG, "ImeEmojiPagerView onTouchEvent error")
            false
        }
    }

    fun setIPagerTypeCallback(pagerTypeChangedCallback: EmojiTextListener) {
        pagerTypeCallback = pagerTypeChangedCallback
    }

    companion object {
        private const val TAG = "WxIme.ImeSymbolEmojiTypeScrollView"
    }
}
