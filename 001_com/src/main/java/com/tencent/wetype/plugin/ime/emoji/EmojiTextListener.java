/*
 * Receives text committed from the emoji input.
 */
package com.tencent.wetype.plugin.ime.emoji;

public interface EmojiTextListener {
    void onTextCommitted(String text);
}
