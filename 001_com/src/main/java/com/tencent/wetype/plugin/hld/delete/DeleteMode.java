/*
 * Lists three delete modes. Unknown has no predicate, so isDefault and isLongText both return
 * false for it.
 */
package com.tencent.wetype.plugin.hld.delete;

public enum DeleteMode {
    Unknown,
    Default,
    LongText;

    public final boolean isDefault() {
        return this == Default;
    }

    public final boolean isLongText() {
        return this == LongText;
    }
}
