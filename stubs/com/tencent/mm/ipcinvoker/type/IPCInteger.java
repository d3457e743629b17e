// Stand-in for the host IPC library's int value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCInteger {
    public int a;

    public IPCInteger() {
    }

    public IPCInteger(int a) {
        this.a = a;
    }

    public int getValue() {
        return a;
    }
}
