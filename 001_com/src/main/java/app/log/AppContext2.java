package app.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

/**
 * Holds the Application context set by init and answers questions about the process it runs in.
 * The main process is named after the package; the keyboard (IME) process carries the ":hld"
 * suffix.
 */
public final class AppContext2 {
    private static final String IME_PROCESS_SUFFIX = ":hld";

    /** The Application; null until init. */
    public static Context context;
    /** The Application's resources; null until init. */
    public static Resources resources;

    private AppContext2() {
    }

    public static void init(Application application) {
        context = application;
        resources = application.getResources();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    /** With checkInit, a call before init throws instead of handing out null. */
    public static Context getContext(boolean checkInit) {
        if (checkInit && context == null) {
            throw new IllegalStateException("AppContext2.init has not run");
        }
        return context;
    }

    public static Context appContext(boolean checkInit) {
        return getContext(checkInit);
    }

    public static Context obtainContext(boolean checkInit) {
        return getContext(checkInit);
    }

    public static Context wrap(boolean checkInit) {
        return getContext(checkInit);
    }

    public static Application context() {
        return (Application) context;
    }

    public static Context get() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    /** Null until init, so callers can fall back to their own resources. */
    public static Resources getResourcesOrNull() {
        return resources;
    }

    public static Resources getSystemResources() {
        return Resources.getSystem();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getApplicationId() {
        return context.getPackageName();
    }

    /** The session token the keyboard reports while it types into this app: the package name. */
    public static String getSessionToken() {
        return context.getPackageName();
    }

    public static String appName() {
        return context.getPackageName();
    }

    /** The process name cached at start-up, else the one looked up by pid. */
    public static String getProcessName() {
        String name = ProcessNameCache.getProcessName();
        if (name == null || name.isEmpty()) {
            name = StringUtils.processNameOf(context, Process.myPid());
            ProcessNameCache.setProcessName(name);
        }
        return name;
    }

    public static String processName() {
        return getProcessName();
    }

    public static boolean isMainProcess() {
        return getProcessName().equals(context.getPackageName());
    }

    public static boolean isSubProcess() {
        return !isMainProcess();
    }

    public static boolean isImeProcess() {
        return getProcessName().endsWith(IME_PROCESS_SUFFIX);
    }

    public static boolean isHldProcess() {
        return isImeProcess();
    }

    public static boolean isInImeProcess() {
        return isImeProcess();
    }

    public static boolean onlyImeProcess() {
        return isImeProcess();
    }

    /** True in the keyboard process, false in the app's own UI. */
    public static boolean isKeyboard() {
        return isImeProcess();
    }

    /** ROM push is registered by the main process. */
    public static boolean isPushEnabled() {
        return isMainProcess();
    }

    /** Whether the user has enabled this app's keyboard in the system input method settings. */
    public static boolean isHldEnabled() {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        if (enabled == null) {
            return false;
        }
        for (String id : enabled.split(":")) {
            if (id.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnabled() {
        return isHldEnabled();
    }

    /** Debuggable package (the manifest's debuggable flag). */
    public static boolean isDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** Crash logs are uploaded along with crash reports in debug mode. */
    public static boolean isCrashUploadEnabled() {
        return isDebugMode();
    }

    public static boolean isDebugBuild() {
        return AppBuildInfo.INSTANCE.isDebug();
    }

    /** JS APIs marked private are exposed in debuggable and internal builds only. */
    public static boolean isPrivateApiEnabled() {
        return isDebug() || AppBuildInfo.INSTANCE.isInternal();
    }

    /** JS APIs marked public are exposed in every build. */
    public static boolean isPublicApiEnabled() {
        return true;
    }

    /** The native leak monitor hooks 64-bit libraries only. */
    public static boolean isNativeMonitorAllowed() {
        return Process.is64Bit();
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
