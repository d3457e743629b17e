package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Type indicating whether the data is rewrite-based or text-expansion-based.
 */
public enum ExpansionType {

    /**
     * Unknown returns false from both isRewrite and isTextExpansion.
     */
    Unknown,
    Rewrite,
    TextExpansion;


    public final boolean isRewrite() {
        return this == Rewrite;
    }

    public final boolean isTextExpansion() {
        return this == TextExpansion;
    }
}
