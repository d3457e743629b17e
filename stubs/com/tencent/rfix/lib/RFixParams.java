// Stand-in for the maker's hot-fix SDK: the parameters sent with a patch request.
package com.tencent.rfix.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Custom properties go in a ConcurrentHashMap, which refuses null values, so setCustomProperty
 * stores a null value as an empty string.
 */
public class RFixParams {
    public final String appId;
    public final String appKey;
    public String deviceManufacturer;
    public String deviceModel;
    public String userId;
    public String deviceId;
    public String appVersion;
    private final Map<String, String> customProperties = new ConcurrentHashMap<>();

    public RFixParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setCustomProperty(String key, String value) {
        customProperties.put(key, value == null ? "" : value);
    }

    @Override
    public String toString() {
        return "Params{appId=" + appId + ", user=" + userId + ", device=" + deviceManufacturer + " "
                + deviceModel + ", version=" + appVersion + ", custom=" + customProperties + "}";
    }
}
