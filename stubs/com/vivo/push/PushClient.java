// Stand-in for a phone maker's push SDK client. Set-up and turning push on succeed; there is no
// push service here, so the registration id is an empty string.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private PushConfig config;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(config != null && config.agreePrivacyStatement ? 0 : 1);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onSuccess("");
    }
}
