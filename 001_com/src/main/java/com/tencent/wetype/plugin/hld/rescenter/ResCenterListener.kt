/*
 * Callback contract for resource-center events: responses, download start, pause and cancel,
 * update info, check completion, and dict lists that are loaded, changed or updated. Each callback
 * takes a success flag.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict

/**
 * ResCenter 事件监听。
 *
 * 所有方法都提供了空的默认实现，实现方只需要 override 需要使用的方法。
 */
interface ResCenterListener {
    /**
     * The response is typed Any, so an implementation must cast it itself.
     */
    fun onResponse(success: Boolean, response: Any) {}

    fun onDownloadStart(success: Boolean) {}

    fun onDownloadPaused(success: Boolean) {}

    fun onDownloadCancelled(success: Boolean) {}

    fun onResUpdateInfo(success: Boolean, resUpdateInfo: ResUpdateInfo) {}

    fun onCheckFinished(success: Boolean) {}

    fun onDictsLoaded(success: Boolean, resList: List<ImeLocalCloudDict>) {}

    fun onDictsChanged(success: Boolean, resList: List<ImeLocalCloudDict>) {}

    fun onDictsUpdated(success: Boolean, resList: List<ImeLocalCloudDict>) {}

    fun onError(success: Boolean) {}
}
