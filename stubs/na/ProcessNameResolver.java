// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the name of the process the
// SDK runs in.
package na;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessNameResolver {
    private ProcessNameResolver() {
    }

    public static String resolve(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
