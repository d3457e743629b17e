// Stand-in for the maker's hot-fix SDK: service that receives a patch result. No patch is ever
// applied, so a start just stops it.
package com.tencent.rfix.lib.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TinkerResultService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
