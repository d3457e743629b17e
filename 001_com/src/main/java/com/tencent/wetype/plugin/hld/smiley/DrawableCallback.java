/*
 * Receives a drawable for a range of text, either set while matching or loaded later on a worker
 * thread.
 */
package com.tencent.wetype.plugin.hld.smiley;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable, int i, int i2, boolean z);

    void onDrawableSet(Drawable drawable, int i, int i2, boolean z);
}
