// Stand-in for the host chat app's linear layout manager variant: the same linear layout manager.
package com.tencent.mm.view.recyclerview

import android.content.Context

open class WxFirstLinearLayoutManager(context: Context) : WxLinearLayoutManager(context)
