// Stand-in for the maker's crash-report SDK: listener for one looper's message dispatches.
package com.tencent.bugly.common.looper;

public interface ILooperDispatchListener {
    boolean isOpen();

    void onDispatchStart(String msg, long startTime);

    void onDispatchEnd(String msg, long startTime, long endTime);
}
