package com.tencent.wetype.plugin.hld.smiley;

/**
 * This interface defines the contract for a node in the emoji trie.
 * A node can have child nodes and can store emoji data associated with it.
 */
public interface EmojiNode {

    /**
     * Retrieves the child node at the specified index.
     *
     * @param index The index of the child node.
     * @return The child node at the specified index.
     */
    EmojiNode get(int index);

    /**
     * Retrieves the emoji data associated with this node.
     *
     * @return The emoji data associated with this node.
     */
    EmojiItem getData();

    /**
     * Loads a child node into the trie at the specified index.
     *
     * @param emojiItem The emoji item to associate with the child node.
     * @param index     The index at which to insert the child node.
     * @param onNode    The callback to create a new child node.
     */
    void loadChild(EmojiItem emojiItem, int index, kotlin.jvm.functions.Function0<? extends EmojiNode> onNode);

    /**
     * Sets the emoji data associated with this node.
     *
     * @param emojiItem The emoji data to associate with this node.
     */
    void setData(EmojiItem emojiItem);
}
