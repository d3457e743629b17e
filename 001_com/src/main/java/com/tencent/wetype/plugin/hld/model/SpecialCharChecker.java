/*
 * Tests single characters for membership in a fixed set that is built once when the class loads.
 * The char argument is boxed to Character so it matches the set's elements.
 */
package com.tencent.wetype.plugin.hld.model;

import java.util.Set;

/**
 * Checks whether a character is a special character.
 *
 * Special characters are: \ | * @ ^ # % _ & ` ' + = / $ - 0123456789 . :
 */
public final class SpecialCharChecker {

    public static final SpecialCharChecker INSTANCE = new SpecialCharChecker();

    private static final Set<Character> specialChars = kotlin.collections.SetsKt.setOf(new Character[] {
            '\\', '|', '*', '@', '^', '#', '%', '_', '&', '`', '\'',
            '+', '=', '/', '$', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ':'
    });

    private SpecialCharChecker() {}

    public final boolean isSpecialChar(char charCode) {
        // Digits count as special here, so '7' returns true while letters and spaces return false.
        return specialChars.contains((Character) charCode);
    }
}
