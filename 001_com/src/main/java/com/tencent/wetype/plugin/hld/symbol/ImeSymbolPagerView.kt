/*
 * Shows the symbol groups from ImeSymbolUtil.getAllSymbols as swipeable pages, with one
 * ImeSymbolKeyboardView page per group supplied by SymbolPagerAdapter. Page selections go to the
 * SymbolTypeCallback set through setISymbolTypeCallback, unless suppressPageCallback is set, in
 * which case one selection is skipped. Each scroll frame and each skin change redraws all cached
 * pages. Touches first go to FloatViewManager when the parent is a SelfDrawKeyboardView. The pager
 * takes a drag from its pages once a move exceeds touchSlop.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.log.Logger2
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import com.tencent.wetype.plugin.hld.utils.LanguageConfig
import skin.SkinManager
import kotlin.math.abs

class ImeSymbolPagerView(context: Context, attr: AttributeSet?) : ViewPager(context, attr) {
    private var symbolGroups: ArrayList<LanguageConfig>? = null
    private var symbolAdapter: SymbolPagerAdapter? = null
    private var symbolTypeCallback: SymbolTypeCallback? = null

    init {
        setupPager()
    }

    private var lastTouchX = 0
    private var suppressPageCallback = false
    private val touchSlop = 10


    /**
     * Clears the pager's private first-layout flag by reflection and then reapplies the current
     * item. If the field cannot be found or set, the error is only logged and the reload still
     * goes on.
     */
    private fun resetViewPagerFirstLayout() {
        try {
            val field = ViewPager::class.java.getDeclaredField("mFirstLayout")
            field.isAccessible = true
            field.set(this, false)
            setCurrentItem(currentItem)
        } catch (e: Exception) {
            Logger2.error("WxIme.ImeSymbolEmojiTypeScrollView", "reset viewpager mFirstLayout failed")
        }
    }

    /**
     * Runs from init. Each call replaces the adapter and also adds one more page-change listener
     * and one more skin listener.
     */
    fun setupPager() {
        symbolGroups = ImeSymbolUtil.getAllSymbols(context)
        symbolAdapter = SymbolPagerAdapter(getContext(), symbolGroups)

        adapter = symbolAdapter
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll frame, so every cached page redraws while a swipe is in
                // progress.
                symbolAdapter?.invalidateAllViews()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A set flag swallows exactly one selection and then clears itself, so the next
                // selection reaches the callback again.
                if (suppressPageCallback) {
                    suppressPageCallback = false
                    return
                }
                symbolTypeCallback?.onPageChanged(position)
            }
        })

        SkinManager.getInstance(context).addSkinChangeListener { _, _, _ ->
            symbolAdapter?.invalidateAllViews()
        }
    }

    fun releaseAdapterViews() {
        val currentAdapter = adapter as? SymbolPagerAdapter ?: return
        currentAdapter.releaseAdapterViews()
    }

    /**
     * Only the adapter gets the new list. symbolGroups keeps the list loaded in setupPager, and
     * selectSymbolType still searches that list.
     */
    fun reloadSymbols() {
        resetViewPagerFirstLayout()
        symbolAdapter?.setPageData(ImeSymbolUtil.getAllSymbols(context))
        symbolAdapter?.notifyDataSetChanged()
    }

    /**
     * typeName is ignored. A null index does nothing, and any other index jumps to that page
     * without animation.
     */
    fun selectPageByType(typeName: String, index: Int?) {
        if (index == null) {
            return
        }
        setCurrentItem(index, false)
    }


    /**
     * Removes the page views from the pager before the adapter destroys its cache and rebuilds.
     */
    fun resetAdapter() {
        removeAllViews()
        val currentAdapter = adapter as? SymbolPagerAdapter ?: return
        currentAdapter.resetPages()
    }

    /**
     * indexOfFirst returns -1 when no group matches. The ?: 0 fallback only applies when
     * symbolGroups is null.
     */
    fun selectSymbolType(symbolType: String) {
        val groupIndex = symbolGroups?.indexOfFirst {
            it.language == symbolType
        } ?: 0
        setCurrentItem(groupIndex)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true here means neither the pager nor its pages receive the event.
        val typeView = parent as? SelfDrawKeyboardView ?: return super.dispatchTouchEvent(ev)
        if (FloatViewManager.dispatchSymbolTouch(typeView, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getSymbolKeyboardViewDiffXOrigin(): Int {
        val currentAdapter = adapter as? SymbolPagerAdapter ?: return 0
        return currentAdapter.getDiffXOrigin()
    }

    /**
     * The threshold is measured between consecutive events, not from ACTION_DOWN. For example, a
     * down at x=100 followed by a move to 112 gives a difference of 12 > 10, so the pager
     * intercepts. A move to 108 instead gives 8, so lastTouchX becomes 108 and the next move is
     * compared with 108.
     */
    override fun onInterceptTouchEvent(even: MotionEvent): Boolean {
        if (even.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = even.x.toInt()
        } else {
            val moveX = even.x.toInt()
            if (abs(moveX - lastTouchX) > touchSlop) {
                return true
            }
            lastTouchX = even.x.toInt()
        }
        return super.onInterceptTouchEvent(even)
    }

    fun setISymbolTypeCallback(imeSymbolTypeCallback: SymbolTypeCallback) {
        this.symbolTypeCallback = imeSymbolTypeCallback
    }

    interface SymbolTypeCallback {
        fun onPageChanged(position: Int)
    }
}
