/*
 * Builds a getAtIndex log message from the two indices and atIndex; because atIndex is a mutable
 * IntRef, its element is read when invoked, not at construction.
 */
package com.tencent.wetype.plugin.hld.jsapi

import kotlin.jvm.internal.Ref

class GetAtIndexLog(private val lastIndexForAtSuffix: Int, private val lastIndexForAt: Int, private val atIndex: Ref.IntRef) : () -> String {
    override fun invoke(): String = "getAtIndex " +
                "lastIndexForAtSuffix:$lastIndexForAtSuffix, " +
                "lastIndexForAt:$lastIndexForAt, " +
                "atIndex:${atIndex.element}"
}
