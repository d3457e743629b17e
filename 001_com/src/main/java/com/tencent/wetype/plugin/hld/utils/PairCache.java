/*
 * Singleton holding a static map of string keys to string pairs; clear and reset have empty bodies
 * and leave the map unchanged.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.util.Pair;

import java.util.HashMap;

public final class PairCache {

    public static final PairCache INSTANCE;

    private static final HashMap<String, Pair<String, String>> pairMap = new HashMap<>();
    static {
        PairCache pairUtils = new PairCache();
        INSTANCE = pairUtils;
    }

    private PairCache() {
    }

    public final void clear() {
    }

    public final void reset() {
    }
}
