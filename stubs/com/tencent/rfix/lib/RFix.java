// Stand-in for the maker's hot-fix SDK: the running instance after set-up. There is no patch
// server, so no patch is ever found; each listener added is told so at once.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.loader.log.RFixLog;

public final class RFix {
    private static volatile RFix instance;
    private final DefaultRFixApplicationLike applicationLike;
    private final RFixParams params;

    private RFix(DefaultRFixApplicationLike applicationLike, RFixParams params) {
        this.applicationLike = applicationLike;
        this.params = params;
    }

    static synchronized void init(DefaultRFixApplicationLike applicationLike, RFixParams params) {
        if (instance == null) {
            instance = new RFix(applicationLike, params);
            RFixLog.i("HotFix", "initialised " + params + "; no patch available");
        }
    }

    public static RFix getInstance() {
        if (instance == null) {
            throw new IllegalStateException("hot-fix is not initialised");
        }
        return instance;
    }

    public RFixParams getParams() {
        return params;
    }

    public void addListener(RFixListener listener) {
        listener.onLoadResult(applicationLike.getLoadResult());
    }
}
