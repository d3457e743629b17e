// Stand-in for the maker's performance-monitoring SDK: its log sink; set-up stores the sink.
package com.tencent.matrix.util;

public final class MatrixLog {
    private static volatile MatrixLogImp logImp;

    private MatrixLog() {
    }

    /**
     * Only stored; unlike the library, no log calls here reach it.
     */
    public static void setMatrixLogImp(MatrixLogImp imp) {
        logImp = imp;
    }

    public interface MatrixLogImp {
        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }
}
