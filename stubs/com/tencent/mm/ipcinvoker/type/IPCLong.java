// Stand-in for the host IPC library's long value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCLong {
    public long a;

    public IPCLong() {
    }

    public IPCLong(long a) {
        this.a = a;
    }

    public long getValue() {
        return a;
    }
}
