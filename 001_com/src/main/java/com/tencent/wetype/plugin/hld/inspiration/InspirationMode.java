/*
 * Names the inspiration operation types, including Unknown, with equality checks for the two
 * concrete modes.
 */
package com.tencent.wetype.plugin.hld.inspiration;

public enum InspirationMode {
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
