/*
 * Singleton that starts a service from an Intent, using the context returned by
 * AppContext2.getContext.
 */
package service;

import android.content.Intent;

import app.log.AppContext2;

public final class ServiceStarter {
    public static final ServiceStarter INSTANCE = new ServiceStarter();

    private ServiceStarter() {
    }

    public final void startService2(Intent intent) {
        AppContext2.getContext().startService(intent);
    }
}
