/*
 * Stateless singleton with one check: whether a phrase type code equals 1.
 */
package com.tencent.wetype.plugin.hld.customphrase;

public final class PhraseTypeHelper {
    public static final PhraseTypeHelper INSTANCE = new PhraseTypeHelper();

    private PhraseTypeHelper() {
    }

    public final boolean isFirstType(int i) {
        return i == 1;
    }
}
