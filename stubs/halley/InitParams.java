// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: what the app hands its init —
// the context and the app id, key and channel it reports under. The SDK logs at debug level when
// the app's log does. The SDK's separate settings groups are all read from these.
package halley;

import android.content.Context;

import app.log.Logger2;

public final class InitParams {
    private final Context context;
    private final int appId;
    private final String appKey;
    private final String channel;

    public InitParams(Context context, int appId, String appKey, String channel) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return Logger2.getLogLevel() <= 1;
    }

    public InitParams getCommonConfig() {
        return this;
    }

    public InitParams getReportSettings() {
        return this;
    }

    public InitParams getGlobalSettings() {
        return this;
    }

    public InitParams getHalleyConfig() {
        return this;
    }

    public InitParams getSdkSettings() {
        return this;
    }

    @Override
    public String toString() {
        return "InitParams{appId=" + appId + ", appKey=" + appKey + ", channel=" + channel + "}";
    }
}
