/*
 * Hosts a page for editing a custom sidebar symbol list for one of two tabs: pinyin is type 1 and
 * number is type 2. Each refresh makes getSections rebuild itemList from symbolList as an action
 * row plus one row per symbol, and outside edit mode, with fewer than 12 symbols, an add row.
 * getSymbolGroups folds itemList back into a list of first characters with duplicates removed,
 * which saveSymbolList persists through ImeSboAndSybKeysScrollView. The flags editing,
 * keyboardShown and focusPos are shared by the touch, scroll and keyboard callbacks. setEditing
 * and keyboard changes attach or detach the drag helper. Switching tab, leaving edit mode, hiding
 * the keyboard and destroying the page each run a save step before the list is reloaded or
 * dropped.
 */
package com.tencent.wetype.plugin.hld.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.widget.input.KeyboardHeightObserver
import com.tencent.mm.ui.widget.input.KeyboardHeightProvider
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.ime.view.ImageTabItem
import com.tencent.wetype.plugin.hld.view.setting.ActionItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import com.tencent.wetype.plugin.hld.view.setting.SettingViewHolder
import com.tencent.wetype.plugin.hld.view.setting.SymbolItem
import com.tencent.wetype.plugin.hld.view.setting.ToggleSettingItem2
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import app.log.Logger2
import app.log.StringUtils
import java.util.Collections

class HldT9CustomSymbolUI : ImeSettingsActivity(), KeyboardHeightObserver {

    companion object {

        private const val TAG = "WxIme.HldT9CustomSymbolUI"

    }

    /**
     * Created in onCreate and kept for the page's lifetime; attachTouchHelper toggles it instead
     * of recreating it.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Header tab index, kept in step with chooseType: index 0 is type 1 and index 1 is type 2.
     */
    private var selectedIndex = 0

    /**
     * Cached so later getHeaderAdapter calls return the same adapter and its selection.
     */
    private var headerAdapter: RecyclerView.Adapter<SettingViewHolder>? = null

    /**
     * Order matters: getCustomSymbolTitle reads entry chooseType - 1, and header index i selects
     * type i + 1.
     */
    private val sidebarItems = listOf(
        ImageTabItem("拼音侧边栏", AttrIds.setting_sidebar_pinyin),
        ImageTabItem("数字侧边栏", AttrIds.setting_sidebar_number),
    )

    /**
     * Built on first access, which is the post in onCreate; it registers this page as observer, so
     * onKeyboardHeightChanged receives the heights.
     */
    private val inputHelper: KeyboardHeightProvider by lazy {
        val helper = KeyboardHeightProvider(this)
        helper.setKeyboardHeightObserver(this)
        helper
    }

    // 键盘是否展示
    private var keyboardShown: Boolean = false

    // 编辑状态
    private var editing: Boolean = false

    // 当前tab类型，1 中文，2 数字
    private var chooseType: Int = 1

    // 当前tab的自定义符号表
    private var symbolList: MutableList<String> = ImeSboAndSybKeysScrollView.loadCustomSymbols(false)

    // 列表项
    private var itemList: MutableList<SettingItem> = mutableListOf()

    // 当前获得焦点的列表位置
    private var focusPos: Int = -1


    /**
     *  设置拖拽项控件
     */
    private fun attachTouchHelper(attach: Boolean) {
        // Passing null detaches the helper, so no drag can start until it is attached again.
        itemTouchHelper?.attachToRecyclerView(if (attach) settingGroupView else null)
    }

    /**
     *  检查符号分组,
     *  @param exclude 忽略项下标，全部检查时传 -1
     *  @return 符号首字列表，以及是否存在空符号项
     * */
    private fun getSymbolGroups(exclude: Int): Pair<MutableList<String>, Boolean> {
        // Walks itemList in order and keeps the first character of each non-blank SymbolItem,
        // skipping index exclude. A repeated character keeps one entry, which moves to the end
        // when the later item has a strictly larger updateTime. Example: "a"(t=5), "b"(t=5),
        // "a"(t=7) gives [b, a], while a second "a" with t=5 leaves [a, b]. Blank symbols only set
        // the returned flag.
        val groups = mutableListOf<String>()
        val emptyIndex = mutableListOf<Int>()
        val tagMap = mutableMapOf<String, Long>()

        itemList.forEachIndexed { index, item ->
            if (index == exclude) return@forEachIndexed
            if (item is SymbolItem) {
                // 符号为空时记录
                if (!StringUtils.isNullOrEmpty(item.symbol.trim())) {
                    val symbol = item.symbol.substring(0, 1)
                    if (!groups.contains(symbol)) {
                        groups.add(symbol)
                        tagMap[symbol] = item.updateTime
                        return@forEachIndexed
                    }

                    val tag = tagMap[symbol] ?: 0L
                    if (tag < item.updateTime) {
                        groups.remove(symbol)
                        groups.add(symbol)
                        tagMap[symbol] = item.updateTime
                    }
                } else {
                    emptyIndex.add(index)
                }
            }
        }
        // The flag is true if any SymbolItem other than exclude was blank after trimming.
        return Pair(groups, emptyIndex.isNotEmpty())
    }

