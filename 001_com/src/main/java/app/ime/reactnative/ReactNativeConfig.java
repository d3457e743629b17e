/*
 * Supplies two compile-time constants through static getters: debugging is fixed off, and log tags
 * start with the ReactNative- prefix.
 */
package app.ime.reactnative;

public final class ReactNativeConfig {
    public static final ReactNativeConfig INSTANCE = new ReactNativeConfig();
    private static final String logTagPrefix = "ReactNative-";
    private static final boolean debugEnabled = false;

    private ReactNativeConfig() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getLogTagPrefix() {
        return logTagPrefix;
    }
}
