/*
 * Defers WxhldApi.clear_cell_dicts until invoked, with no arguments or result.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class ClearCellDictsCall : Call<Unit> {
    override suspend fun invoke() {
        WxhldApi.clear_cell_dicts()
    }
}
