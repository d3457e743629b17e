/*
 * Puts one entry into a UICacheMap by copy-on-write under the map's lock: the current cache is
 * cloned, the input key is set to the value, and the clone replaces the cache. The put is dropped
 * if the version no longer equals temp.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import kotlin.jvm.internal.Ref

internal class UiCachePutAction(
    private val mapCache: KeyboardLayoutHelper.UICacheMap<*, *>,
    private val temp: Int,
    private val input: Any?,
    private val value: Ref.ObjectRef<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun run() {
        synchronized(mapCache.lock) {
            try {
                // 如果被更新了 就直接返回
                if (mapCache.version != temp) return
                // Code still holding the old map sees no change, and if the clone is not a HashMap
                // nothing is stored.
                val clone = mapCache.cache.clone()
                val map = clone as? HashMap<Any?, Any?>
                if (map != null) {
                    map[input] = value.element
                    (mapCache as KeyboardLayoutHelper.UICacheMap<Any?, Any?>).cache = map
                }
            } catch (e: Exception) {
                Logger2.error(WxImeUIUtil.TAG, "UICacheMap put:" + e.message)
            }
        }
    }
}
