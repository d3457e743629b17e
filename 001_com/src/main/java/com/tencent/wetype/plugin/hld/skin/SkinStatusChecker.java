/*
 * Answers whether the SkinType resolved from a skin id is a dark skin.
 */
package com.tencent.wetype.plugin.hld.skin;

public final class SkinStatusChecker {
    public static final boolean isSkinAvailable(int skinId) {
        return SkinType.Companion.fromValue(skinId).isSkinDark();
    }
}
