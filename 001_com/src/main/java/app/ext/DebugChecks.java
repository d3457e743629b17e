/*
 * Runtime checks that throw only when ImeConfig.isTestBuild() reports a test build; in any other
 * build each check returns without effect. The thread checks compare the calling thread with the
 * main looper's thread through ThreadUtil.
 */
package app.ext;

import com.tencent.wetype.plugin.hld.utils.ImeConfig;

public final class DebugChecks {

    public static final void assertOnMainThread() {
        if (ImeConfig.isTestBuild() && !ThreadUtil.isOnMainThread()) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static final void assertOffMainThread() {
        // The double negation makes this fail when the caller is on the main thread.
        if (ImeConfig.isTestBuild() && !(!ThreadUtil.isOnMainThread())) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static final void checkSupportedType(boolean condition) {
        if (ImeConfig.isTestBuild() && !condition) {
            throw new IllegalStateException("不支持类型, 应该自己支持该类型");
        }
    }

    /** Fails when the condition is false. */
    public static final void assertTrue(boolean condition) {
        if (ImeConfig.isTestBuild() && !condition) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static final void checkArgument(boolean condition) {
        if (ImeConfig.isTestBuild() && !condition) {
            throw new IllegalArgumentException("不合法参数");
        }
    }
}
