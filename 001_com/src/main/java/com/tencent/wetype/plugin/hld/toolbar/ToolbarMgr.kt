/*
 * Keeps the keyboard toolbar's persisted tool list, a separate recent-use list of tools that are
 * not on the toolbar, and per-tool usage records that can temporarily promote the tools with value
 * bits 1 and 16. Clicks flow into refreshRecentUseList. refreshToolbarItemUseTimestamp counts uses
 * in ImeKvStore and sets a 24-hour expiry once a threshold is reached, and resetTempToolbarItems
 * later either adds a still-unexpired tool for good or drops its records. addToolbarItem and
 * swapAndSave rewrite the configuration through ImeSettingUtil, apply per-tool side effects and
 * report the old and new tool lists. Methods reread storage on each call instead of holding the
 * lists in memory; the only in-memory lists are the cache used by updateNewestList.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.os.Build
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.log.Logger2
import app.log.StringUtils
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.ImeLocalCustomToolbarConfigOuterClass
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.enfont.EnFontMgr
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import ime.storage.ImeKvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mention.parse.TextPolishMgr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("TooManyFunctions")
object ToolbarMgr : EmptyImeEventListener(), TagProvider {

    override val TAG = "WxIme.ToolbarMgr"

    /**
     * Holds the value bit of the tool currently shown as the temporary item, 0 at start; as a
     * StateFlow it only emits when the new value differs from the current one, so setting the same
     * bit twice notifies collectors once.
     */
    val stateFlow = MutableStateFlow(0)

    /** Shows the tool of that value bit as the toolbar's temporary item. */
    fun refreshState(valueBit: Int) {
        stateFlow.value = valueBit
    }

    /**
     * Caps the recent-use list; it stays 5 until the first onWindowHidden replaces it with the
     * feature value, and a lowered cap only trims the stored list at the next addition in
     * refreshRecentUseList.
     */
    var maxRecentUseCount = 5
        private set

    // 缓存最新列表，用于比对内容是否发生变化
    private var cachedNewestList: List<Int>? = null
    /**
     * Replaced together with cachedNewestList in updateNewestList, so each report pairs the
     * previous list with the map that came with it.
     */
    private var cachedSourceMap: HashMap<Int, ToolbarCategory> = hashMapOf()

    /**
     * Tools the recent-use logic accepts, through isSupported; bits missing here, such as 64 and
     * 1073741824, are never stored in or read back from the recent-use list. migrateRecentUseList
     * keeps this order among equal timestamps because its sort is stable.
     */
    private val allValueBits =
        arrayListOf(
            1,
            2,
            4,
            8,
            16,
            512,
            32768,
            2097152,
            32,
            131072,
            33554432,
            1024,
            67108864,
        ).apply {
            // 1048576 is only accepted on Android 9 (API 28) and above; on older devices it is
            // filtered out of the recent-use list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(1048576)
            }
            add(536870912)
            add(65536)
        }

    private val Int.isSupported get() = allValueBits.contains(this)

    /**
     * Registers for IME events when the object is first touched, since Kotlin initializes an
     * object lazily; onWindowHidden is not delivered before that.
     */
    init {
        WxHldService.addActionCallback(this)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Refreshes the cap on each hide, so a changed feature value takes effect for the next
        // keyboard session.
        maxRecentUseCount = FeatureUtil.getCustomToolRecentMaxSize()
    }

    // 判断目标 valueBit 在不在目前的数组里面
    fun isValueInList(list: List<Int>? = null, value: Int): Boolean {
        // A null list means the stored configuration is read afresh on each call.
        val lists = list ?: ImeSettingUtil.getCustomToolbarConfig().toolsList
        return lists.contains(value)
    }

    // 判断目标 valueBit 在不在最近使用的数组里面
    private fun Int.isInRecentUseList(): Boolean {
        // A tool on the toolbar counts as not recent even if the stored recent-use list still
        // holds it.
        if (isValueInList(value = this)) {
            return false
        }
        val list = getRecentUseList()
        return list.contains(this)
    }

    /**
     * Returns whether the tool's last-use time lies within the past 24 hours, plus that time;
     * tools already on the toolbar give (false, 0). With no stored timestamp the default 0 is
     * never later than now minus 86400000 ms, so the answer is false.
     */
    private fun checkRecentUse(valueBit: Int): Pair<Boolean, Long> {

        if (isValueInList(value = valueBit)) {
            return Pair(false, 0L)
        }

        // 以 24 小时前作为最近使用的临界值
        val lastUseTimestamp = ImeSettingUtil.getLongSetting(buildRecentUseTimestampKey(valueBit), 0L)

        Date()
        debugLazy {
            val recentUse = lastUseTimestamp > (ServerClock.currentTimeMillis() - 86400000L)
            "ifRecentUseByValueBitFor24Migrate valueBit:${valueBit.toString(2)}, lastUseTimestamp:${
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    Date(
                        lastUseTimestamp
                    )
                )
            }, recent_use:$recentUse"
        }

        return Pair(
            lastUseTimestamp > (ServerClock.currentTimeMillis() - 86400000L),
            lastUseTimestamp
        )
    }

    /** [isRecentlyUsed] of the tool [valueBit], for callers outside this object. */
    @JvmName("isRecentlyUsedBit") fun isRecentlyUsed(valueBit: Int): Boolean = valueBit.isRecentlyUsed

    // 临时项是否仍在有效期内，过期时上报并清空记录
    val Int.isRecentlyUsed: Boolean
        get() {

            // Only bits 1 and 16 map to a key; any other bit returns false here without touching
            // storage.
            val tool_use = getToggleLastUseKey(this)

            if (StringUtils.isNullOrEmpty(tool_use)) {
                return false
            }

            val recentUseKey = buildExpireKey(tool_use)
            val expire_count = ImeKvStore.getLong(recentUseKey, 0L)

            if (expire_count == 0L) {
                return false
            }

            // The stored value is an absolute expiry time in ms: a tool pinned at time T stays
            // recent until T plus 24 hours, or longer if refreshToolbarItemUseTimestamp extends
            // it.
            val time_expire = expire_count > ServerClock.currentTimeMillis()

            if (time_expire) {
                return true
            }

            // Reading this property on an expired entry has side effects: it reports the exit and
            // zeroes the expiry and the use record, so a second read stops at the zero-expiry
            // check.
            ImeLogReporter.reportCustomToolbarSmartInAndOut(
                this,
                time_expire,
                false
            )

            // 置空使用次数
            ImeKvStore.putLong(recentUseKey, 0L)
            ImeKvStore.putString(buildUseRecordKey(tool_use), "")

            return false
        }

    // 是否有任一支持的项在最近使用列表中
    fun hasAnyRecentUse() = allValueBits.any {
        it.isInRecentUseList()
    }

    fun isInCurrentToolbar(valueBit: Int) = ImeSettingUtil.getCustomToolbarConfig().toolsList.contains(valueBit)

    fun getRecentUseList(): MutableList<Int> {
        val recentUseSStr = ImeSettingUtil.getStringSetting("kv_key_toolbar_show_recent_use_list", "")
        // Parses the comma-joined decimal string written by saveRecentUseList, dropping empty
        // parts and unsupported bits; for example "16,999,1" yields [16, 1], and an empty setting
        // yields an empty list.
        val result = recentUseSStr.split(",").filterNot { StringUtils.isNullOrEmpty(it) }.map { it.toInt() }.filter { it.isSupported }.toMutableList()
        debugLazy {
            "getRecentUseList recentUseSStr:$recentUseSStr, result:${result.joinToString(";") { it.toString(2) }}"
        }
        return result
    }

    /**
     * Rebuilds a recent-use list from per-tool last-use timestamps instead of the stored list:
     * each supported tool used within 24 hours and not on the toolbar is kept, newest first. It
     * only returns the list; nothing is saved here.
     */
    fun migrateRecentUseList(): List<Int> {
        val checkList = mutableListOf<RecentToolbarItem>()
        allValueBits.forEach {
            checkRecentUse(it).let { pair ->
                if (pair.first && !isInCurrentToolbar(it)) {
                    checkList.add(RecentToolbarItem(it, pair.second))
                }
            }
        }

        // 最近使用的放在最前面
        val newList =
            checkList.sortedWith { pre, post -> compareValues(post.lastUseTimestamp, pre.lastUseTimestamp) }

        debugLazy {
            "getRecentUseListFor24hMigrate newList:${
                newList.joinToString(
                    ";"
                ) { "${it.valueBit.toString(2)}_${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it.lastUseTimestamp))}" }
            }"
        }

        return newList.map { it.valueBit }.toMutableList()
    }

    // 最多 maxRecentUseCount 个，最新点击的排在第一个
    fun refreshRecentUseList(valueBit: Int, add: Boolean = true) {

        // Unsupported bits, including 64 and 1073741824, return here, so the removal call from
        // addToolbarItem does nothing for them.
        if (!valueBit.isSupported) {
            return
        }

        warnTag(TAG, "refreshRecentUseList valueBit:$valueBit, add:$add")

        var recentUseList = getRecentUseList()
        if (add) {
            // Adding a tool that is already listed leaves it where it is rather than moving it to
            // the front.
            if (recentUseList.contains(valueBit)) {
                return
            }

            if (ImeSettingUtil.getCustomToolbarConfig().toolsList.contains(valueBit)) {
                warn(this, "refreshRecentUseList valueBit:$valueBit exit")
                return
            }

            // Trims to cap minus one before inserting, so the result holds exactly
            // maxRecentUseCount entries: with cap 5 and [a,b,c,d,e], adding f gives [f,a,b,c,d]. A
            // list longer than a newly lowered cap is cut the same way.
            if (recentUseList.size >= maxRecentUseCount) {
                val index = maxRecentUseCount - 1
                recentUseList = recentUseList.subList(0, index)
            }

            recentUseList.add(0, valueBit)
            saveRecentUseList(recentUseList)
        } else {
            // Removal drops the first occurrence only and saves only when something was removed.
            if (recentUseList.contains(valueBit)) {
                recentUseList.remove(valueBit)
                saveRecentUseList(recentUseList)
            }
        }
    }

    /** A tool clicked on the toolbar: one not configured there goes to the front of the recent-use list. */
    fun updateToolbarItem(valueBit: Int) = refreshRecentUseList(valueBit)

    /**
     * True when the tool's hidden-by-user flag is set; a tool without a key (any bit but 1 and 16)
     * is never hidden. The flag is written through applyItemSideEffect when such a tool leaves the
     * toolbar.
     */
    fun isHiddenByUserValue(valueBit: Int): Boolean {
        val toolBitKey = getToggleLastUseKey(valueBit)
        if (toolBitKey.isEmpty()) {
            return false
        }
        return ImeKvStore.getBoolean(buildDeleteByUserKey(toolBitKey), false)
    }

    // 一天内使用次数达到 criticalValue 时，标记为临时工具栏项
    fun refreshToolbarItemUseTimestamp(valueBit: Int, criticalValue: Int, fromToolbar: Boolean) {
        // Only bits 1 and 16 are counted, each behind its own experiment switch; any other bit is
        // logged as fatal and ignored.
        when (valueBit) {
            1 -> {
                if (!IntelligentToolbarAbTest.isIntelligentVoiceEnabled()) {
                    return
                }
            }

            16 -> {
                if (!IntelligentToolbarAbTest.isIntelligentFindWordEnabled()) {
                    return
                }
            }

            else -> {
                fatal(this, "refreshToolbarItemUseTimestamp valueBit:$valueBit not contain!")
                return
            }
        }

        // The counting runs on Dispatchers.Default, so this method returns before the use record
        // is updated.
        ViewScopes.scope().launch(Dispatchers.Default) {
            try {
                // 用户手动删除过的不再统计
                if (isHiddenByUserValue(valueBit = valueBit)) {
                    // A tool the user removed from the toolbar is never promoted again by usage.
                    return@launch
                }

                // 如果当前就在工具箱存在，先不做清除了
                if (isValueInList(value = valueBit)) {
                    return@launch
                }

                // 目标值找不到对应的 key
                val toolBitKey = getToggleLastUseKey(valueBit)
                if (StringUtils.isNullOrEmpty(toolBitKey)) {
                    return@launch
                }

                // The record key holds semicolon-joined use timestamps; the expiry key holds 0
                // while the tool is not pinned, otherwise the time the pin lapses.
                val keyForRecordUse = buildUseRecordKey(toolBitKey)
                val keyForExpireTimestamp = buildExpireKey(toolBitKey)

                // 没达到指定时间，就展示最近使用
                val isRecentUse = ImeKvStore.getLong(keyForExpireTimestamp, 0L)
                if (isRecentUse == 0L) {
                    // 当前没被固定为最近使用，就统计使用次数
                    val lastUseStr = ImeKvStore.getString(keyForRecordUse, "")
                    if (!StringUtils.isNullOrEmpty(lastUseStr)) {
                        val timestampList = lastUseStr.split(";")

                        // 只保留一天内的使用记录
                        val dayBefore = ServerClock.currentTimeMillis() - 86400000L
                        val useList = mutableListOf<String>()
                        timestampList.forEach {
                            val timestamp = StringUtils.parseTimestamp(it)
                            if (timestamp > dayBefore) {
                                useList.add(it)
                            }
                        }

                        warn(
                            this@ToolbarMgr,
                            "refreshToolbarItemUseTimestamp valueBit:$valueBit, criticalValue:$criticalValue, size:${useList.size + 1}"
                        )

                        // The current use counts as one more: with criticalValue 3 and two
                        // recorded uses within the last day, 2 + 1 reaches 3 and the tool is
                        // pinned for 24 hours. Older entries are discarded first, so uses spread
                        // over more than a day never add up.
                        if (useList.size + 1 >= criticalValue) {
                            ImeKvStore.putLong(
                                keyForExpireTimestamp,
                                ServerClock.currentTimeMillis() + 86400000L
                            )

                            // Pinning clears the tool's temporary indicator state; the use record
                            // is left as it is here and is emptied by the next call, which takes
                            // the pinned branch.
                            resetToolbarItemState(valueBit)

                            ImeLogReporter.reportCustomToolbarSmartInAndOut(
                                valueBit,
                                true,
                                false
                            )
                        } else {
                            // 追加本次使用的时间戳
                            val newUseStr = useList.joinToString(";") {
                                it
                            } + ";" + ServerClock.currentTimeMillis()

                            // Writes back only the in-window timestamps plus now, so the record
                            // holds uses from the last day only.
                            ImeKvStore.putString(keyForRecordUse, newUseStr)
                        }
                    } else {
                        // 首次使用，记录时间戳
                        ImeKvStore.putString(keyForRecordUse, ServerClock.currentTimeMillis().toString())

                        warn(
                            this@ToolbarMgr,
                            "refreshToolbarItemUseTimestamp valueBit:$valueBit, criticalValue:$criticalValue, size:1"
                        )
                    }
                } else {
                    // 如果已经固定了，就通过延长时间的方式。
                    // 1、重新计数清空
                    // 2、从工具箱内使用才延长
                    if (fromToolbar) {
                        // Once the tool is pinned, a use from the toolbar pushes the expiry to now
                        // plus 24 hours; uses from elsewhere leave the expiry unchanged.
                        ImeKvStore.putLong(
                            keyForExpireTimestamp,
                            ServerClock.currentTimeMillis() + 86400000L
                        )

                        warn(
                            this@ToolbarMgr,
                            "refreshToolbarItemUseTimestamp valueBit:$valueBit, expireTimestampKey:$keyForExpireTimestamp, criticalValue:$criticalValue, refresh expire time!"
                        )
                    }
                    ImeKvStore.putString(keyForRecordUse, "")
                }
            } catch (e: Throwable) {
                // Any exception, from parsing or from storage, is caught and only logged, so a
                // failed update keeps whatever was already written before the failure.
                verbose(
                    this@ToolbarMgr,
                    "refreshToolbarItemUseTimestamp onFailure, valueBit:$valueBit, criticalValue:$criticalValue, ${e.message}"
                )
            }
        }
    }

    // 置空临时图标
    fun resetTempToolbarItems(reportScene: SceneType) {
        // Only 1 and 16 have usage keys, so for 32 and 2097152 this only clears their temporary
        // state, while 1 and 16 may also be made permanent.
        resetTempToolbarItem(1, reportScene)
        resetTempToolbarItem(32, reportScene)
        resetTempToolbarItem(16, reportScene)
        resetTempToolbarItem(2097152, reportScene)
    }

    /**
     * Writes the list as comma-joined decimals, the format getRecentUseList parses; an empty list
     * stores an empty string.
     */
    fun saveRecentUseList(recentUseList: List<Int>) {
        var recentUseSStr = ""
        recentUseList.forEach {
            recentUseSStr = if (recentUseSStr.isEmpty()) {
                "$it"
            } else {
                "$recentUseSStr,$it"
            }
        }

        ImeSettingUtil.setStringSetting("kv_key_toolbar_show_recent_use_list", recentUseSStr)
        warnTag(TAG, "saveRecentUseList recentUseList:${recentUseList.joinToString(",") { it.toString(2) }}, recentUseSStr:$recentUseSStr")
    }

    /**
     * Moves one tool and saves the new order. list is changed in place, so the caller's list also
     * shows the move.
     */
    fun swapAndSave(list: MutableList<Int>, startIndex: Int, endIndex: Int) {

        Logger2.info(TAG, "swapAndSave startIndex:$startIndex, endIndex:$endIndex, list:${list.joinToString(", ") { it.toString(2) }}")

        // The old config and the old key lists are captured before the write, so applyListDiff and
        // the change report compare against the previous state.
        val oldToolsList = ImeSettingUtil.getCustomToolbarConfig().toolsList

        val (oldKeys, oldMap) = CustomToolbarAdapter.buildToolList()
        val oldList = CustomToolbarViewHolder.keepSupportedItems(oldKeys)

        // Moves the element at the lower index to the higher one and shifts the elements between
        // down by one: [a,b,c,d] with indices 1 and 3 becomes [a,c,d,b], whichever index is the
        // start.
        list.add(maxOf(startIndex, endIndex), list.removeAt(minOf(startIndex, endIndex)))

        val builder = ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig.newBuilder()

        val retainList = CustomToolbarViewHolder.keepKnownItems(list)

        builder.addAllTools(retainList)

        val config = builder.build()

        ImeSettingUtil.setCustomToolbarConfig(config)

        // Diffs against the stored config read back after the write rather than against list; only
        // bits 1, 64, 32 and 16 get side effects from it.
        applyListDiff(
            oldToolsList = oldToolsList,
            newToolsList = ImeSettingUtil.getCustomToolbarConfig().toolsList,
        )

        val (newKeys, newMap) = CustomToolbarAdapter.buildToolList()
        val newList = CustomToolbarViewHolder.keepSupportedItems(newKeys)

        // Reported first as a toolbar-manage change and then as a sequence-adjust action.
        ImeLogReporter.reportToolbarChange(SceneType.scene_keyboard_toolbar_manage, oldList, newList, oldMap, newMap)
        ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_adjust_toolbar_sequence, SceneType.scene_keyboard)
    }

    /**
     * Adds the tool when select is true, removes it when false, and returns the configuration as
     * stored afterwards. A caller may pass config to work from a configuration it already holds;
     * otherwise the stored one is used.
     */
    fun addToolbarItem(
        valueBit: Int,
        select: Boolean,
        config: ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig? = null,
        reportScene: SceneType? = null,
    ): ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig {

        // Selecting 67108864 clears the pending refresh only when a report scene is given.
        if (valueBit == 67108864 && select) {
            if (reportScene != null) {
                TextPolishMgr.setRefreshPending(false)
            }
        }

        val curConfig = config ?: ImeSettingUtil.getCustomToolbarConfig()

        // In the side-effect call below, changed is true only when this call flips membership, so
        // re-adding a present tool or removing an absent one never sets the hidden-by-user flag;
        // defaultValue is passed only for 64.
        val (oldKeys, oldMap) = CustomToolbarAdapter.buildToolList()
        val oldList = CustomToolbarViewHolder.keepSupportedItems(oldKeys)

        // 64 添加时默认值为 true
        applyItemSideEffect(valueBit, select, true.takeIf { valueBit == 64 }, curConfig.toolsList.contains(valueBit) != select)

        val builder = ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig.newBuilder()

        val retainList = mutableListOf<Int>()
        // Removing every copy first means a selected tool ends up in the list exactly once and a
        // deselected one is gone.
        retainList.addAll(curConfig.toolsList.filter { it != valueBit })

        if (select) {
            when (valueBit) {
                // 需要固定到第一位
                64 -> {
                    retainList.add(0, valueBit)
                }

                // 如果最后一位是 1073741824，就插在它的前面
                else -> {
                    // Keeps 1073741824 last when it is already last: [2, 1073741824] plus 4 gives
                    // [2, 4, 1073741824]. If it sits anywhere else, the new tool is simply
                    // appended.
                    if (retainList.isNotEmpty() && retainList.indexOf(1073741824) == retainList.size - 1) {
                        retainList.add(retainList.size - 1, valueBit)
                    } else {
                        retainList.add(valueBit)
                    }
                }
            }

            // Deselecting leaves the recent-use list untouched. Selecting takes the tool out of
            // it, which does nothing for unsupported bits such as 64.
            if (valueBit == 1073741824) {
                // 添加 1073741824 时，清空最近使用
                saveRecentUseList(mutableListOf())
            } else {
                refreshRecentUseList(valueBit, add = false)
            }
        }

        val retainList2 = CustomToolbarViewHolder.keepKnownItems(retainList)

        builder.addAllTools(retainList2)

        val newConfig = builder.build()

        ImeSettingUtil.setCustomToolbarConfig(newConfig)

        val (newKeys, newMap) = CustomToolbarAdapter.buildToolList()
        val newList = CustomToolbarViewHolder.keepSupportedItems(newKeys)
        // Without a report scene the change is saved but not reported.
        if (reportScene != null) {
            ImeLogReporter.reportToolbarChange(reportScene, oldList, newList, oldMap, newMap)
        }

        val curConfigStr = curConfig.toolsList.joinToString(", ") { it.toString(2) }
        val newConfigStr = ImeSettingUtil.getCustomToolbarConfig().toolsList.joinToString(", ") { it.toString(2) }

        warn(
            this,
            "addToolbarItem value:$valueBit, select:$select, curConfig:$curConfigStr, newConfig:$newConfigStr"
        )

        // Reads the configuration back after the write, so the caller and SettingsStateHolder both
        // get what storage now holds rather than the built value.
        val config = ImeSettingUtil.getCustomToolbarConfig()

        // 数据变更，触发 toolsList 变化
        SettingsStateHolder.setTools(config.toolsList)

        return config
    }

    /**
     * Reports the newest list only when it changes. The first call always reports, with oldList
     * null. Later calls compare by size and membership, so a reordering such as [1, 2] to [2, 1]
     * counts as unchanged, and a new sourceMap with an unchanged list is neither reported nor
     * cached.
     */
    fun updateNewestList(newestList: List<Int>, sourceMap: HashMap<Int, ToolbarCategory>) {

        cachedNewestList.let { cache ->
            if (cache == null) {
                // 首次赋值，直接缓存并上报
                ImeLogReporter.reportSourceMapChange(
                    oldList = null,
                    newList = newestList,
                    oldMap = cachedSourceMap,
                    newMap = sourceMap
                )
                cachedNewestList = newestList
                cachedSourceMap = sourceMap
                return
            }

            // 缓存为空且新列表也为空，无需处理
            if (cache.isEmpty() && newestList.isEmpty()) return

            // 内容未变化，忽略
            if (cache.size == newestList.size && cache.all { it in newestList }) return

            // 列表发生变化，上报并更新缓存
            ImeLogReporter.reportSourceMapChange(
                oldList = cachedNewestList,
                newList = newestList,
                oldMap = cachedSourceMap,
                newMap = sourceMap
            )
            cachedNewestList = newestList
            cachedSourceMap = sourceMap
        }
    }

    // 只有 1 和 16 有对应的存储 key
    private fun getToggleLastUseKey(valueBit: Int): String {
        // The key-based features (expiry, use record, hidden flag) treat this empty result as "no
        // key" and return early, so they only ever act on 1 and 16.
        return when (valueBit) {
            1 -> "key_smart_in_and_out_toolbar_item_for_voice_input"
            16 -> "key_smart_in_and_out_toolbar_item_for_hand_write_find_word"
            else -> ""
        }
    }

    /**
     * The three builders suffix the per-tool key for the expiry time in ms, the semicolon-joined
     * use record and the boolean hidden-by-user flag.
     */
    private fun buildExpireKey(key: String) = key + "_expire_timestamp"

    private fun buildUseRecordKey(key: String) = key + "_use_record"

    private fun buildDeleteByUserKey(key: String) = key + "_if_delete_by_user"

    /**
     * A separate key family, keyed by the decimal bit, which checkRecentUse reads as a last-use
     * time in ms.
     */
    private fun buildRecentUseTimestampKey(valueBit: Int) = "kv_key_toolbar_show_recent_use_timestamp_" + "$valueBit"

    /**
     * 清空临时图标，并且更新最近使用内容
     */
    private fun resetTempToolbarItem(valueBit: Int, reportScene: SceneType) {
        warn(this, "resetToolbarItemForTemp valueBit:$valueBit")

        resetToolbarItemState(valueBit)

        val toolBitKey = getToggleLastUseKey(valueBit)
        if (StringUtils.isNullOrEmpty(toolBitKey)) {
            return
        }

        // The expiry must be checked before it is zeroed below, or the tool could never be kept. A
        // still-valid pin adds the tool to the toolbar for good, while an expired one is reported
        // and cleared by isRecentlyUsed itself.
        if (valueBit.isRecentlyUsed) {
            addToolbarItem(valueBit, true, reportScene = reportScene)
        }

        val keyForRecordUse = buildUseRecordKey(toolBitKey)
        val keyForExpireTimestamp = buildExpireKey(toolBitKey)

        // Both records are cleared in either case, so counting starts from zero after a reset.
        ImeKvStore.putString(keyForRecordUse, "")
        ImeKvStore.putLong(keyForExpireTimestamp, 0L)
    }

    /**
     * Clears the temporary state of four tools through their managers; every other bit, 1
     * included, does nothing here.
     */
    private fun resetToolbarItemState(valueBit: Int) {
        when (valueBit) {
            32 -> {
                TranslatingWhileWritingManager.setShowIconOnCandidate(false)
            }

            2097152 -> {
                EnFontMgr.markTempTextIcon(false)
            }

            16 -> {
                HandWriteFindWordManager.setIconOnCandidate(false)
            }

            67108864 -> {
                TextPolishMgr.setRefreshPending(false)
            }
        }
    }

    /**
     * For 64 the side effect always runs, with defaultValue true only when 64 is first in the new
     * list; indexOf gives -1 when it is absent, which yields false. For the other tools it runs
     * only when membership changed.
     */
    private fun updateItemState(valueBit: Int, oldToolsList: List<Int>, newToolsList: List<Int>) {
        val oldContain = oldToolsList.contains(valueBit)
        val newContain = newToolsList.contains(valueBit)
        when (valueBit) {
            // 64 需要同步是否排在第一位
            64 -> {
                applyItemSideEffect(
                    valueBit,
                    newContain,
                    if (newToolsList.indexOf(valueBit) != 0) false else true,
                    oldContain != newContain
                )
            }

            else -> {
                if (oldContain != newContain) {
                    applyItemSideEffect(
                        valueBit,
                        newContain,
                        null,
                        true
                    )
                }
            }
        }
    }

    private fun applyListDiff(oldToolsList: List<Int>, newToolsList: List<Int>) {

        updateItemState(1, oldToolsList, newToolsList)
        updateItemState(64, oldToolsList, newToolsList)
        updateItemState(32, oldToolsList, newToolsList)
        updateItemState(16, oldToolsList, newToolsList)
    }

    /**
     * Sets the hidden-by-user flag to true for 1 and 16, which stops
     * refreshToolbarItemUseTimestamp from counting that tool; other bits have no key and nothing
     * is written.
     */
    private fun clearDeleteByUserFlag(valueBit: Int) {
        val toolBitKey = getToggleLastUseKey(valueBit)
        if (toolBitKey.isEmpty()) {
            return
        }
        ImeKvStore.putBoolean(buildDeleteByUserKey(toolBitKey), true)
    }

    /**
     * @param selected 直接是工具条选中的状态
     */
    private fun applyItemSideEffect(
        valueBit: Int,
        selected: Boolean,
        defaultValue: Boolean?,
        changed: Boolean
    ) {
        // selected is the tool's membership after the change. 16 copies it into its setting, 32 is
        // switched off in both directions, and 64 sets visibility plus a default that is written
        // only when a value is given or the tool is removed.
        when (valueBit) {
            16 -> {
                ImeSettingUtil.setHandWriteFindWordEnabled(selected)
            }

            32 -> {
                TranslatingWhileWritingManager.setShowIconOnCandidate(false)
            }

            64 -> {
                ImeSettingUtil.setSettingVisible(selected)
                if (selected) {
                    // 必须是在工具条里面，带上默认状态的值
                    if (defaultValue != null) {
                        ImeSettingUtil.setSettingDefault(defaultValue)
                    }
                } else {
                    // 未选中时重置为 false
                    ImeSettingUtil.setSettingDefault(false)
                }
            }
        }

        // Only a change that removes the tool sets the hidden flag, so the user's removal of 1 or
        // 16 is remembered, and adding the tool back does not reset the flag.
        if (changed && !selected) {
            clearDeleteByUserFlag(valueBit)
        }
    }
}
