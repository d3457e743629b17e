/*
 * Finishes a normal dictionary update whose download succeeded. Every registered listener, the
 * optional per-call callback and the shared extra callback are notified twice. onDictsChanged
 * comes before the downloads are merged into the current resources. onDictsUpdated comes after the
 * merge, the forced-check reset and the saving of the success time. Cleanup then clears the shared
 * extra callback, closes the update gate and turns standalone and normal-update states off.
 */
package com.tencent.wetype.plugin.hld.rescenter

import app.log.Logger2
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp
import ime.storage.ImeKvStore

internal class NormalResUpdateSuccessCallback(
    private val respBytes: ByteArray?,
    private val normalResUpdateCallback: ResCenterListener?,
    private val response: GetImeDictListConfigResp,
    private val dictType: List<DictType>?,
) : (List<ImeLocalCloudDict>) -> Unit {
    override fun invoke(result: List<ImeLocalCloudDict>) {
        val TAG = WxImeResFetcher.TAG
        Logger2.info(TAG,
            "triggerNormalResUpdateImpl Download success. " +
            "success list:${
                result.joinToString(",") {
                    "[${it.name},${it.uniqueID},${it.version},${it.del}]"
                }
            }. " +
            " resp:${respBytes}, " +
            "normalResUpdateCallback:${normalResUpdateCallback}, " +
            "extraResUpdateCallback:${WxImeResFetcher.extraCallback}"
        )

        // 转发给所有注册的监听器
        for (listener in WxImeResFetcher.listeners) {
            listener.onDictsChanged(true, result)
        }

        normalResUpdateCallback?.onDictsChanged(true, result)
        WxImeResFetcher.extraCallback?.onDictsChanged(true, result)

        // Unlike the failure path, every received dictionary is merged, with no selection step.
        ImeResCenterUtil.mergeNetResIntoCurrent(result, ImeResCenterUtil.MergeType.Normal, response.underExperiment)

        WxImeResFetcher.resetForceCheckDict(dictType)

        val kv = ImeKvStore.wxkbStore
        // The success time is stored only when the key-value store exists; a null store skips it
        // with no error.
        kv?.putLong("kv_key_dict_get_last_success_time", ServerClock.currentTimeMillis())

        for (listener in WxImeResFetcher.listeners) {
            listener.onDictsUpdated(true, result)
        }
        normalResUpdateCallback?.onDictsUpdated(true, result)
        // The extra callback is read again here, before it is cleared below, so it still receives
        // onDictsUpdated.
        WxImeResFetcher.extraCallback?.onDictsUpdated(true, result)

        // 处理完后清空
        WxImeResFetcher.extraCallback = null
        WxImeResFetcher.dictUpdateGate.setEnabled(false)
        WxImeResFetcher.applyStandaloneModeState(false)
        WxImeResFetcher.applyNormalResUpdateState(false)
    }
}
