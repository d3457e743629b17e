/*
 * Decides whether crashes are reported. A configured crash mode of 1 or 2 forces reporting off or
 * on. Otherwise the user's uin is bucketed into 0–99 and compared with a threshold from feature
 * config, one for release builds and one for other builds.
 */
package com.tencent.wetype.plugin.hld.crash;

import com.tencent.wetype.plugin.hld.feature.FeatureUtil;
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr;
import com.tencent.wetype.plugin.hld.utils.ImeConfig;

import app.log.AppBuildInfo;

public final class CrashDetector {
    private static final boolean isLowSampled() {
        ImeBusinessMgr imeBusinessMgr = ImeBusinessMgr.INSTANCE;
        // Example: uin 12345 gives bucket 45, which is sampled only if the threshold exceeds 45; a
        // missing uin is never sampled.
        return (imeBusinessMgr.isUinMissing() || imeBusinessMgr.getValidUin() % 100 >= FeatureUtil.INSTANCE.isEnableSentryForNoReleaseConfig()) ? false : true;
    }

    private static final boolean isHighSampled() {
        ImeBusinessMgr imeBusinessMgr = ImeBusinessMgr.INSTANCE;
        return (imeBusinessMgr.isUinMissing() || imeBusinessMgr.getValidUin() % 100 >= FeatureUtil.INSTANCE.isEnableSentryForReleaseConfig()) ? false : true;
    }

    public static final boolean shouldReportCrash() {
        ImeConfig imeConfig = ImeConfig.INSTANCE;
        boolean sampled = true;
        // Any mode other than 1 or 2, including 0, falls through to sampling.
        if (imeConfig.getCrashMode() != 0) {
            if (imeConfig.getCrashMode() == 1) {
                return false;
            }
            if (imeConfig.getCrashMode() == 2) {
                return true;
            }
        }
        if (!AppBuildInfo.isRelease) {
            if (!isLowSampled()) {
                sampled = false;
            }
            return sampled;
        }
        sampled = isHighSampled();
        return sampled;
    }

    /** Whether crashes go to Sentry (else Bugly): the same choice as shouldReportCrash. */
    public static boolean isSentryEnabled() {
        return shouldReportCrash();
    }
}
