package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Type of content being handled.
 */
public enum ContentType {

    /**
     * These constants have no explicit values, so reordering them changes ordinal().
     */
    None,
    Text,
    Image_Send,
    Image_Save,
    Image_Add
}
