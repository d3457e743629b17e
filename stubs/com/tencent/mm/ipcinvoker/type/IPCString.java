// Stand-in for the host IPC library's string value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCString {
    public String a;

    public IPCString() {
    }

    public IPCString(String a) {
        this.a = a;
    }

    public String getValue() {
        return a;
    }
}
