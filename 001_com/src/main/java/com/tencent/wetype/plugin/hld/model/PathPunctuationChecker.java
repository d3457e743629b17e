package com.tencent.wetype.plugin.hld.model;

import java.util.Set;

/**
 * Checks whether a character is a path punctuation character.
 *
 * Path punctuation characters include: . — : / \
 */
public final class PathPunctuationChecker {

    public static final PathPunctuationChecker INSTANCE = new PathPunctuationChecker();

    /**
     * The five characters include the em dash but not the ASCII hyphen, so '-' returns false.
     */
    private static final Set<Character> punctuation = kotlin.collections.SetsKt.setOf(new Character[] {
            '.', '—', ':', '/', '\\'
    });

    private PathPunctuationChecker() {}

    public final boolean isPunctuation(char c) {
        return punctuation.contains((Character) c);
    }
}
