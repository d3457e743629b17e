package com.tencent.wetype.plugin.hld.smiley;

/**
 * This interface defines a callback mechanism for handling emoji items.
 * It is used to process emoji items found during a trie matching operation.
 */
public interface EmojiItemCallback {

    /**
     * Called when an emoji item is found during the trie matching operation.
     *
     * @param emojiItem The emoji item found.
     * @param startPos  The starting position of the emoji item in the text.
     * @param endPos    The ending position of the emoji item in the text.
     */
    boolean onItem(EmojiItem emojiItem, int startPos, int endPos);
}
