// Stand-in for the maker's hot-fix SDK: set-up entry; always succeeds.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

public final class RFixInitializer {
    private RFixInitializer() {
    }

    public static void initialize(DefaultRFixApplicationLike applicationLike, RFixParams params) {
        RFix.init(applicationLike, params);
    }
}
