/*
 * Finishes a normal dictionary update whose download failed, receiving the dictionaries that did
 * arrive. It logs the expected and received counts. It then tells every registered listener, the
 * optional per-call callback and the shared extra callback that the check finished. Next it merges
 * whichever received dictionaries getUseDictByDictUpdate selects into the current resources. It
 * always ends by clearing the shared extra callback, closing the update gate, calling
 * applyDictRetryTime and setting standalone mode on.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp
import com.tencent.wetype.plugin.hld.utils.warn
import kotlin.jvm.internal.Ref

internal class NormalResUpdateFailCallback(
    private val dictItemList: Ref.ObjectRef<List<ImeDictItem>>,
    private val respBytes: ByteArray?,
    private val normalResUpdateCallback: ResCenterListener?,
    private val response: GetImeDictListConfigResp,
    private val dictType: List<DictType>?,
) : (List<ImeLocalCloudDict>) -> Unit {
    /**
     * dictItemList is a Ref, so its element is read when this runs, not when the callback was
     * built; both the logs and the selection use that current list.
     */
    override fun invoke(result: List<ImeLocalCloudDict>) {
        val TAG = WxImeResFetcher.TAG
        Logger2.info(TAG,
            "triggerNormalResUpdateImpl Download fail. " +
            "num[${dictItemList.element.size} => ${result.size}] " +
            "success list:${result.joinToString(",") { "[${it.name},${it.uniqueID},${it.version},${it.del}]"}}. " +
            "resp:${respBytes}"
        )


        // 转发给所有注册的监听器
        for (listener in WxImeResFetcher.listeners) {
            // Listeners hear onCheckFinished(true) before anything is merged, so at that point
            // they still see the resources from before this update.
            listener.onCheckFinished(true)
        }

        normalResUpdateCallback?.onCheckFinished(true)
        WxImeResFetcher.extraCallback?.onCheckFinished(true)

        // Only a non-empty selection is logged and merged; an empty one goes straight to cleanup.
        val result2 = WxImeResFetcher.getUseDictByDictUpdate(dictItemList.element, result)
        if(result2.isNotEmpty()) {
            WxImeResFetcher.warn(
                "triggerNormalResUpdateImpl Download fail. apply list(${result2.size}), " +
                        "${dictItemList.element.size} => ${result.size}] " +
                        "success list:${result2.joinToString(",") { "[${it.name},${it.uniqueID},${it.version},${it.del}]" }}"
            )

            // 应用下载的资源
            ImeResCenterUtil.mergeNetResIntoCurrent(result2, ImeResCenterUtil.MergeType.Normal, response.underExperiment)

            val onlyStrokeUpdated = result2.filter {
                it.dictType == DictType.DictTypeStrokeDict
            }

            // One stroke dictionary among the merged items is enough to reset the forced
            // dictionary check, even if other types were merged too.
            if(onlyStrokeUpdated.isNotEmpty()) {
                WxImeResFetcher.resetForceCheckDict(dictType)
            }
        }

        // 处理完后清空
        WxImeResFetcher.extraCallback = null
        WxImeResFetcher.dictUpdateGate.setEnabled(false)
        WxImeResFetcher.applyDictRetryTime()
        WxImeResFetcher.applyStandaloneModeState(true)
    }
}
