/*
 * Callback for clipboard list changes: items added, moved, selected or updated by position, and
 * the whole clipboard cleared.
 */
package com.tencent.wetype.plugin.hld.clipboard;

public interface ClipboardListener {
    void onItemAdded(int startPos, int count, ClipboardItem item);

    void onItemMoved(int fromPos, int toPos);

    void onItemSelected(int position, ClipboardItem item);

    void onItemUpdated(int positionStart, int itemCount, ClipboardItem newItem);

    void onClipboardCleared();
}
