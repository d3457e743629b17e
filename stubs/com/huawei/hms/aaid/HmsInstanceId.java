// Stand-in for a phone maker's push SDK: the instance id and push token. There is no push
// service here, so no token is issued: getToken returns an empty string.
package com.huawei.hms.aaid;

import android.content.Context;

public final class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
