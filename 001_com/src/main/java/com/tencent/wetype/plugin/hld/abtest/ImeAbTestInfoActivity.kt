/*
 * Shows a read-only settings page for inspecting AB test experiments. Each pushed client or engine
 * experiment from the test response gets its own item, marked effective when the online response
 * holds the same exptId. Resource hit items follow in a section of their own. Hit items start
 * empty: onCreate loads them in the background and then calls refreshList on the main thread, so
 * the first render lacks that section.
 */
package com.tencent.wetype.plugin.hld.abtest

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import util.boolToInt
import com.tencent.wetype.pb.ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo
import com.tencent.wetype.plugin.hld.rescenter.abtest.ResAbTestMgr
import com.tencent.wetype.plugin.hld.ui.ImeSettingsActivity
import com.tencent.wetype.plugin.hld.view.setting.HeaderSettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImeAbTestInfoActivity: ImeSettingsActivity() {
    /**
     * Written by the coroutine in launchResAbTestUpdate and read by getSections once refreshList
     * runs.
     */
    private var hitItems: List<ABTestHitDetailInfo.Item> = emptyList()

    override fun getSections(): List<SettingSection<out SettingItem>>
        {
            val sections = ArrayList<SettingSection<out SettingItem>>()

            val onlineRsp = ImeAbTestManager.getExptQueryRsp()
            val testRsp = ImeAbTestManager.getTestAbExptQueryRsp()

            // A missing response gives empty lists. With no online response, every pushed item
            // shows as not effective; with no test response, the client and engine sections are
            // left out.
            val onlineClient = onlineRsp?.exptInfos?.clientItemList ?: emptyList()
            val onlineEngine = onlineRsp?.exptInfos?.engineItemList ?: emptyList()
            val pushClientList = testRsp?.exptInfos?.clientItemList ?: emptyList()
            val pushEngineList = testRsp?.exptInfos?.engineItemList ?: emptyList()

            // Item ids run on across all sections.
            var index = 0

            // A pushed experiment counts as effective when the online response holds the same exptId.
            if (pushClientList.isNotEmpty()) {
                sections.add(
                    SettingSection(pushClientList.map { item ->
                        val isOnline = onlineClient.any { it.exptInfo.exptId == item.exptInfo.exptId }
                        HeaderSettingItem(index++, formatItem(item, isOnline))
                    }, "clientItem")
                )
            }

            if (pushEngineList.isNotEmpty()) {
                sections.add(
                    SettingSection(pushEngineList.map { item ->
                        val isOnline = onlineEngine.any { it.exptInfo.exptId == item.exptInfo.exptId }
                        HeaderSettingItem(index++, formatItem(item, isOnline))
                    }, "engineItem")
                )
            }

            // Hit items are always marked effective.
            if (hitItems.isNotEmpty()) {
                sections.add(SettingSection(hitItems.map {
                    HeaderSettingItem(index++, formatItem(it, true))
                }, "resItem（dictItem）"))
            }
            return sections
        }

    /**
     * Builds one multi-line text per experiment. It holds the effectiveness flag (converted by
     * boolToInt) and the experiment fields, then one Key/Value pair per parameter, with a blank
     * line before each pair.
     */
    private fun formatItem(item: ABTestHitDetailInfo.Item, isEffective: Boolean): String {
        val sb = StringBuilder()
        sb.append("有效性：${isEffective.boolToInt()}")
        sb.append("\nexptId: ${item.exptInfo.exptId}")
        sb.append("\ngroupId: ${item.exptInfo.groupId}")
        sb.append("\nlaunch_layer_id: ${item.exptInfo.launchLayerId}")
        sb.append("\nhit_type: ${item.exptInfo.hitTypeValue}")
        item.paramsMap.forEach { (key, value) ->
            sb.append("\n\nKey: $key\nValue: $value")
        }
        return sb.toString()
    }

    /**
     * Items only display data, so changes are ignored.
     */
    override fun onItemChanged(item: SettingItem) {

    }

    override fun getPageTitle(): CharSequence {
        return "Ab test Info"
    }

    override val TAG: String get() {
        return "ImeAbTestInfoActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchResAbTestUpdate()
    }

    private fun launchResAbTestUpdate() {
        // Loads hit items off the main thread, then switches to Main so refreshList rebuilds the
        // list on the UI thread. The coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Default) {
            hitItems = ResAbTestMgr.getHitItems()
            withContext(Dispatchers.Main) {
                refreshList()
            }
        }
    }
}
