/*
 * Honor push callbacks: incoming data messages are only logged, while each new non-empty token is
 * forwarded to HonorPushManager for reporting.
 */
package com.tencent.wetype.push.honor;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

/**
 * 荣耀推送消息服务
 */
public final class HonorPushService extends HonorMessageService {

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        Log.d("WxIme.HonorPushService", "onMessageReceived " + (msg != null ? msg.getData() : null));
    }

    @Override
    public void onNewToken(String str) {
        // Null or empty tokens are dropped, so nothing blank gets reported.
        if (!(str == null || str.length() == 0)) {
            HonorPushManager.INSTANCE.reportToken(str);
        }
    }
}
