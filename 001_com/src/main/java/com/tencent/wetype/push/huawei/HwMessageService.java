/*
 * Huawei HMS push callbacks: messages are only logged, new non-empty tokens go to HWPushManager,
 * and a token failure reports the exception message before logging a bind failure.
 */
package com.tencent.wetype.push.huawei;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 华为推送消息服务
 */
public final class HwMessageService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        Log.e("WxIme.HwMessageService", "onMessageReceived " + (msg != null ? msg.getData() : null));
    }

    @Override
    public void onNewToken(String str) {
        if (!(str == null || str.length() == 0)) {
            HWPushManager.INSTANCE.reportToken(str);
        }
    }

    @Override
    public void onTokenError(Exception e) {
        // A null exception reports a null message instead of throwing.
        HWPushManager.INSTANCE.reportError(e != null ? e.getMessage() : null);
        Log.e("WxIme.HwMessageService", "HwMessageService bind hw hms failed");
    }
}
