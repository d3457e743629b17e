/*
 * Resolves the promise with the IME group list from ImeSettingUtil, converted through toMap and
 * valueMapToWritableMap. It takes no parameters and never rejects on its own.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.tencent.wetype.plugin.hld.group.toMap
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import zenvolio.valueMapToWritableMap

class GetGroupListAction(
    private val promise: Promise
) : () -> Unit {

    override fun invoke() {
        val groupList = ImeSettingUtil.getGroupList()
        promise.resolve(groupList.toMap().valueMapToWritableMap())
    }

}
