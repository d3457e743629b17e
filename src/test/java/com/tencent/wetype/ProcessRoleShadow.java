package com.tencent.wetype;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's process table for the start: Robolectric runs one process named as the package;
 * with the system property start.process (e.g. "hld") it is named "package:hld", the role the
 * manifest's second process would have.
 */
@Implements(ActivityManager.class)
public class ProcessRoleShadow extends ShadowActivityManager {
    @Implementation
    @Override
    protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        String role = role();
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo info : super.getRunningAppProcesses()) {
            ActivityManager.RunningAppProcessInfo copy = new ActivityManager.RunningAppProcessInfo(
                    role.isEmpty() ? info.processName : info.processName + ":" + role, info.pid, info.pkgList);
            list.add(copy);
        }
        return list;
    }

    protected String role() {
        return System.getProperty("start.process", "");
    }

    /** The keyboard process (":hld") whatever the property says. */
    @Implements(ActivityManager.class)
    public static class Hld extends ProcessRoleShadow {
        @Override
        protected String role() {
            return "hld";
        }
    }
}
