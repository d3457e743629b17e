// Stand-in for the host IPC library's empty value passed between processes.
package com.tencent.mm.ipcinvoker.type;

public class IPCVoid {
}
