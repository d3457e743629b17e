/*
 * Resolves the promise with the stored chat messages whose sequence matches an id in params
 * "uniqids". It reads the ids, filters all DAO rows by sequence and maps the matches to RN items.
 * The items are then wrapped in RNChatMessageInfo, logged and resolved as a writable map.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.reactnative.model.RNChatMessageInfo
import com.tencent.wetype.plugin.hld.reactnative.model.toRNChatMessageItem
import com.tencent.wetype.plugin.hld.utils.info
import zenvolio.toValueMap
import zenvolio.valueMapToWritableMap
import garvora.getArrayOrNull

class GetChatMessageAction(
    private val params: ReadableMap,
    private val promise: Promise,
    private val owner: CallNativeMethodWithCallBack
) : () -> Unit {

    override fun invoke() {
        val uniqids: ReadableArray? = params.getArrayOrNull("uniqids")
        // A missing id array and an empty one both go through rejectMissingParam, and invoke stops
        // there.
        if (uniqids == null) {
            rejectMissingParam("uniqids", promise)
            return
        }
        if (uniqids.size() <= 0) {
            rejectMissingParam("uniqids", promise)
            return
        }

        val seqIDs = ArrayList<Long>()
        for (i in 0 until uniqids.size()) {
            // JavaScript numbers arrive as doubles, so each id is truncated to Long; for example,
            // 42.0 becomes 42.
            seqIDs.add(uniqids.getDouble(i).toLong())
        }
        val dao = DatabaseManager.getChatDao()
        val list = dao.getAll()
        // Filtering walks the stored rows, so result order follows getAll. Ids without a row are
        // simply absent, and repeated ids do not duplicate a message.
        val infos = list.filter {
            seqIDs.contains(it.sequence)
        }
        val items = infos.map {
            it.toRNChatMessageItem()
        }
        val resultInfo = RNChatMessageInfo(items)
        val resultStrMap = resultInfo.toValueMap()
        owner.info("getChatMessage infoJson=$resultStrMap")
        promise.resolve(resultStrMap.valueMapToWritableMap())
    }

}
