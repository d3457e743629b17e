// Stand-in for the maker's component framework: its log interface.
package com.tencent.raft.standard.log;

public interface IRLog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
