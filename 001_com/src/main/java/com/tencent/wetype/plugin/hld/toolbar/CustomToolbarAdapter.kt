/*
 * Builds the ordered list of integer tool flags shown on the custom toolbar and binds them to view
 * holders. buildToolList merges the configured tools, conditional tools chosen by addToolbar,
 * recently used tools from addRecentUse, and a temporary flag from ToolbarMgr.stateFlow, returning
 * the list with a flag-to-category map. updateData runs that build, trims flags 64 and 128 in some
 * cases, and then takes one of two paths. If nothing changed it refreshes four items; otherwise it
 * replaces itemIds, notifies, reports exposures and may scroll to the end. The editMode and
 * lastIsSettingKeyboard values that updateData stores also drive getItemViewType, and
 * onCreateViewHolder maps each view type to a holder.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.os.SystemClock
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.delete.DeleteHandleReportMgr
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.AssociationFlags
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import kotlinx.coroutines.launch
import mention.parse.TextPolishMgr
import java.util.Calendar

/**
 * getItemViewType reads editMode and lastIsSettingKeyboard as stored by the latest updateData
 * call, so the view types match the list only after updateData has run.
 */
class CustomToolbarAdapter(source:ToolbarType) : ToolbarAdapter2(source) {

    companion object {
        /**
         * Builds with containHideKeyboardButton false and compares the raw item count with what
         * ToolbarLayout.fitItemCount returns for that count.
         */
        fun hasOverflow(isEditMode:Boolean) : Boolean {
            val pair = buildToolList(isEditMode)
            val items = pair.first
            return items.size > ToolbarLayout.fitItemCount(items.size)
        }

        /**
         * True on the setting keyboard, or when the candidate type's low byte is 12.
         */
        fun isSettingVisible(): Boolean {
            return (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting) || isCurrentSpecialInput())
        }

        fun isSpecialInputType(type: Int): Boolean {
            // isCurrentSpecialInput passes the candidate type's low byte here, whereas
            // shouldAddRecentTool passes a tool flag straight in.
            return type == 12
        }

        /** The toolbar is being edited: the candidate bar shows type 12 (the custom-toolbar mode). */
        fun isEditEnabled(): Boolean = isCurrentSpecialInput()

        fun isCurrentSpecialInput(): Boolean {
            val type = KeyboardPaddingManager.ModifierFlags.getLowByte(ImeKeyboardSwitch.candidateType())
            return isSpecialInputType(type)
        }

        /**
         * 构建工具栏项目列表
         * @return Pair<List<Int>, HashMap<Int, ToolbarCategory>>:
         * - first: 工具栏项目响应的位标志列表
         * - second: 响应的位标志对应的分类
         */
        fun buildToolList(
            editMode: Boolean = false,
            containHideKeyboardButton: Boolean = false
        ): Pair<MutableList<Int>, HashMap<Int, ToolbarCategory>> {
            // Read once, so every addToolbar and addRecentUse call in this build sees the same
            // setting-keyboard state.
            val lastIsSettingKeyboard = ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)
            val sourceMap = hashMapOf<Int, ToolbarCategory>()
            val newTools = mutableListOf<Int>()

            val normalTools = ImeSettingUtil.getCustomToolbarConfig().getToolsList()

            // 先标记普通工具
            normalTools.forEach {
                // Configured tools are marked Permanent first; later steps add only flags that are
                // absent from the list, so this category is not overwritten for them.
                sourceMap[it] = ToolbarCategory.Permanent
            }

            // 普通工具的第一个是 64 时，先放到最前面
            val hasAutoToolbarFirst = normalTools.indexOf(64) == 0
            // Flag 64 stays first only when it is the first configured tool. For example, config
            // [64, 2, 8] with 4096 available gives [64, 4096, 2, 8], while config [2, 64] gives
            // [4096, 2, 64].
            if (hasAutoToolbarFirst) {
                newTools.add(64)
            }

