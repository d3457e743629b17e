// Stand-in for the maker's patch engine: the service bound to keep the process up while a patch
// is applied. It only hands out a binder.
package com.tencent.tinker.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class TinkerPatchForeService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