    /**
     * 拼接上报数据
     */
    private fun buildTabParam(): String {
        // Any chooseType other than 2 is reported as the chinese tab.
        return if (chooseType == 2) {
            "tab=number&number=" + ImeSboAndSybKeysScrollView.getReportSymbols(true)
        } else {
            "tab=chinese&symbol=" + ImeSboAndSybKeysScrollView.getReportSymbols(false)
        }
    }

    private fun getCustomSymbolTitle(): String {
        val defaultTitle = getString(StringIds.ime_t9_custom_symbol_title)
        // runCatching covers a chooseType outside sidebarItems, such as 0 or 3, which falls back
        // to the string resource; type 1 yields "自定义拼音侧边栏".
        return runCatching {
            "自定义" + sidebarItems[chooseType - 1].title
        }.getOrDefault(defaultTitle)
    }

    private fun enterEditMode(): Boolean {
        // Must run before setEditing(true), because saveSymbolList returns early while editing;
        // the list is compacted without a blank row before the edit rows are built.
        saveSymbolList(false)
        setEditing(true)
        refreshList()
        return true
    }

    private fun exitEditMode(): Boolean {
        // editing is cleared first so that later saveSymbolList calls are no longer skipped;
        // symbolList is then written as it stands, without regrouping.
        setEditing(false)
        // 保存数据
        ImeSboAndSybKeysScrollView.saveCustomSymbols(chooseType, symbolList)
        refreshList()
        return true
    }

    // 保存修改数据
    private fun saveSymbolList(update: Boolean) {
        Logger2.i(TAG, "saveCustomSymbolList isEditing:$editing")
        // While editing, nothing is saved here; exitEditMode and onDestroy write symbolList
        // directly instead.
        if (editing) return

        val groups = getSymbolGroups(-1)
        ImeSboAndSybKeysScrollView.saveCustomSymbols(chooseType, groups.first)
        // The blank entry below is appended after the save call, to serve as the add-guide row
        // shown in the list.
        symbolList = groups.first
        // update为true才补充空项
        if (update && groups.second) {
            // 有未选组合项要加引导按钮
            symbolList.add("")
        }
    }

    private fun setEditing(editing: Boolean) {
        this.editing = editing
        // Dragging is allowed only outside edit mode, and any open input method is hidden.
        attachTouchHelper(!editing)
        getFocusedView()?.let {
            WxElroDex.hideInputMethod(this, it)
        }
    }

    private fun setChooseType(type: Int) {
        // Leaves edit mode first, so the old list is written under the old chooseType.
        // saveSymbolList(true) then regroups and saves again before chooseType changes.
        if (editing) exitEditMode()
        saveSymbolList(true)
        chooseType = type
        // 切换数据
        symbolList = ImeSboAndSybKeysScrollView.loadCustomSymbols(type == 2)
        refreshList(false)
    }


    private fun refreshList() {
        refreshList(false)
    }

    override fun getHeaderAdapter(): RecyclerView.Adapter<SettingViewHolder> {
        debug(this, "initHeaderAdapter currentSelectIndex = $selectedIndex")
        // The listener maps header index 0 to type 1 and index 1 to type 2. Picking the current
        // tab only hides the input method and updates selectedIndex.
        return headerAdapter ?: CustomSymbolHeaderAdapter(
            initialIndex = selectedIndex,
            tabItemList = sidebarItems,
            onSelectListener = { index ->
                debug(this, "initHeaderAdapter select index = $index")
                getFocusedView()?.let {
                    WxElroDex.hideInputMethod(this, it)
                }
                selectedIndex = index
                when (index) {
                    0 -> {
                        if (chooseType != 1) {
                            setChooseType(1)
                        }
                    }

                    1 -> {
                        if (chooseType != 2) {
                            setChooseType(2)
                        }
                    }
                }
            }
        ).also {
            headerAdapter = it
        }
    }

