/*
 * A callback for objects that paint themselves onto a supplied Canvas.
 */
package com.tencent.wetype.plugin.hld.handwrite;

import android.graphics.Canvas;

public interface CanvasDrawable {
    void drawOn(Canvas canvas);
}
