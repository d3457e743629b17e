/*
 * Callback reporting new clipboard bounds as left, top, right and bottom edges.
 */
package com.tencent.wetype.plugin.hld.clipboard;

public interface ClipboardBoundsListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
