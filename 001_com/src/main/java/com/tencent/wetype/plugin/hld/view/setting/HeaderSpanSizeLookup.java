/*
 * Gives a grid the span size of each item: position 0 takes two spans, and every other position
 * takes one.
 */
package com.tencent.wetype.plugin.hld.view.setting;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    HeaderSpanSizeLookup() {

    }

    // The first item spans two columns.
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