            // 在设置键盘和编辑模式下，不显示下列工具
            listOf(4096, 8192, 16384).forEach {
                // No recent tools exist yet at this point, so an empty list is passed for them.
                addToolbar(lastIsSettingKeyboard, editMode, normalTools, listOf(), newTools, it, sourceMap)
            }
            if (hasAutoToolbarFirst) {
                // 64 已在最前面，其余普通工具依次添加
                val autoToolbarList = normalTools.filter {
                    it != 64
                }
                newTools.addAll(autoToolbarList)
            } else {
                newTools.addAll(normalTools)
            }

            // 在编辑模式不显示最近使用
            val addRecentPair = addRecentUse(lastIsSettingKeyboard, editMode, newTools, sourceMap, containHideKeyboardButton)

            // The index is where the 1 shl 30 placeholder stood before addRecentUse removed it, so
            // recent tools take its slot. A -1 or out-of-range index skips the insert. For
            // example, [4096, 2, P, 8] with recents [b, a] becomes [4096, 2, b, a, 8].
            if (addRecentPair.second >= 0 && addRecentPair.second <= newTools.size) {
                newTools.addAll(addRecentPair.second, addRecentPair.first)
            }

            // Appended in this order; the recent tools are passed so that a tool already shown as
            // recently used is not added twice.
            val last10Tools = listOf(1, 256, 128, 32, 16, 262144, 524288, 4, 2097152,
                67108864, 4194304, 8388608, 134217728, 268435456)
            last10Tools.forEach {
                addToolbar(lastIsSettingKeyboard, editMode, normalTools, addRecentPair.first, newTools, it, sourceMap)
            }

            // A nonzero state flag that is not already listed is shown as Temporary, except in
            // edit mode.
            if (!editMode && ToolbarMgr.stateFlow.value != 0 && !newTools.contains(ToolbarMgr.stateFlow.value)) {
                newTools.add(ToolbarMgr.stateFlow.value)
                sourceMap[ToolbarMgr.stateFlow.value] = ToolbarCategory.Temporary
            }

            // 移到最后
            mutableListOf(134217728, 268435456).forEach{
                val index = newTools.indexOf(it)
                if (index >= 0) {
                    newTools.removeAt(index)
                    newTools.add(it)
                }
            }

