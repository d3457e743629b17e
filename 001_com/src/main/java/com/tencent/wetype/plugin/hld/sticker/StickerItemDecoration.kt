package com.tencent.wetype.plugin.hld.sticker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.DimenRes

/**
 * StickerItemDecoration
 * A RecyclerView item decoration for sticker items: spacing on the right,
 * and half of that spacing above and below each item.
 */
class StickerItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Right gets the full offset, and top and bottom get half each. Integer division: 9px
        // gives 4 and 4, an 8px gap between rows.
        outRect.right = AppContext2.context.resources.getDimensionPixelOffset(DimenRes.S22_keys_type_decoration)
        outRect.top = AppContext2.context.resources.getDimensionPixelOffset(DimenRes.S22_keys_type_decoration) / 2
        outRect.bottom = AppContext2.context.resources.getDimensionPixelOffset(DimenRes.S22_keys_type_decoration) / 2
    }
}
