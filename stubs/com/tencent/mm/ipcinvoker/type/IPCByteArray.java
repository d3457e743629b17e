// Stand-in for the host IPC library's byte array value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCByteArray {
    public byte[] a;

    public IPCByteArray() {
    }

    public IPCByteArray(byte[] a) {
        this.a = a;
    }

    public byte[] a() {
        return a;
    }

    public byte[] getValue() {
        return a;
    }
}