            return Pair(newTools, sourceMap)
        }

        private fun addRecentUse(
            lastIsSettingKeyboard: Boolean,
            editMode: Boolean,
            newTools: MutableList<Int>,
            sourceMap: HashMap<Int, ToolbarCategory>,
            containHideKeyboardButton: Boolean,
        ): Pair<List<Int>, Int> {
            // The index is taken before the early return. On the setting keyboard or in edit mode
            // without the hide-keyboard button, the placeholder stays in newTools and nothing is
            // inserted.
            val recentUseIndex = newTools.indexOf(1 shl 30)
            if (lastIsSettingKeyboard || editMode) {
                if (!containHideKeyboardButton) {
                    return Pair(mutableListOf(), -1)
                }
            }

            // From here on the placeholder is always removed, and the recent tools replace it if
            // any remain.
            if (recentUseIndex != -1) {
                // 移除最近使用
                newTools.remove(1 shl 30)
            }
            //最近使用不显示
            if (recentUseIndex == -1) {
                return Pair(mutableListOf(), -1)
            }

            //没有最近使用
            val recentlyUsedList = ToolbarMgr.getRecentUseList()
            if (recentlyUsedList.isEmpty()) {
                return Pair(mutableListOf(), -1)
            }

            // Only recent tools not already in the list are kept. They are cut to the first
            // maxRecentUseCount entries and then reversed. For example, max 2 with recents [7, 9,
            // 11] gives [7, 9] and then [9, 7].
            var needAddRecentUserTool: MutableList<Int> = mutableListOf()
            recentlyUsedList.forEach {
                if (!newTools.contains(it)) {
                    needAddRecentUserTool.add(it)
                }
            }
            // 超过最大数量时截断
            if (needAddRecentUserTool.size > ToolbarMgr.maxRecentUseCount) {
                needAddRecentUserTool = needAddRecentUserTool.subList(0, ToolbarMgr.maxRecentUseCount)
            }
            // 反转顺序
            needAddRecentUserTool.reverse()
            debugLazyTag("WxIme.CustomToolbarAdapter") { "addRecentUseForToolbar needAddRecentUserTool:${needAddRecentUserTool.joinToString(",")}" }

            needAddRecentUserTool.forEach {
                sourceMap[it] = ToolbarCategory.RecentlyUsed
            }
            // The returned index is the placeholder's former position, which buildToolList uses
            // for the insert.
            return Pair(needAddRecentUserTool, recentUseIndex)
        }

        private fun addToolbar(
            lastIsSettingKeyboard: Boolean,
            editMode: Boolean,
            normalTools: List<Int>,
            recentUseTools: List<Int>,
            newTools: MutableList<Int>,
            toolFlag: Int,
            sourceMap: HashMap<Int, ToolbarCategory>
        ) {
            // A tool that is configured or already shown as recent is skipped, leaving sourceMap
            // untouched.
            if (normalTools.contains(toolFlag) || recentUseTools.contains(toolFlag)) {
                return
            }
            val toolFlag0 = when (toolFlag) {
                // Flag 1 is shown even on the setting keyboard or in edit mode when intelligent
                // voice is enabled and 1 is recently used. Otherwise it also needs
                // isVoiceInputToolAvailable outside those modes.
                1 -> (IntelligentToolbarAbTest.isIntelligentVoiceEnabled()
                        && with(ToolbarMgr) { 1.isRecentlyUsed }) || (!lastIsSettingKeyboard
                        && !editMode && isVoiceInputToolAvailable())

                // Flags 4 and 262144 split on whether the temp icon id is zero, so at most one of
                // them appears.
                4 ->
                    !lastIsSettingKeyboard && !editMode && ImeClipBoardManager.isTempTextIconShowing &&
                            ImeClipBoardManager.getTempIconUniqueId() == 0L

                // The false variant of the handwrite check works in any mode; the true variant
                // only works outside the setting keyboard and edit mode.
                16 ->
                    isHandwriteToolAvailable(false) || (!lastIsSettingKeyboard && !editMode && isHandwriteToolAvailable(
                        true
                    ))

                32 ->
                    !lastIsSettingKeyboard && !editMode && isTranslateToolAvailable()

                // Flags 128 and 256 split on whether the floating keyboard is showing, and 4096
                // and 8192 split on the association flag, so each pair yields at most one tool.
                128 ->
                    !lastIsSettingKeyboard && !editMode && isFloatToolAvailable() && !FloatingKeyboardManager.isFloatingShowing()

                256 ->
                    !lastIsSettingKeyboard && !editMode && isFloatToolAvailable() && FloatingKeyboardManager.isFloatingShowing()

                4096 ->
                    !lastIsSettingKeyboard && !editMode && isFindWordToolAvailable() && AssociationFlags.isAssociateEnabled()

                8192 ->
                    !lastIsSettingKeyboard && !editMode && isFindWordToolAvailable() && !AssociationFlags.isAssociateEnabled()

                16384 -> !lastIsSettingKeyboard && !editMode && isKeyboardSwitchEnabled()

                262144 ->
                    !lastIsSettingKeyboard && !editMode &&
                            ImeClipBoardManager.isTempTextIconShowing &&
                            ImeClipBoardManager.getTempIconUniqueId() != 0L

                524288 ->
                    !lastIsSettingKeyboard && !editMode && ImeClipBoardManager.isTempImageIconShowing

                2097152 ->
                    !lastIsSettingKeyboard && !editMode && EnFontMgr.isTempTextIconVisible()

                // Flags 4194304 and 8388608 both require that no polish is in progress, and they
                // split on the cached delete type being default or long text.
                4194304 ->
                    !lastIsSettingKeyboard && !editMode && !TextPolishMgr.isPolishInProgress() && DeleteHandleManager.getCacheDeleteType().isDefault

                8388608 ->
                    !lastIsSettingKeyboard && !editMode && !TextPolishMgr.isPolishInProgress() && DeleteHandleManager.getCacheDeleteType().isLongText

                67108864 ->
                    !lastIsSettingKeyboard && !editMode && TextPolishMgr.isRefreshPending()

                134217728 ->
                    !lastIsSettingKeyboard && !editMode && TextPolishMgr.canRevert()

                268435456 ->
                    !lastIsSettingKeyboard && !editMode && TextPolishMgr.isRevertLimitReached()

                else -> {
                    // An unlisted flag is logged and then not added.
                    fatalTag("WxIme.CustomToolbarAdapter", "addToolbar valueBit:$toolFlag not handle!!!")
                    false
                }
            }
            if (toolFlag0) {
                if (newTools.contains(toolFlag)) {
                    fatalTag("WxIme.CustomToolbarAdapter", "addToolbar newTools contain valueBit:${toolFlag.toString(2)}??")
                }
                newTools.add(toolFlag)
                // 记录分类
                sourceMap[toolFlag] =
                    if (with(ToolbarMgr) { toolFlag.isRecentlyUsed }) {
                        ToolbarCategory.Advanced
                    } else {
                        ToolbarCategory.Temporary
                    }
            }
        }

        /**
         * Returns true only for a flag other than 12 with the keyboard button fixed and more raw
         * items than maxCount. For example, 9 items with maxCount 8 gives true.
         */
        fun shouldAddRecentTool(valueBit: Int, rawListSize: Int, maxCount: Int): Boolean {
            if (isSpecialInputType(valueBit)) {
                return false
            }
            if (!ImeSettingUtil.isCustomToolbarKeyboardButtonFixed()) {
                return false
            }
            return rawListSize > maxCount
        }
    }

    // 记录最近一次上报曝光的时间
    private var lastVoiceExposureTime: Long = 0L
    // 当前是否处于编辑模式
    private var editMode: Boolean = false
    // 上次刷新时是否为设置键盘
    private var lastIsSettingKeyboard: Boolean? = null
    // 判断至少的间隔时间
    private val exposureIntervalMs: Long = 10 * 1000

    // 记录已上报的工具，避免重复上报同一个工具
    private val reportedActions = HashSet<Int>(2)

    /**
     * Empties the set, so every tracked exposure, including translate, reports again the next time
     * it is seen.
     */
    fun clearReportedActions() {
        reportedActions.clear()
    }

    /**
     * Runs only for flag 1 outside the setting keyboard and at most once per 10-second window,
     * which resets whenever the window passes. A report is then sent only when the stored
     * day-of-year differs and the voice tool is listed.
     */
    private fun reportVoiceInputExposure(valueBit: Int) {
        //时间间隔检测
        val nowTime: Long = SystemClock.elapsedRealtime()
        val timeDiff = nowTime - lastVoiceExposureTime > exposureIntervalMs
        if (timeDiff && (!ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)) && valueBit == 1) {
            lastVoiceExposureTime = SystemClock.elapsedRealtime()
            // 按一年中的第几天判断是否同一天
            val nowDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val lastDate = ImeSettingUtil.getIstSetting("ime_voice_icon_expose_last_reporter_day_of_year", 0)
            infoTag("WxIme.CustomToolbarAdapter", "reportVoiceInputAction log currentDate = $nowDate, lastDate = $lastDate")
            // updateData calls this before it reassigns itemIds, so this checks the list that was
            // shown before the current update.
            if (nowDate != lastDate && itemIds.contains(1)) {
                ImeSettingUtil.putIstSetting("ime_voice_icon_expose_last_reporter_day_of_year", nowDate)
                ImeLogReporter.reportVoiceInputEvent(
                    VoiceInputAction.voice_input_action_exposure,
                    SceneType2.voice_input_scene_right_corner_logo
                )
            }
        }
    }

    /**
     * Translate is checked against the configured tools, and once reported it stays in
     * reportedActions until clearReportedActions. Each other flag is removed when its item
     * disappears, so it reports again when it reappears.
     */
    private fun reportExposure(normalTools: List<Int>, itemIds: List<Int>) {
        // 翻译工具
        if (normalTools.contains(32) && !reportedActions.contains(32)) {
            reportedActions.add(32)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_exposure_translate, SceneType.scene_keyboard)
        }
        // 文本置顶
        if (itemIds.contains(262144) && !reportedActions.contains(262144)) {
            reportedActions.add(262144)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_exposure_copy_content_stay, SceneType.scene_keyboard, "type=text&reason=${ImeClipBoardManager.getTempIconReason()}")
        } else if (!itemIds.contains(262144)) {
            reportedActions.remove(262144)
        }
        // 图片置顶
        if (itemIds.contains(524288) && !reportedActions.contains(524288)) {
            reportedActions.add(524288)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_exposure_copy_content_stay, SceneType.scene_keyboard, "type=image&reason=${ImeClipBoardManager.getTempIconReason()}")
        } else if (!itemIds.contains(524288)) {
            reportedActions.remove(524288)
        }
        // 块内容置顶
        if (itemIds.contains(4) && !reportedActions.contains(4) && ImeClipBoardManager.isTempTextIconShowing && ImeClipBoardManager.getTempIconUniqueId() == 0L) {
            reportedActions.add(4)
            ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_exposure_copy_content_stay, SceneType.scene_keyboard, "type=multi_text&reason=${ImeClipBoardManager.getTempIconReason()}")
        } else if (!itemIds.contains(4)) {
            reportedActions.remove(4)
        }
        // 文本撤销
        if (itemIds.contains(4194304) && !reportedActions.contains(4194304)) {
            reportedActions.add(4194304)
            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_exposure_withdraw_delete)
        } else if (!itemIds.contains(4194304)) {
            reportedActions.remove(4194304)
        }
        // 图标撤销
        if (itemIds.contains(8388608) && !reportedActions.contains(8388608)) {
            reportedActions.add(8388608)
            DeleteHandleReportMgr.reportAction(KeyboardAction.keyboard_action_exposure_withdraw_delete_icon)
        } else if (!itemIds.contains(8388608)) {
            reportedActions.remove(8388608)
        }
    }

    fun updateData(editMode: Boolean, containHideKeyboardButton: Boolean) {
        warnTag(
            "WxIme.CustomToolbarAdapter",
            "updateData enterEditMode: $editMode, containHideKeyboardButton: $containHideKeyboardButton"
        )

        val lastIsSettingKeyboard = ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)

        if (!lastIsSettingKeyboard && isVoiceInputToolAvailable()) {
            //记录智能语音曝光上报
            reportVoiceInputExposure(1)
        }
        val normalTools = ImeSettingUtil.getCustomToolbarConfig().getToolsList()
        // containHideKeyboardButton is left false here, so in edit mode or on the setting keyboard
        // the 1 shl 30 placeholder stays in the list for getItemViewType.
        val pair = buildToolList(editMode)
        val newTools = pair.first

        if (containHideKeyboardButton) {
            // Flag 64 is dropped when the hide-keyboard button is contained.
            newTools.remove(64)
        }
        if (!editMode && FloatingKeyboardManager.isFloatingShowing()) {
            // This also removes 128 when it comes from the configured tools, which addToolbar does
            // not filter.
            newTools.remove(128)
        }
        //更新工具分类
        sourceMap = pair.second
        // 如果内容没变化，只刷新部分条目就返回
        if (lastIsSettingKeyboard == this.lastIsSettingKeyboard && this.editMode == editMode && newTools.toList() == itemIds.toList()) {
            refreshItem(65536)
            refreshItem(4194304)
            refreshItem(8388608)
            refreshItem(67108864)
            return
        }

        // 工具数量增加
        val insertTool = newTools.size > itemIds.size
        // 切换编辑模式
        val changeEditMode = (this.editMode != editMode)
        // 新出现 134217728 或 268435456 工具
        val changeEditDia = (newTools.contains(134217728) || newTools.contains(268435456)) && !(itemIds.contains(134217728) || itemIds.contains(
            268435456)
        )
        //更新状态
        this.editMode = editMode
        //更新payload
        payload = Pair(editMode, containHideKeyboardButton)
        // 更新本地键盘模式状态
        this.lastIsSettingKeyboard = lastIsSettingKeyboard

        itemIds = CustomToolbarViewHolder.keepSupportedItems(newTools)
        // 非用户设置键盘、编辑模式
        if (!lastIsSettingKeyboard && !editMode) {
            // 保存最新的工具栏列表
            ToolbarMgr.updateNewestList(itemIds, sourceMap)
        }

        // 打印最终状态
        warnTag(
            "WxIme.CustomToolbarAdapter",
            "updateData after, editMode:$editMode, lastIsSettingKeyboard:$lastIsSettingKeyboard, containHideKeyboardButton:$containHideKeyboardButton, setting:${
                ImeKeyboardSwitch.isKeyboardValueOf(
                    KeyboardType.Setting
                )
            }, normalTools:${normalTools.joinToString { "${it.toString(2)}" }}, newTools:${newTools.joinToString { "${it.toString(2)}" }}, tools:${
                itemIds.joinToString {
                    "${it.toString(2)}"
                }
            }"
        )

        notifyDataSetChanged()

        // Runs after itemIds is reassigned, so exposures reflect the new list.
        reportExposure(normalTools, itemIds)

        if (changeEditMode || changeEditDia || insertTool) {
            // Launched on appScope and scrolls to the last position; it does nothing while
            // recyclerView is null.
            ViewScopes.appScope.launch {
                recyclerView?.scrollToPosition(itemCount - 1)
            }
        }
    }

    override fun getState(): Int {
        // The count is one higher when the payload Pair's second value, containHideKeyboardButton,
        // is true. For example, 6 items with the button gives 7, and a non-Pair payload gives
        // itemCount.
        return (payload as? Pair<*, *>)?.let {
            //如果启用隐藏键盘功能，就多一个条目
            (itemCount + if (it.second == true) 1 else 0)
        } ?: itemCount
    }

    override fun getItemViewType(position: Int): Int =
        //已经进入了编辑工具栏状态 (on the settings keyboard the recent-use placeholder stays too)
        if (editMode || lastIsSettingKeyboard == true) {
            //判断是否是最近使用条目
            val itemId = itemIds.getOrNull(position)
            // The placeholder gets type 3 when any recent use exists and 4 when none does. Every
            // other item gets type 1.
            when (itemId) {
                1 shl 30 -> {
                    if (ToolbarMgr.hasAnyRecentUse()) {
                        3
                    } else {
                        4
                    }
                }

                else -> 1
            }
        } else {
            1
        }

    override fun isEnabled(): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = createReduceItemView(parent.context)
                CustomToolbarViewHolder(view, this)
            }

            3 -> {
                val view = createReduceLinearItemView(parent.context)
                CustomToolbarRecentUseViewHolder(view)
            }

            4 -> {
                val view = createRecentUseItemView(parent.context)
                CustomToolbarRecentUseNoneViewHolder(view)
            }

            else -> {
                // An unknown view type is logged, and a standard item holder is still returned.
                fatalTag("WxIme.CustomToolbarAdapter", "onCreateViewHolder viewType not equal!!")
                val view = createReduceItemView(parent.context)
                CustomToolbarViewHolder(view, this)
            }
        }
    }
}
