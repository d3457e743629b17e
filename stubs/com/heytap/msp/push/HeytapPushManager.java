// Stand-in for a phone maker's push SDK. Set-up and registration succeed; there is no push
// service here, so the register id given back is an empty string.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static volatile boolean initialised;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        initialised = true;
    }

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!initialised) {
            callback.onError(-1, "push manager not initialised");
            return;
        }
        callback.onRegister(0, "");
    }
}
