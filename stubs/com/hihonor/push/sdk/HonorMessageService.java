// Stand-in for a phone maker's push SDK: the service its messages and tokens arrive at. There is
// no push service here, so nothing arrives; the callbacks are for subclasses.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    public void onMessageReceived(HonorPushDataMsg message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
