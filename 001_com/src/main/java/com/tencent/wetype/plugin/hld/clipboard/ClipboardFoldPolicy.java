/*
 * Singleton holding the fold-mode enum and a check that treats fold state 1 as single fold.
 */
package com.tencent.wetype.plugin.hld.clipboard;

public final class ClipboardFoldPolicy {
    public static final ClipboardFoldPolicy INSTANCE = new ClipboardFoldPolicy();

    private ClipboardFoldPolicy() {
    }

    public final boolean isFoldSingle(int foldState) {
        // Any other value, including 0 and 2, is not single fold.
        return foldState == 1;
    }

    public enum FoldMode {
        NONE,
        FOLD_SINGLE,
        FOLD_DOUBLE
    }
}
