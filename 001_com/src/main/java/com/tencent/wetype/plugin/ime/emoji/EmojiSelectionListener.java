/*
 * Receives selection, with a preview flag, and removal by position of emoji sub-type items.
 */
package com.tencent.wetype.plugin.ime.emoji;

public interface EmojiSelectionListener {
    void onItemSelected(EmojiSubTypeInfo item, boolean isPreview);
    
    void onItemRemoved(EmojiSubTypeInfo item, int position);
}
