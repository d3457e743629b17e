// Stand-in for the maker's thread-pool library: the printer its tasks report states and errors
// to; the default one writes to the Android log.
package com.tencent.threadpool;

import android.util.Log;

public final class Printer {
    public static TaskPrinter taskPrinter = new TaskPrinter() {
        @Override
        public void print(String name, int id, TaskState state) {
            Log.v("ThreadPool", name + "#" + id + " " + state);
        }

        @Override
        public void error(String name, int id, Throwable error) {
            Log.e("ThreadPool", name + "#" + id + " failed", error);
        }
    };

    private Printer() {
    }

    public interface TaskPrinter {
        void print(String name, int id, TaskState state);

        void error(String name, int id, Throwable error);
    }
}
