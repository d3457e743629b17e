// Stand-in for a phone maker's push SDK client (the short names are the ones its caller uses): I
// registers the app id and key. There is no push service here, so no register result or token
// ever arrives at the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class m_2 {
    private static volatile String registeredAppId;

    private m_2() {
    }

    public static void I(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("app id and key are required");
        }
        registeredAppId = appId;
    }
}