    override fun getSections(): List<SettingSection<out SettingItem>> {
        val secSettings = mutableListOf<SettingSection<out SettingItem>>()
        // 修改区域
        val title = getCustomSymbolTitle()
        val btnTitle = if (editing) "完成" else "编辑"
        val btnColor = if (editing) AttrIds.ime_color_14 else AttrIds.ime_color_06
        // Action row 1000 toggles edit mode. Finishing reports the full symbol parameter before
        // exitEditMode; entering reports only the tab.
        val action = ActionItem(1000, title, btnTitle, btnColor) {
            if (editing) {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_subpage_diy_tnine_detail,
                    ReportAction.wt_app_action_click_finish,
                    buildTabParam()
                )
                exitEditMode()
            } else {
                val tabParam =
                    if (chooseType == 2) "tab=number" else "tab=chinese"
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_subpage_diy_tnine_detail,
                    ReportAction.wt_app_action_click_edit,
                    tabParam
                )
                enterEditMode()
            }
        }
        val secFirst = SettingSection<SettingItem>(listOf(action), "")
        secSettings.add(secFirst)

        // 列表区域
        itemList = mutableListOf()
        // itemList is replaced on every build, so getSymbolGroups, the add row and onMove all read
        // the rows built last. Each row is stamped with the current server time, which
        // getSymbolGroups uses to order duplicates.
        symbolList.forEachIndexed { index, symbol ->
            itemList.add(
                SymbolItem(
                    index + 1,
                    symbol,
                    editing,
                    ServerClock.currentTimeMillis(),
                    {
                        // A lambda, so the row reads the keyboard state when it needs it rather
                        // than when it was built.
                        keyboardShown
                    },
                    onItemClick@{ pos ->
                        Logger2.d(TAG, "onClicked pos:$pos")
                        // Regroups without the row at index pos, which removes it and also drops
                        // blank rows and duplicates.
                        symbolList = getSymbolGroups(pos).first
                        refreshList()
                    },
                    onNoFocusChangeListener@{ pos, item, hasFocus ->
                        WxElroDex.logDebug(TAG) {
                            "onNoFocusChangeListener pos:$pos, item:${item.symbol}"
                        }
                        // Only gaining focus updates focusPos; losing focus keeps the last value
                        // for the scroll listener.
                        if (hasFocus) focusPos = pos
                    }
                )
            )
        }

        // At this point itemList holds only symbol rows, so the add row appears only for at most
        // 11 symbols.
        if (!editing && itemList.size < 12) {
            val addActionTitle = getString(StringIds.ime_t9_custom_symbol_add_item_title)
            itemList.add(
                ToggleSettingItem2(
                    999,
                    addActionTitle,
                    onClick = {
                        ImeLogReporter.reportAppSceneWithDefaults(
                            ReportScene.wt_app_scene_subpage_diy_tnine_detail,
                            ReportAction.wt_app_action_click_add,
                            buildTabParam()
                        )
                        val hasEmpty = itemList.any { it is SymbolItem && StringUtils.isNullOrEmpty(it.symbol) }
                        if (hasEmpty) {
                            Logger2.d(TAG, "refreshItem symbolList:${symbolList.size - 1}")
                            // A blank row already exists, so the click refreshes position
                            // itemList.size - 1 instead of adding a second blank.
                            refreshItem(itemList.size - 1)
                        } else {
                            if (itemList.size > 12) return@ToggleSettingItem2
                            // hasEmpty was false, so every symbol has a first character here;
                            // unlike getSymbolGroups, duplicates are kept. The appended blank
                            // becomes the new row.
                            symbolList = itemList.filterIsInstance<SymbolItem>()
                                .map { it.symbol.substring(0, 1) }.toMutableList()
                            symbolList.add("")
                            refreshList()
                        }
                    },
                    desc = null,
                    descColor = AttrIds.ime_color_14,
                    showRightIcon = false,
                )
            )
        }
        // 添加分组
        secSettings.add(SettingSection(itemList, ""))
        return secSettings
    }

    override fun getPageTitle(): CharSequence {
        return "侧边栏"
    }

    override fun onItemChanged(item: SettingItem) {
    }

    override fun applyTheme(supportDarkMode: Boolean) {
        super.applyTheme(supportDarkMode)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override val TAG: String get() {
        return Companion.TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // With no extra, the pinyin tab (type 1) is used.
            chooseType = it.getIntExtra("intent_key_tab", 1)
            // 左侧索引值，拼音-0 & 数字-1
            selectedIndex = if (chooseType == 2) 1 else 0
            Logger2.i(TAG, "currentChooseType:$chooseType")
            // 读取当前tab的符号表
            symbolList = ImeSboAndSybKeysScrollView.loadCustomSymbols(chooseType == 2)
        }
        // Opens the main IME settings through WxElroDex before finishing; returning true marks the
        // press as handled.
        setBackButtonClickListener {
            WxElroDex.toggleImeMainSetting(this)
            finish()
            true
        }
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {


            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The first two adapter positions are treated as non-symbol rows, which is why
                // onMove subtracts 2.
                val dragFlag = if (viewHolder.adapterPosition < 2) {
                    // 前两项不可拖动
                    0
                } else {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                }
                val swipeFlag = 0
                return makeMovementFlags(dragFlag, swipeFlag)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromIndex = source.adapterPosition
                val toIndex = target.adapterPosition
                val fromRealIndex = fromIndex - 2
                val toRealIndex = toIndex - 2
                // Example: fromIndex 3 and toIndex 4 give real indices 1 and 2. Anything below 0
                // or past symbolList is refused, so the add row cannot be a target.
                if (fromRealIndex < 0 || toRealIndex < 0
                    || toRealIndex >= symbolList.size
                    || fromRealIndex >= symbolList.size
                ) return false
                // 当前焦点为拖动到的那个Item
                focusPos = toRealIndex
                WxElroDex.logDebug(TAG) {
                    "onMove fromIndex:$fromIndex, toIndex:$toIndex"
                }
                // The rows are refreshed and itemList is swapped. saveSymbolList(true) then
                // regroups and persists from the swapped order, and the adapter is told about the
                // move.
                refreshItem(fromIndex)
                refreshItem(toIndex)
                Collections.swap(itemList, fromRealIndex, toRealIndex)
                saveSymbolList(true)
                recyclerView.adapter?.notifyItemMoved(fromIndex, toIndex)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // When a drag ends, all rows are rebuilt from the saved symbolList.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    refreshList(false)
                }
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }
        }).also {
            it.attachToRecyclerView(settingGroupView)
        }

        val gestureScrollDetector =
            GestureDetectorCompat(
                this,
                object : GestureDetector.SimpleOnGestureListener() {

                    override fun onShowPress(e: MotionEvent) {
                        // Starts a drag on the press-feedback event itself, but never in edit mode
                        // or while the keyboard is shown.
                        if (editing || keyboardShown) return
                        val child = settingGroupView.findChildViewUnder(e.x, e.y)
                        if (child != null) {
                            val vh = settingGroupView.getChildViewHolder(child)
                            itemTouchHelper?.startDrag(vh)
                        }
                    }
                }
            )
        settingGroupView.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ) {
                    gestureScrollDetector.onTouchEvent(e)
                }

                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    gestureScrollDetector.onTouchEvent(e)
                    // Returning false leaves touch handling to the RecyclerView; the detector only
                    // observes the events.
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            }
        )

        // 滚动后焦点项不可见时收起键盘
        settingGroupView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // focusPos is used as a layout position. A value of -1, or a row scrolled out of
                // view, gives no visible view, and the input method is hidden.
                val view = recyclerView.layoutManager?.findViewByPosition(focusPos)
                val rect = Rect()
                if (view == null || !view.getGlobalVisibleRect(rect)) {
                    getFocusedView()?.let {
                        WxElroDex.hideInputMethod(this@HldT9CustomSymbolUI, it)
                    }
                }
            }
        })

        settingGroupView.post {
            // Deferred with post, so the provider starts after the current message finishes.
            inputHelper.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 退出时保存数据
        // 包含没有选择项数据的处理
        if (editing) ImeSboAndSybKeysScrollView.saveCustomSymbols(chooseType, symbolList)
        saveSymbolList(true)
        settingGroupView.post {
            // Closing is posted in the same way as start.
            inputHelper.close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows every time the page returns to the foreground.
        refreshList()
    }

    override fun onKeyboardHeightChanged(rawKeyboardHeight: Int, isLandscape: Boolean) {
        var lastKeyboardShow = keyboardShown
        // Any positive height counts as shown; the work below runs only when this state flips.
        keyboardShown = rawKeyboardHeight > 0
        Logger2.i(
            TAG,
            "onKeyboardHeightChanged isKeyboardShow:$keyboardShown, curFocusPos:$focusPos"
        )
        if (lastKeyboardShow != keyboardShown) {
            if (!keyboardShown) {
                // On hide, the list is regrouped and saved, unless editing, and rebuilt, which
                // drops blank rows.
                saveSymbolList(false)
                refreshList()
            }
            settingGroupView.adapter?.let { adapter ->
                for (pos in 0 until adapter.itemCount) {
                    // Every row is refreshed so that each SymbolItem re-reads keyboardShown
                    // through its lambda.
                    refreshItem(pos)
                }
            }
            // Dragging is detached while the keyboard is up and attached again when it hides.
            attachTouchHelper((keyboardShown.not()))
        }
    }
}
