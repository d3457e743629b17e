// Stand-in for the maker's upgrade SDK: its configuration, made by the Builder from the values the
// app hands in. The stand-in SDK uses the logger and the downloader; the rest is kept as given.
package com.tencent.upgrade.bean;

import com.tencent.upgrade.download.c_2;

import java.util.HashMap;
import java.util.Map;

import diffupgrade.BasePkgFileProvider;
import diffupgrade.DiffPkgHandler;
import upgrade.TaggedLogger;

/**
 * Builder calls gather settings into a map keyed by setting name, where a repeated call overwrites
 * the earlier value, while the logger, downloader and log flag go to their own fields; build
 * copies the map, so builder calls made after build leave that config unchanged.
 */
public class UpgradeConfig {
    public final Map<String, Object> values;
    public final TaggedLogger logger;
    public final c_2 downloader;
    public final boolean printInternalLog;

    private UpgradeConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        logger = builder.logger;
        downloader = builder.downloader;
        printInternalLog = builder.printInternalLog;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private TaggedLogger logger;
        private c_2 downloader;
        private boolean printInternalLog;

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder systemVersion(String version) {
            return put("systemVersion", version);
        }

        public Builder appId(String appId) {
            return put("appId", appId);
        }

        public Builder appKey(String appKey) {
            return put("appKey", appKey);
        }

        public Builder devModel(String model) {
            return put("devModel", model);
        }

        public Builder devManufacturer(String manufacturer) {
            return put("devManufacturer", manufacturer);
        }

        public Builder customParams(Map<String, String> params) {
            return put("customParams", params);
        }

        public Builder cacheExpireTime(long millis) {
            return put("cacheExpireTime", millis);
        }

        public Builder internalInitMMKVForRDelivery(boolean init) {
            return put("internalInitMMKVForRDelivery", init);
        }

        public Builder useSPStorage(boolean use) {
            return put("useSPStorage", use);
        }

        public Builder userId(String userId) {
            return put("userId", userId);
        }

        public Builder diffPkgHandler(DiffPkgHandler handler) {
            return put("diffPkgHandler", handler);
        }

        public Builder basePkgFileForDiffUpgrade(BasePkgFileProvider provider) {
            return put("basePkgFileForDiffUpgrade", provider);
        }

        public Builder currentBuildNo(int buildNo) {
            return put("currentBuildNo", buildNo);
        }

        public Builder isMainProcess(boolean main) {
            return put("isMainProcess", main);
        }

        public Builder customLogger(TaggedLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder customDownloader(c_2 downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder printInternalLog(boolean print) {
            printInternalLog = print;
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
