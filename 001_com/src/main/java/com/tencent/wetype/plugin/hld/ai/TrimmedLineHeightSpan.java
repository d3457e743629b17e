package com.tencent.wetype.plugin.hld.ai;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TrimmedLineHeightSpan implements LineHeightSpan {
    private final int height;

    public TrimmedLineHeightSpan(int height) {
        this.height = height;
    }

    @Override // android.text.style.LineHeightSpan
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Move bottom and descent up by the amount the line exceeds the target height.
            int bottom = fm.bottom;
            // Example: top -10, bottom 5, height 12 gives an excess of 3, so bottom becomes 2 and
            // the line spans 12. A negative excess makes the line taller.
            int excess = (bottom - fm.top) - this.height;
            fm.bottom = bottom - excess;
            fm.descent -= excess;
        }
    }
}
