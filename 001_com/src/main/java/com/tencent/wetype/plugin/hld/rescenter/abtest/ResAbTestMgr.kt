/*
 * Stores the resource center's AB-test hit list as one serialized ABTestHitedInfos message under a
 * single key-value entry, and passes it on to ImeLogReportMgr. applyInfos overwrites that entry
 * and then starts a report. init starts a report from whatever is already stored. getHitItems
 * reads the same entry and reshapes each hit into an ABTestHitDetailInfo item with only its
 * experiment and group ids. Reads return an empty list when the store or entry is missing or the
 * list is empty.
 */
package com.tencent.wetype.plugin.hld.rescenter.abtest

import com.tencent.wetype.pb.ABTestHitDetailInfoOuterClass
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass
import com.tencent.wetype.pb.ABTestHitedInfosOuterClass
import com.tencent.wetype.plugin.hld.abtest.toReportInfo
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.keyboard.model.report.AbTestHitInfoForLogReport
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore

/**
 * 输入法资源中心 AB 实验管理
 */
object ResAbTestMgr : TagProvider {

    override val TAG: String = "ResAbTestMgr"

    /**
     * A null store and a missing key both give null bytes here, and both produce an empty list.
     * Corrupt bytes make parseFrom throw InvalidProtocolBufferException, which this method does
     * not catch.
     */
    private fun getResAbTestHitInfoForLogReport(): List<AbTestHitInfoForLogReport> {
        val abTestHitedInfosByte = ImeKvStore.wxkbStore?.getBytes(
            "kv_key_res_ab_test_hited_info"
        )

        if (abTestHitedInfosByte == null) {
            warn(this, "getResAbTestHitInfoForLogReport abTestHitedInfosByte is null")
            return emptyList()
        }

        val abTestHitedInfos = ABTestHitedInfosOuterClass.ABTestHitedInfos.parseFrom(abTestHitedInfosByte)
        if (abTestHitedInfos.abtestInfosCount == 0) {
            warn(this, "getResAbTestHitInfoForLogReport abTestHitedInfos.abtestInfosCount is 0")
            return emptyList()
        }

        return abTestHitedInfos.abtestInfosOrBuilderList.map {
            it.toReportInfo()
        }
    }

    /**
     * Each item carries only exptId and groupId. Both are narrowed with toInt from the report info
     * fields.
     */
    fun getHitItems(): List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> {
        return getResAbTestHitInfoForLogReport().map {
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.newBuilder().apply {
                exptInfo = ABTestHitedInfoOuterClass.ABTestHitedInfo.newBuilder().apply {
                    exptId = it.expt.toInt()
                    groupId = it.group.toInt()
                }.build()
            }.build()
        }
    }

    fun init() {
        launchLogReport()
    }

    /**
     * Returns at once. The key-value read and parse run on the Default dispatcher inside appScope,
     * not on the caller's thread.
     */
    fun launchLogReport() {
        appScope.launch(Dispatchers.Default) {
            warn(this@ResAbTestMgr, "updateLogReport")
            ImeLogReportMgr.updateCloudResAbTestHitInfo(
                getResAbTestHitInfoForLogReport(), "CloudRes-->ABTest"
            )
        }
    }

    /**
     * The stored list is replaced, not merged. An empty list stores a message with no entries,
     * which later reads back as an empty list. If wxkbStore is null nothing is saved, but the
     * report still runs.
     */
    fun applyInfos(list: List<ABTestHitedInfoOuterClass.ABTestHitedInfo>) {
        warn(this, "applyInfos list:${list.size}")
        ABTestHitedInfosOuterClass.ABTestHitedInfos.newBuilder().apply {
            addAllAbtestInfos(list)
        }.build().run {
            ImeKvStore.wxkbStore?.putBytes(
                "kv_key_res_ab_test_hited_info", toByteArray()
            )
        }
        launchLogReport()
    }
}
