// Stand-in for the host IPC library's boolean value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCBoolean {
    public boolean a;

    public IPCBoolean() {
    }

    public IPCBoolean(boolean a) {
        this.a = a;
    }

    public boolean getValue() {
        return a;
    }
}
