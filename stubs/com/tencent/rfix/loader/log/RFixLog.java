// Stand-in for the maker's hot-fix SDK: its log, sent to the implementation set, else to the
// Android log.
package com.tencent.rfix.loader.log;

import android.util.Log;

public final class RFixLog {
    private static volatile RFixLogImpl impl;

    private RFixLog() {
    }

    public static void setLogImpl(RFixLogImpl logImpl) {
        impl = logImpl;
    }

    public static void i(String tag, String msg) {
        RFixLogImpl current = impl;
        if (current != null) {
            current.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        RFixLogImpl current = impl;
        if (current != null) {
            current.e(tag, msg, t);
        } else {
            Log.e(tag, msg, t);
        }
    }

    public interface RFixLogImpl {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable t);
    }
}
