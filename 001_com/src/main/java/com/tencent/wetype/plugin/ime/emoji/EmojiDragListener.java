/*
 * Receives emoji drag events: the position over a target view with its frozen screen bounds, the
 * card index and selected area, plus drag start and stop.
 */
package com.tencent.wetype.plugin.ime.emoji;

import android.graphics.Rect;
import android.view.View;

import proto.StringFieldsMessage;

public interface EmojiDragListener {
    /**
     * The boolean return lets the implementer report whether it handled the drag-over.
     */
    boolean onDragOver(View targetView, Rect frozenScreenBounds, StringFieldsMessage item,
                       int cardIndex, boolean isSelectedArea);

    void onDragStateChanged(StringFieldsMessage item, boolean isDragging);
}
