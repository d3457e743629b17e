/*
 * Shows a single, lazily created AiMenuView as a bubble next to an anchor rectangle. The bubble
 * goes into the floating keyboard's parent view when that is showing, and otherwise into the
 * input-method window's DecorView. showAiWindow detaches the menu, sets its options, gets a
 * position from calculateMenuPosition, shifts that position by the anchor's location in the window
 * and adds the menu with margins. hideAiWindow removes the menu in a posted task, and showCount
 * stops that removal if another show happens first.
 */
package com.tencent.wetype.plugin.hld.aichat

import android.content.Context
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.aichat.view.AiMenuView
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.utils.DpUtil

object AiMenuMgr {
    /**
     * One instance is shared by every show. It is built from the application context on first
     * access.
     */
    val menuView: AiMenuView by lazy { AiMenuView(appContext) }
    private val arrowHeight: Int
        get() = DpUtil.dpToPx(15)
    private val appContext: Context by lazy { AppContext2.getContext() }
    /**
     * A generation counter, incremented by each showAiWindow that gets past its null checks, so a
     * posted hide can tell whether a newer show has happened.
     */
    private var showCount = 0
    private fun getEdgeMargin(): Int = DpUtil.dpToPx(80)
    private fun getMenuGap(): Int = DpUtil.dpToPx(16)

    /**
     * AI菜单的宿主容器：悬浮键盘显示时为悬浮窗父视图，否则为输入法窗口的DecorView
     */
    fun getHostContainer(): ViewGroup? = if (FloatingKeyboardManager.isFloatingShowing()) {
        FloatingKeyboardManager.getFloatingParentView()
    } else {
        (WxHldService.callbackProxy as InputMethodService).window.window?.decorView as? ViewGroup
    }

    fun hideAiWindow() {
        Logger2.i("AiMenuMgr", "hideAiWindow")
        // If the menu is not attached, there is nothing to hide.
        val parent: ViewParent? = menuView.parent ?: return
        if (parent is ViewGroup) {
            val count = showCount
            parent.post {
                // Example: hide captures 3, then a show raises showCount to 4 before the post
                // runs. The removal is skipped, so the new menu stays on screen.
                if (count == showCount) {
                    parent.removeView(menuView)
                }
            }
        }
    }

    fun calculateMenuPosition(
        anchorRect: Rect, menuWidth: Int, menuHeight: Int, screenWidth: Int, screenHeight: Int
    ): Pair<Int, Int> {
        // 1. 计算水平位置（居中对齐输入框，并限制在左右边距内）
        val inputCenterX = anchorRect.centerX()
        val halfMenuWidth = menuWidth / 2
        var menuX = inputCenterX - halfMenuWidth
        // Example, with an 80dp margin equal to 240px: for screenWidth 1080 and menuWidth 600, an
        // anchor centered at 300 gives -0 and is clamped to 240. An anchor centered at 900 gives
        // 1200 > 840, so menuX = 1080 - 240 - 600 = 240.
        if (menuX < getEdgeMargin()) {
            menuX = getEdgeMargin()
        } else if (inputCenterX + halfMenuWidth > screenWidth - getEdgeMargin()) {
            menuX = screenWidth - getEdgeMargin() - menuWidth
        }
        // 2. 计算垂直位置（优先显示在输入框上方，空间不足时显示在下方， 再不行插入到屏幕中间）
        var menuY: Int
        // 上方是否能放下菜单
        val canUp: Boolean = anchorRect.top > getMenuGap() + arrowHeight + menuHeight
        // 下方是否能放下菜单
        val canDown: Boolean = anchorRect.bottom + menuHeight + getMenuGap() + arrowHeight < screenHeight
        // The menu goes above the anchor if it fits, otherwise below, otherwise it is centered
        // vertically and uses the up orientation. Example at 3x density: the gap plus the arrow is
        // 93px, so for anchor.top 500 and menuHeight 300, 500 > 393 and menuY = 500 - 300 - 45 =
        // 155.
        if (canUp) {
            menuView.setMenuUp(true)
            menuY = anchorRect.top - menuHeight - arrowHeight
        } else if (canDown) {
            menuView.setMenuUp(false)
            menuY = anchorRect.bottom + arrowHeight
        } else {
            menuView.setMenuUp(true)
            menuY = (screenHeight - menuHeight) / 2
        }

        // 箭头位置：锚点中心落在菜单水平范围内时指向锚点，否则使用默认位置
        with(menuView) {
            // The arrow offset is measured from the menu's left edge, and it points at the anchor
            // only when the anchor center lies strictly inside the container width.
            if (inputCenterX < getContainerSize().first + menuX && inputCenterX > menuX) {
                setExpectedArrowOffset(inputCenterX - menuX)
            } else {
                setExpectedArrowOffset(outlineView.getBubbleWidth() / 2)
            }
            // The returned pair is whatever menuView.calculateMenuOffset produces from menuX and
            // menuY.
            return calculateMenuOffset(menuX, menuY)
        }
    }

    fun showAiWindow(
        anchor: ViewGroup?,
        actionList: List<ChatActionType>,
        rect: Rect,
        clickCall: (MenuAction) -> Unit,
        hostContainer: ViewGroup?,
        ignoreOutTouch: Boolean = true
    ) {
        Logger2.i("AiMenuMgr", "showAiWindow")
        // When either container is null, showCount is not incremented, so a pending hide still
        // goes ahead.
        if (hostContainer == null || anchor == null) {
            return
        }
        // 先从原容器中移除
        showCount++
        (menuView.parent as? ViewGroup)?.removeView(menuView)
        menuView.setOptions(actionList, clickCall, ignoreOutTouch)
        // 计算位置
        val (menuX, menuY) = calculateMenuPosition(
            rect,
            menuView.getMenuSizeForLayout().first,
            menuView.getMenuSizeForLayout().second,
            anchor.width,
            anchor.height
        )

        // The margins come from the layout-size figures, but the params use getMenuSize.
        val params = FrameLayout.LayoutParams(menuView.getMenuSize().first, menuView.getMenuSize().second)

        val location = IntArray(2) // 初始化一个长度为2的数组
        anchor.getLocationInWindow(location)

        // Example: menuX 240 and menuY 155, with the anchor at (0, 1200) in the window, give
        // leftMargin 240 and topMargin 1355.
        params.leftMargin = (menuX + location[0])
        params.topMargin = (menuY + location[1])
        hostContainer.addView(menuView, params)
        DpUtil.refreshLayout(menuView)
    }
}
