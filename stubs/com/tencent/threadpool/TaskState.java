// Stand-in for the maker's thread-pool library: the states a task passes through.
package com.tencent.threadpool;

public enum TaskState {
    WAITING,
    RUNNING,
    COMPLETE
}
