package com.tencent.wetype.plugin.hld.ui

import android.widget.Toast
import app.log.AppContext2

/**
 * Loop callers switch to Dispatchers.Main before this, since it builds a Toast.
 */
internal fun createThousandPhrasesToast() {
    Toast.makeText(AppContext2.getContext(), "创建1000条常用语完成", Toast.LENGTH_LONG)
        .show()
}
